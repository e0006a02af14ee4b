/*
 * Finds the grid, the refresh layout, the empty view and its text in ChoosePDFFragment's root
 * view, and nulls the same four fields on unbind. All four lookups are required, so a layout
 * missing any of these ids fails when bound.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ChoosePDFFragment_ViewBinding implements Unbinder {
  private ChoosePDFFragment target;

  @UiThread
  public ChoosePDFFragment_ViewBinding(ChoosePDFFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePDFFragment target = this.target;
    // A second unbind finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    // Once this is null, the filter in loadPdf skips the spinner step for loads that finish after
    // unbinding.
    target.refreshLayout = null;
    target.empty = null;
    target.emptyText = null;
  }
}
