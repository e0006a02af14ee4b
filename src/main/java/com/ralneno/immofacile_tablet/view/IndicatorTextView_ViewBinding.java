/*
 * Assigns IndicatorTextView's text and hint views during ButterKnife.bind and nulls them on
 * unbind. Both lookups are required, so a layout missing either id fails at bind time.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class IndicatorTextView_ViewBinding implements Unbinder {
  private IndicatorTextView target;

  @UiThread
  public IndicatorTextView_ViewBinding(IndicatorTextView target) {
    this(target, target);
  }

  @UiThread
  public IndicatorTextView_ViewBinding(IndicatorTextView target, View source) {
    this.target = target;

    // The text id feeds textView and the hint id feeds hintView, matching the field names that the
    // error messages report.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.hintView = null;
  }
}
