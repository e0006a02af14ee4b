/*
 * Wires SortProductView's six sort checkboxes to the views with matching ids under a source view,
 * and clears them on unbind. Each lookup requires the id to exist as a CheckBox, and the quoted
 * field name is used when it does not. The single-argument constructor uses the view itself as the
 * lookup root.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SortProductView_ViewBinding implements Unbinder {
  private SortProductView target;

  @UiThread
  public SortProductView_ViewBinding(SortProductView target) {
    this(target, target);
  }

  @UiThread
  public SortProductView_ViewBinding(SortProductView target, View source) {
    this.target = target;

    // Once this constructor returns, every checkbox field is set, which SortProductView's pipeline
    // depends on.
    target.priceDescending = Utils.findRequiredViewAsType(source, R.id.price_descending, "field 'priceDescending'", CheckBox.class);
    target.priceAscending = Utils.findRequiredViewAsType(source, R.id.price_ascending, "field 'priceAscending'", CheckBox.class);
    target.surfaceDescending = Utils.findRequiredViewAsType(source, R.id.surface_descending, "field 'surfaceDescending'", CheckBox.class);
    target.surfaceAscending = Utils.findRequiredViewAsType(source, R.id.surface_ascending, "field 'surfaceAscending'", CheckBox.class);
    target.publishDescending = Utils.findRequiredViewAsType(source, R.id.publish_descending, "field 'publishDescending'", CheckBox.class);
    target.publishAscending = Utils.findRequiredViewAsType(source, R.id.publish_ascending, "field 'publishAscending'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortProductView target = this.target;
    // The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceDescending = null;
    target.priceAscending = null;
    target.surfaceDescending = null;
    target.surfaceAscending = null;
    target.publishDescending = null;
    target.publishAscending = null;
  }
}
