/*
 * Builds display text and an icon for a compromise record: a one-line summary with its price, an
 * address from two optional fields, and a drawable chosen from the buyer's gender code.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.customer.entity.Compromise;
import com.ralneno.immofacile_tablet.util.GenderUtil;
import com.google.common.base.Joiner;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CompromiseViewModel {
    private Context context;
    private Compromise compromise;

    public CompromiseViewModel(Context context, Compromise compromise) {
        this.context = context;
        this.compromise = compromise;
    }

    public String   synthesis() {
        // The price is always formatted as currency with French conventions, whatever the device
        // locale, and the two parts are joined with " - ".
        NumberFormat numberFormat = DecimalFormat.getCurrencyInstance(Locale.FRANCE);
        return Joiner.on(" - ").join(compromise._28,
                                     numberFormat.format(compromise.prixAcq));
    }

    /**
     * When both values are set they are joined with " - ", when one is blank the other is
     * returned, and when both are blank the not-specified string is used.
     */
    public String address() {
        String size1 = compromise._122;
        String size2 = compromise._65;

        if (!TextUtils.isEmpty(size1) && !TextUtils.isEmpty(size2)) {
            return size1 + " - " + size2;
        } else if (!TextUtils.isEmpty(size1)) {
            return size1;
        } else if (!TextUtils.isEmpty(size2)) {
            return size2;
        }
        return context.getString(R.string.not_specified);
    }

    @DrawableRes
    public int icon() {
        // The gender checks run in this order and the first match wins; a code that matches none
        // of them shows the unknown drawable.
        if (GenderUtil.isMan(compromise.acquereurGender)) {
            return R.drawable.man;
        } else if (GenderUtil.isWoman(compromise.acquereurGender)) {
            return R.drawable.woman;
        } else if (GenderUtil.isCouple(compromise.acquereurGender)) {
            return R.drawable.ic_group_24dp;
        } else if (GenderUtil.isOrganization(compromise.acquereurGender)) {
            return R.drawable.ic_business_black_24px;
        } else {
            return R.drawable.unknow;
        }
    }
}
