/*
 * Links GroupStreetView's title and icon fields to the title and expand children of a source view,
 * and nulls them on unbind.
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

public class GroupStreetView_ViewBinding implements Unbinder {
  private GroupStreetView target;

  @UiThread
  public GroupStreetView_ViewBinding(GroupStreetView target) {
    this(target, target);
  }

  @UiThread
  public GroupStreetView_ViewBinding(GroupStreetView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The icon field takes the child with id expand.
    target.icon = Utils.findRequiredViewAsType(source, R.id.expand, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupStreetView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
