/*
 * Writes ProductSRFragment's six view fields from the inflated layout and nulls them again in
 * unbind. The constructor throws if an id is missing or a typed view has the wrong class. unbind
 * works once: a second call throws IllegalStateException because target is already null.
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

public class ProductSRFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private ProductSRFragment target;

  @UiThread
  public ProductSRFragment_ViewBinding(ProductSRFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // progress, empty and error are bound as plain Views because the fragment only changes their
    // visibility.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", DonutProgress.class);
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSRFragment target = this.target;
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
