/*
 * Binds MenuChildView's title field to the lblListItem label when the view is bound and clears it
 * on unbind, rejecting a second unbind with IllegalStateException.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class MenuChildView_ViewBinding implements Unbinder {
  private MenuChildView target;

  @UiThread
  public MenuChildView_ViewBinding(MenuChildView target) {
    this(target, target);
  }

  @UiThread
  public MenuChildView_ViewBinding(MenuChildView target, View source) {
    this.target = target;

    // The lookup is required, so an inflated layout without this id makes binding fail
    // immediately.
    target.title = Utils.findRequiredViewAsType(source, R.id.lblListItem, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuChildView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
