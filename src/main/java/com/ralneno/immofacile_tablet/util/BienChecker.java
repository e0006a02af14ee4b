/*
 * Checks whether a Bien has a value for each criterion it needs before it can be sent. An entry of
 * the needed map applies only if its status, getBienTypes and getTransactionTypes lists, when
 * non-empty, contain the Bien's values for criteria "121", "27" and "28". Missing applicable
 * criteria are reported by name, followed by the agency and transaction-type labels when those are
 * empty.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Critary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BienChecker {
    private final Context context;
    private final Bien bien;
    private final Map<String, Critary> needed;

    public BienChecker(Context context, Bien bien, Map<String, Critary> needed) {
        this.context = context;
        this.bien = bien;
        this.needed = needed;

        // Key "196" is removed from the caller's own map, so it is never checked and the caller
        // sees the map changed.
        needed.remove("196");
    }

    public boolean isReadyToSend() {
        return missingCritary().isEmpty();
    }

    public Collection<String> missingCritary() {
        List<String> current = new ArrayList<>();

        for (Map.Entry<String, Critary> en : needed.entrySet()) {
            Critary critary = en.getValue();
            boolean check = true;

            // A null or empty filter list means the criterion applies to every Bien.
            if (critary.getStatus() != null && !critary.getStatus().isEmpty() && !critary.getStatus().contains(bien.getCritereValue("121")))
                check = false;
            if (critary.getBienTypes() != null && !critary.getBienTypes().isEmpty() && !critary.getBienTypes().contains(bien.getCritereValue("27")))
                check = false;
            if (critary.getTransactionTypes() != null && !critary.getTransactionTypes().isEmpty() && !critary.getTransactionTypes().contains(bien.getCritereValue("28")))
                check = false;

            if (check && TextUtils.isEmpty(bien.getCritereValue(en.getKey())))
                current.add(critary.getName());
        }

        if (TextUtils.isEmpty(bien.getManufacturerId())) current.add(context.getString(R.string.agence));
        if (TextUtils.isEmpty(bien.getCritereValue("28")))
            current.add(context.getString(R.string.transaction_type));

        return current;
    }
}
