/*
 * Binds the title of an ImmoItemView when built and clears it in unbind. The kept target reference
 * shows whether the binding is live; a second unbind throws IllegalStateException.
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
 * Binds the views of a ImmoItemView and releases them in unbind.
 */
public class ImmoItemView_ViewBinding implements Unbinder {
  private ImmoItemView target;

  @UiThread
  public ImmoItemView_ViewBinding(ImmoItemView target) {
    // The item view is searched as its own container of children.
    this(target, target);
  }

  @UiThread
  public ImmoItemView_ViewBinding(ImmoItemView target, View source) {
    this.target = target;

    // Fails at bind time when R.id.title is absent or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so repeated unbinds hit the check instead of the view.
    this.target = null;

    target.title = null;
  }
}
