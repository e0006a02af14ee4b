/*
 * Links the item row's label and value fields to the TextViews with ids label and value. unbind
 * clears both fields and can run only once; a second call throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CriteriaAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CriteriaAdapter.ItemHolder target;

  @UiThread
  public CriteriaAdapter$ItemHolder_ViewBinding(CriteriaAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails if its view is missing or is not a TextView, and names the field in the
    // error.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
  }
}
