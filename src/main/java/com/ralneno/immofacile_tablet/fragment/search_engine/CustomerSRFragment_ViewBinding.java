/*
 * Binds the six view fields of CustomerSRFragment to views looked up by id in the inflated layout,
 * and clears them on unbind. Each lookup is required, so a layout lacking one of these ids, or
 * holding a view of another type, fails at bind time. unbind nulls every field and the stored
 * target, so the fragment no longer holds the released views.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class CustomerSRFragment_ViewBinding implements Unbinder {
  private CustomerSRFragment target;

  @UiThread
  public CustomerSRFragment_ViewBinding(CustomerSRFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", DonutProgress.class);
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSRFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.empty = null;
    target.progressIndicator = null;
    target.error = null;
    target.errorMessage = null;
  }
}
