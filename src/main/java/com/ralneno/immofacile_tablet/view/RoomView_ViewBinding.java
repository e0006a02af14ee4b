/*
 * Wires RoomView's six text fields to the views with matching ids under a source view, and clears
 * them again on unbind.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class RoomView_ViewBinding implements Unbinder {
  private RoomView target;

  @UiThread
  public RoomView_ViewBinding(RoomView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public RoomView_ViewBinding(RoomView target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name is used when
    // it is missing.
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.exposure = Utils.findRequiredViewAsType(source, R.id.exposure, "field 'exposure'", TextView.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomView target = this.target;
    // The target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level = null;
    target.name = null;
    target.area = null;
    target.exposure = null;
    target.ground = null;
    target.comment = null;
  }
}
