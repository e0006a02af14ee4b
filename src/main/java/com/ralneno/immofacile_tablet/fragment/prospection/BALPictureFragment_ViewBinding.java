/*
 * Butter Knife unbinder that finds the fragment's two picture strips, its preview and its empty
 * placeholder in the inflated view and assigns them to the fragment's fields; unbind clears them
 * again.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

import uk.co.senab.photoview.PhotoView;

public class BALPictureFragment_ViewBinding implements Unbinder {
  private BALPictureFragment target;

  @UiThread
  public BALPictureFragment_ViewBinding(BALPictureFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // the wrong type.
    target.recyclerBal = Utils.findRequiredViewAsType(source, R.id.recycler_bal, "field 'recyclerBal'", RecyclerView.class);
    target.recyclerAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recyclerAddress'", RecyclerView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'photoView'", PhotoView.class);
    target.emptyImage = Utils.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BALPictureFragment target = this.target;
    // A second unbind throws, because the first one cleared target. Nulling the fields leaves the
    // fragment holding no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBal = null;
    target.recyclerAddress = null;
    target.photoView = null;
    target.emptyImage = null;
  }
}
