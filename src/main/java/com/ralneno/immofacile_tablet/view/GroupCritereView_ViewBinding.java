/*
 * Attaches GroupCritereView's label and arrow fields to the text and icon children of a source
 * view, and clears them on unbind.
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

public class GroupCritereView_ViewBinding implements Unbinder {
  private GroupCritereView target;

  @UiThread
  public GroupCritereView_ViewBinding(GroupCritereView target) {
    this(target, target);
  }

  @UiThread
  public GroupCritereView_ViewBinding(GroupCritereView target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The expand field is bound to the child with id icon.
    target.expand = Utils.findRequiredViewAsType(source, R.id.icon, "field 'expand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCritereView target = this.target;
    // Once target has been nulled, unbind refuses a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.expand = null;
  }
}
