/*
 * Links the group row's title field to the TextView with id text. unbind clears that field and can
 * run only once; a second call throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CriteriaAdapter$GroupHolder_ViewBinding implements Unbinder {
  private CriteriaAdapter.GroupHolder target;

  @UiThread
  public CriteriaAdapter$GroupHolder_ViewBinding(CriteriaAdapter.GroupHolder target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a TextView, and names the field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
