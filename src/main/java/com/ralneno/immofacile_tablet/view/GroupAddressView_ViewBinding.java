/*
 * Resolves GroupAddressView's title, icon and add fields from a source view, and nulls them on
 * unbind. Only title and icon are checked for type.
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

public class GroupAddressView_ViewBinding implements Unbinder {
  private GroupAddressView target;

  @UiThread
  public GroupAddressView_ViewBinding(GroupAddressView target) {
    this(target, target);
  }

  @UiThread
  public GroupAddressView_ViewBinding(GroupAddressView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The add child must exist but may be any kind of view.
    target.add = Utils.findRequiredView(source, R.id.add, "field 'add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAddressView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.add = null;
  }
}
