/*
 * Looks up the title, unit and spinner children of a CritereSpinView by id and stores them in its
 * fields. unbind sets those fields back to null, and each binding can do this only once.
 */
package com.ralneno.immofacile_tablet.view.critere;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CritereSpinView_ViewBinding implements Unbinder {
  private CritereSpinView target;

  @UiThread
  public CritereSpinView_ViewBinding(CritereSpinView target) {
    // With a single argument, the ids are searched inside the target view itself.
    this(target, target);
  }

  @UiThread
  public CritereSpinView_ViewBinding(CritereSpinView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name is included in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CritereSpinView target = this.target;
    // Calling unbind a second time throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unit = null;
    target.spinner = null;
  }
}
