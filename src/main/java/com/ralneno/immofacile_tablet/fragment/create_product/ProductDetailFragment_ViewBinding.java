/*
 * Connects ProductDetailFragment's three list fields to the inflated view by id. The lookups are
 * optional, so any id missing from the layout leaves its field null, which the fragment uses to
 * detect the layout variant. unbind clears the fields again and may run only once.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    // Optional lookup: a missing id gives null instead of an error, which is what lets either
    // layout bind.
    target.recyclerDetail = Utils.findOptionalViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
    target.recyclerHeader = Utils.findOptionalViewAsType(source, R.id.listDetails, "field 'recyclerHeader'", RecyclerView.class);
    target.recyclerFull = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recyclerFull'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second unbind fails, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDetail = null;
    target.recyclerHeader = null;
    target.recyclerFull = null;
  }
}
