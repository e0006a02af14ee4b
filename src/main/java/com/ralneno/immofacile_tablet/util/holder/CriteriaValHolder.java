/*
 * Pairs a criteria value with the text shown for it, which toString returns for list widgets; a
 * holder with a null value stands for the placeholder choice.
 */
package com.ralneno.immofacile_tablet.util.holder;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;

public class CriteriaValHolder {

    private CriteriaVal value;
    private String      name;

    public CriteriaValHolder(CriteriaVal value, String name) {
        this.value = value;
        this.name  = name;
    }

    public CriteriaValHolder(CriteriaVal value) {
        this.value = value;
        // Reads the name from value, so value must not be null here; empty() builds the
        // null-valued placeholder.
        this.name  = value.getName();
    }

    public static CriteriaValHolder empty(Context context) {
        return new CriteriaValHolder(null, context.getString(R.string.select));
    }

    public CriteriaVal getValue() {
        return value;
    }

    public String getId() {
        // Null for the placeholder, letting callers tell that nothing was chosen.
        return value != null ? value.getCriteriaId() : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
