/*
 * Links FormView's title, empty-message and content fields to children of a source view, and nulls
 * them on unbind. FormView.bind relies on all three being set.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class FormView_ViewBinding implements Unbinder {
  private FormView target;

  @UiThread
  public FormView_ViewBinding(FormView target) {
    // The form view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public FormView_ViewBinding(FormView target, View source) {
    this.target = target;

    // A missing or mistyped child makes the lookup throw, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormView target = this.target;
    // A repeat unbind throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.empty = null;
    target.content = null;
  }
}
