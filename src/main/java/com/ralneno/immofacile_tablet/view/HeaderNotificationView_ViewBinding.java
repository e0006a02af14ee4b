/*
 * Links HeaderNotificationView's title, icon and count views to its fields when ButterKnife.bind
 * is called, and clears them again on unbind. Every lookup is required, so a layout that lacks one
 * of these ids fails at bind time rather than later.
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

public class HeaderNotificationView_ViewBinding implements Unbinder {
  private HeaderNotificationView target;

  @UiThread
  public HeaderNotificationView_ViewBinding(HeaderNotificationView target) {
    this(target, target);
  }

  @UiThread
  public HeaderNotificationView_ViewBinding(HeaderNotificationView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderNotificationView target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // clearing an already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.count = null;
  }
}
