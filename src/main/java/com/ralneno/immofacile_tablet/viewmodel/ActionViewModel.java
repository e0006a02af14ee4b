/*
 * Wraps an action notification and exposes display strings for it, reading fields from the
 * notification on each call and using the context only to resolve string resources. None of the
 * getters caches a value; each builds its result anew.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ActionNotification;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ActionViewModel {
    private Context           context;
    private ActionNotification action;

    public ActionViewModel(Context context,
                           ActionNotification action) {
        this.context = context;
        this.action = action;
    }

    public String   title() { return action.getProductModel(); }
    public String     name() { return action.getFirstName() + " " + action.getLastName(); }
    public String     ref() {
        return context.getString(R.string.ref,
                                 Integer.toString(action.getProductId()));
    }
    /**
     * Prefers the actual action date over the planned one and returns null when both are missing;
     * whichever date is used is printed with full weekday and month names in the device locale.
     */
    public String     date() {
        String result = null;
        if (action.getActionDate() != null) {
            result = new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss",
                                          Locale.getDefault()).format(action.getActionDate());
        } else if (action.getActionPlanning() != null) {
            result = new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss",
                                          Locale.getDefault()).format(action.getActionPlanning());
        }
        return result;
    }
    public String   description() { return action.getActionResult(); }

    public ActionNotification getAction() {
        return action;
    }
}
