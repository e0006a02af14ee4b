/*
 * Looks up the title, unit and edit children of a CritereEditView by id and stores them in its
 * fields. unbind sets those fields back to null, and it can be done once per binding.
 */
package com.ralneno.immofacile_tablet.view.critere;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CritereEditView_ViewBinding implements Unbinder {
  private CritereEditView target;

  @UiThread
  public CritereEditView_ViewBinding(CritereEditView target) {
    // The target view itself is used as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public CritereEditView_ViewBinding(CritereEditView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CritereEditView target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unit = null;
    target.edit = null;
  }
}
