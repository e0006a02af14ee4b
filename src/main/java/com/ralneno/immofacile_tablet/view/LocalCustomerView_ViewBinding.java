/*
 * Wires LocalCustomerView's title, email, phone and icon views into its fields when the view is
 * bound, and releases them on unbind. The single-argument constructor searches the target itself
 * as the view tree, which suits a custom view that inflates its own layout.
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

public class LocalCustomerView_ViewBinding implements Unbinder {
  private LocalCustomerView target;

  @UiThread
  public LocalCustomerView_ViewBinding(LocalCustomerView target) {
    this(target, target);
  }

  @UiThread
  public LocalCustomerView_ViewBinding(LocalCustomerView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalCustomerView target = this.target;
    // Clearing target first means any repeat call hits the null check and throws, so the fields
    // are released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.email = null;
    target.phone = null;
    target.icon = null;
  }
}
