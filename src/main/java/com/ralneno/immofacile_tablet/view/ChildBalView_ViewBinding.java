/*
 * Sets the address text and the letter-box view of a ChildBalView from its layout, and clears both
 * in unbind; a second unbind throws.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ChildBalView_ViewBinding implements Unbinder {
  private ChildBalView target;

  @UiThread
  public ChildBalView_ViewBinding(ChildBalView target) {
    this(target, target);
  }

  @UiThread
  public ChildBalView_ViewBinding(ChildBalView target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks either id or holds another view type there, and the
    // message names the field.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.bal = Utils.findRequiredViewAsType(source, R.id.bal, "field 'bal'", BALView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildBalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.bal = null;
  }
}
