/*
 * Assigns the fragment's view fields by id from an inflated layout and clears them on unbind.
 * Every view is required except the product header, which stays null when the layout lacks it; the
 * fragment's two-pane check relies on that null.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.ProductDetailHeader;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.detailHeader = Utils.findOptionalViewAsType(source, R.id.product_detail, "field 'detailHeader'", ProductDetailHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.progressMessage = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'progressMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its fragment reference, then nulls each field, so the fragment holds no
    // views once its view is gone.
    this.target = null;

    target.refreshLayout = null;
    target.detailHeader = null;
    target.recyclerView = null;
    target.contentView = null;
    target.progressView = null;
    target.progressMessage = null;
  }
}
