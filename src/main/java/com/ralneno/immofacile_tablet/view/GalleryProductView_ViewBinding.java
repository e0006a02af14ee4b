/*
 * Connects a GalleryProductView to its RecyclerView by id, then clears that field again in unbind.
 * The stored target doubles as the "still bound" flag, so unbind works once and any second call
 * throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

/**
 * Binds the views of a GalleryProductView and releases them in unbind.
 */
public class GalleryProductView_ViewBinding implements Unbinder {
  private GalleryProductView target;

  @UiThread
  public GalleryProductView_ViewBinding(GalleryProductView target) {
    // The view itself is both the target and the root searched for the id.
    this(target, target);
  }

  @UiThread
  public GalleryProductView_ViewBinding(GalleryProductView target, View source) {
    this.target = target;

    // Throws when R.id.recycler is missing or is not a RecyclerView, so the field is never left
    // silently null after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view field, so a repeated unbind reaches the check above instead of
    // touching the view again.
    this.target = null;

    target.recyclerView = null;
  }
}
