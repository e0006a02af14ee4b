/*
 * Prepares one action history entry for display: a title from its id, a product reference that is
 * fetched once and cached, a time-and-date line, and a text colour that shows whether the action
 * has a date.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.ActionHistory;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;

import org.joda.time.format.DateTimeFormat;

public class HistoryCustomerViewModel {
    private Context context;
    private ActionHistory history;

    private String ref;
    private String owner;

    public HistoryCustomerViewModel(Context context, ActionHistory history) {
        this.context = context;
        this.history = history;
        this.owner = new AccountHelper(context).getLastAccount().name;
    }

    public String   title() { return history.getId() + ""; }
    public String   reference() {
        // The reference is looked up once per instance and cached in ref, so later changes to the
        // product are not picked up; a product the helper cannot find yields the no-reference
        // string.
        if (ref == null) {
            Product product = ProductDBHelper.getInstance().getProduct(history.getProductId());
            if (product != null) {
                ref = context.getString(R.string.ref, product.getReference());
            } else {
                ref = context.getString(R.string.no_ref);
            }
        }
        return ref;
    }

    public String date() {
        // With no date this returns an empty string and colorText chooses black; a set date is
        // printed as HH:mm and dd/MM/yyyy through Joda-Time and placed in the hour-at-date
        // resource.
        if (history.getActionDate() == null) {
            return "";
        }
        return context.getString(R.string.hour_at_date,
                                 DateTimeFormat.forPattern("HH:mm").print(history.getActionDate()),
                                 DateTimeFormat.forPattern("dd/MM/yyyy").print(history.getActionDate()));
    }
    public String   message() { return history.getActionResult(); }
    public int      colorText() {
        return ContextCompat.getColor(context,
                                      history.getActionDate() != null ? R.color.red : android.R.color.black);
    }
}
