/*
 * Copies the list, empty, progress and error views of an inflated layout into the sent-products
 * fragment's fields, and nulls them again on unbind. Each lookup is required, so binding fails if
 * a view id is absent from the layout.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductSentFragment_ViewBinding implements Unbinder {
    private ProductSentFragment target;

    @UiThread
    public ProductSentFragment_ViewBinding(ProductSentFragment target, View source) {
        this.target = target;

        // Only recyclerView and errorMessage are checked against their concrete types; the other
        // three views are kept as plain View.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
        target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductSentFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of quietly
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.empty = null;
        target.progressView = null;
        target.error = null;
        target.errorMessage = null;
    }
}
