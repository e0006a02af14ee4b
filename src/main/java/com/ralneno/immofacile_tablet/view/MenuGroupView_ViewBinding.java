/*
 * Connects MenuGroupView's two @BindView fields to the views with ids group_indicator and
 * lblListHeader inside a source view, and sets them back to null in unbind.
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

public class MenuGroupView_ViewBinding implements Unbinder {
  private MenuGroupView target;

  @UiThread
  public MenuGroupView_ViewBinding(MenuGroupView target) {
    // The one-argument form searches the target itself, which matches MenuGroupView inflating its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public MenuGroupView_ViewBinding(MenuGroupView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, so the
    // layout must contain both views.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.group_indicator, "field 'indicator'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.lblListHeader, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuGroupView target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.title = null;
  }
}
