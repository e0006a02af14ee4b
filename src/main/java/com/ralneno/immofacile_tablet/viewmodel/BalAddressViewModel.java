/*
 * Formats a BAL record for display, substituting resource strings when its name or phone is blank
 * and reading unset flags as false.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;

public class BalAddressViewModel {
    private Context context;
    private BAL       bal;

    public BalAddressViewModel(Context context, BAL bal) {
        this.context = context;
        this.bal = bal;
    }

    public String   name() {
        return name(context, bal.getFirstName(), bal.getLastName());
    }

    /**
     * Shared with the instance method so other callers can format a name without a BAL.
     * TextUtils.isEmpty treats null and "" alike: both names set gives the compound resource, only
     * one set gives that name alone, and neither gives the not-specified string.
     */
    public static String name(Context context,
                              String firstName,
                              String lastName) {
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            return context.getString(R.string.name_compound,
                                     firstName,
                                     lastName);
        } else if (!TextUtils.isEmpty(firstName)) {
            return firstName;
        } else if (!TextUtils.isEmpty(lastName)) {
            return lastName;
        }
        return context.getString(R.string.not_specified);
    }

    public String   phone() {
        return TextUtils.isEmpty(bal.getPhone()) ?
               context.getString(R.string.no_phone) :
               bal.getPhone();
    }

    /**
     * The record's flag getters return a Boolean that may be null, which both methods read as
     * false.
     */
    public boolean  isInformateur() {
        return bal.isInformateur() != null ? bal.isInformateur() : false;
    }

    public boolean  isProjet() {
        return bal.isProjet() != null ? bal.isProjet() : false;
    }
}
