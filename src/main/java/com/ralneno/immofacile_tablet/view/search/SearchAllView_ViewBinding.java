/*
 * Fills and clears the four button fields of a SearchAllView by looking each one up by id in a
 * source view. The constructor binds the fields and unbind nulls them, and unbind may be called
 * only once.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SearchAllView_ViewBinding implements Unbinder {
    private SearchAllView target;

    @UiThread
    public SearchAllView_ViewBinding(SearchAllView target) {
        // Uses the view itself as the root for the lookups.
        this(target, target);
    }

    @UiThread
    public SearchAllView_ViewBinding(SearchAllView target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not a Button, and the quoted text
        // names the field in that error.
        target.all_product = Utils.findRequiredViewAsType(source, R.id.all_product, "field 'all_product'", Button.class);
        target.all_customer= Utils.findRequiredViewAsType(source, R.id.all_customer, "field 'all_customer'", Button.class);
        target.all_prospection = Utils.findRequiredViewAsType(source, R.id.all_prospection, "field 'all_prospection'", Button.class);
        target.all_pige = Utils.findRequiredViewAsType(source, R.id.all_pige, "field 'all_pige'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllView target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.all_product = null;
        target.all_customer = null;
        target.all_prospection = null;
        target.all_pige = null;
    }
}
