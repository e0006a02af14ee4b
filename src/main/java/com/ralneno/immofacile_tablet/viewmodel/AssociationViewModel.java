/*
 * Turns a customer association's numeric role id into a readable role name by looking it up among
 * the criteria values of type "role" held by the database helper.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;

public class AssociationViewModel {
    private Context          context;
    private CriteriaValDBHelper dbHelper;
    private CustomerAssociationHolder association;

    public AssociationViewModel(@NonNull Context context,
                                @NonNull CriteriaValDBHelper dbHelper,
                                @NonNull CustomerAssociationHolder association) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.association = association;
    }

    /**
     * Scans the role values in order and returns the first whose id, parsed as an int, equals the
     * association's role id; no match yields the not-specified string, and a non-numeric id makes
     * parseInt throw.
     */
    public String   role() {
        for (CriteriaVal val : dbHelper.getByType("role")) {
            if (Integer.parseInt(val.getCriteriaId()) == association.getAssociation().getRoleId()) {
                return val.getName();
            }
        }
        return context.getString(R.string.not_specified);
    }
}
