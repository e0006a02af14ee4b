/*
 * Binding helper for BALView. The constructor looks up the name and phone labels and the two
 * icons, each required and type-checked, and stores them in the target. unbind nulls the four
 * fields after checking it has not already run.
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

public class BALView_ViewBinding implements Unbinder {
  private BALView target;

  @UiThread
  public BALView_ViewBinding(BALView target) {
    // With one argument, the view is both the field owner and the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public BALView_ViewBinding(BALView target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // Both icons must be ImageViews, or binding throws with the field name.
    target.incognito = Utils.findRequiredViewAsType(source, R.id.incognito, "field 'incognito'", ImageView.class);
    target.worker = Utils.findRequiredViewAsType(source, R.id.worker, "field 'worker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BALView target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.incognito = null;
    target.worker = null;
  }
}
