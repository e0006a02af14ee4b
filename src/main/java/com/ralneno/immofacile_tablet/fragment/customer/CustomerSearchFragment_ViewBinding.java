/*
 * Binds the four views of CustomerSearchFragment from an inflated layout and releases them again.
 * Each lookup in source fails with the quoted field name when the id is absent; the list lookup
 * also fails when the view is not a RecyclerView. unbind must run once only: it clears target
 * before nulling the fields, and a repeated call finds target null and throws.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CustomerSearchFragment_ViewBinding implements Unbinder {
    private CustomerSearchFragment target;

    @UiThread
    public CustomerSearchFragment_ViewBinding(CustomerSearchFragment target, View source) {
        this.target = target;

        target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
        target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerSearchFragment target = this.target;
        // This guard makes a second unbind an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.contentView = null;
        target.empty = null;
        target.recyclerView = null;
    }
}
