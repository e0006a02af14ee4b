/*
 * Finds the text view of a TagView by id when bound and nulls it on unbind. The stored target
 * marks the binding as live, so a second unbind throws IllegalStateException.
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
 * Binds the views of a TagView and releases them in unbind.
 */
public class TagView_ViewBinding implements Unbinder {
  private TagView target;

  @UiThread
  public TagView_ViewBinding(TagView target) {
    // The view serves as its own source of child views.
    this(target, target);
  }

  @UiThread
  public TagView_ViewBinding(TagView target, View source) {
    this.target = target;

    // Fails at bind time if R.id.text is absent or is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so any later unbind call reaches the check above.
    this.target = null;

    target.text = null;
  }
}
