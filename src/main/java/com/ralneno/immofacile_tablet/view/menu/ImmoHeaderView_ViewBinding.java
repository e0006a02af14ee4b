/*
 * Binds the title text and the top delimiter of an ImmoHeaderView, then nulls both in unbind.
 * While bound, the target field is non-null; clearing it on the first unbind makes a second call
 * throw IllegalStateException.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

/**
 * Binds the views of a ImmoHeaderView and releases them in unbind.
 */
public class ImmoHeaderView_ViewBinding implements Unbinder {
  private ImmoHeaderView target;

  @UiThread
  public ImmoHeaderView_ViewBinding(ImmoHeaderView target) {
    // The header view itself is the root searched for both ids.
    this(target, target);
  }

  @UiThread
  public ImmoHeaderView_ViewBinding(ImmoHeaderView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // No type is given, so any View satisfies the delimiter; only its presence is required.
    target.topDelimiter = Utils.findRequiredView(source, R.id.top_delimiter, "field 'topDelimiter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmoHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated unbind stops at the check.
    this.target = null;

    target.title = null;
    target.topDelimiter = null;
  }
}
