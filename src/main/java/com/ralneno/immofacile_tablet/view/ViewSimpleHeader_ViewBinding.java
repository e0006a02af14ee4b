/*
 * Binds the title of a ViewSimpleHeader by id and releases it in unbind. The target reference is
 * the only state: it is non-null while bound, and a second unbind throws.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

/**
 * Binds the views of a ViewSimpleHeader and releases them in unbind.
 */
public class ViewSimpleHeader_ViewBinding implements Unbinder {
  private ViewSimpleHeader target;

  @UiThread
  public ViewSimpleHeader_ViewBinding(ViewSimpleHeader target) {
    // Used when the header holds its own layout, so its children are searched directly.
    this(target, target);
  }

  @UiThread
  public ViewSimpleHeader_ViewBinding(ViewSimpleHeader target, View source) {
    this.target = target;

    // Throws with the field name in the message if R.id.title is missing or is of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewSimpleHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes a repeated unbind fail fast.
    this.target = null;

    target.title = null;
  }
}
