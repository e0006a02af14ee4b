/*
 * Binding helper for AssoView. The constructor looks up seven required children by id and assigns
 * them, with their expected types, to the target's fields. unbind nulls them all and refuses to
 * run twice.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class AssoView_ViewBinding implements Unbinder {
  private AssoView target;

  @UiThread
  public AssoView_ViewBinding(AssoView target) {
    // The single-argument form treats the AssoView itself as the root to search.
    this(target, target);
  }

  @UiThread
  public AssoView_ViewBinding(AssoView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    // The type is checked here, so a layout that swaps in a plain Switch fails at bind time with a
    // message naming the field.
    target.inform = Utils.findRequiredViewAsType(source, R.id.inform, "field 'inform'", SwitchCompat.class);
    target.informContainer = Utils.findRequiredViewAsType(source, R.id.inform_container, "field 'informContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssoView target = this.target;
    // unbind is one-shot: it throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.role = null;
    target.phone = null;
    target.email = null;
    target.gender = null;
    target.inform = null;
    target.informContainer = null;
  }
}
