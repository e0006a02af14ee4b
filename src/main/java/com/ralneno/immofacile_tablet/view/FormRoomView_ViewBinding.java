/*
 * Attaches a FormRoomView's seven text fields to the matching children of a source view, and
 * clears them again on unbind. The constructor must run before setData or setSol touch those
 * fields, and after unbind the fields are null.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class FormRoomView_ViewBinding implements Unbinder {
  private FormRoomView target;

  @UiThread
  public FormRoomView_ViewBinding(FormRoomView target) {
    // Without a separate source, the room view searches its own children.
    this(target, target);
  }

  @UiThread
  public FormRoomView_ViewBinding(FormRoomView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, and the message names the
    // field.
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.exposure = Utils.findRequiredViewAsType(source, R.id.exposure, "field 'exposure'", TextView.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormRoomView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level = null;
    target.name = null;
    target.area = null;
    target.exposure = null;
    target.ground = null;
    target.view = null;
    target.comment = null;
  }
}
