/*
 * Looks up the seven child views of LocalProductView by id and stores them in its fields when
 * ButterKnife binds the view, and unbind sets them back to null. Each lookup is required and
 * typed, so a missing id or a view of the wrong class makes binding fail at once with a message
 * that names the field.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class LocalProductView_ViewBinding implements Unbinder {
  private LocalProductView target;

  @UiThread
  public LocalProductView_ViewBinding(LocalProductView target) {
    this(target, target);
  }

  @UiThread
  public LocalProductView_ViewBinding(LocalProductView target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalProductView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call and checked on
    // entry.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the binding no longer holds on to the card's child views.
    target.cover = null;
    target.address = null;
    target.title = null;
    target.room = null;
    target.area = null;
    target.empty = null;
    target.favorite = null;
  }
}
