/*
 * Binding helper for AccountView. The constructor finds each required child by id and stores it in
 * the matching field on the target. unbind later clears those fields and marks the binding as
 * spent.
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

public class AccountView_ViewBinding implements Unbinder {
  private AccountView target;

  @UiThread
  public AccountView_ViewBinding(AccountView target) {
    // Passing the view as both target and source means the lookups search the view's own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public AccountView_ViewBinding(AccountView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch fails here at bind time.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.subTitle = null;
  }
}
