/*
 * Binds the delimiter, icon and title fields of a SimpleMenuHeaderView to views in its layout and
 * clears them again on unbind. unbind may run only once before it throws.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SimpleMenuHeaderView_ViewBinding implements Unbinder {
  private SimpleMenuHeaderView target;

  @UiThread
  public SimpleMenuHeaderView_ViewBinding(SimpleMenuHeaderView target) {
    this(target, target);
  }

  @UiThread
  public SimpleMenuHeaderView_ViewBinding(SimpleMenuHeaderView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, and the typed lookups also throw when the view has
    // another type.
    target.topDelimiter = Utils.findRequiredView(source, R.id.top_delimiter, "field 'topDelimiter'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleMenuHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the guard above.
    this.target = null;

    target.topDelimiter = null;
    target.icon = null;
    target.title = null;
  }
}
