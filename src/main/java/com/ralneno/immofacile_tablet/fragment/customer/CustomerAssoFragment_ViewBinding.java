/*
 * Links the association fragment's four annotated view fields to views found by id in its inflated
 * layout, and clears those fields again on unbind.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CustomerAssoFragment_ViewBinding implements Unbinder {
  private CustomerAssoFragment target;

  @UiThread
  public CustomerAssoFragment_ViewBinding(CustomerAssoFragment target, View source) {
    this.target = target;

    // A required lookup throws when the layout has no view with this id, so a renamed id fails at
    // bind time, not later.
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    // This lookup also casts to RecyclerView and fails if the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAssoFragment target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment holds no views once its view is destroyed.
    target.progressView = null;
    target.contentView = null;
    target.empty = null;
    target.recyclerView = null;
  }
}
