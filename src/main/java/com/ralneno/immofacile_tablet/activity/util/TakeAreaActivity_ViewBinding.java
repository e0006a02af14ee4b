/*
 * Finds the activity's drawing view and its two floating buttons in a view tree, and sends clicks
 * on the buttons to onFab and onValidate. The single-argument constructor uses the window's decor
 * view as the root. Each lookup fails if the id is missing or has another type. unbind clears the
 * fields and listeners and may run only once.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.DrawingView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class TakeAreaActivity_ViewBinding implements Unbinder {
  private TakeAreaActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131296504;

  private View view2131296996;

  @UiThread
  public TakeAreaActivity_ViewBinding(TakeAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAreaActivity_ViewBinding(final TakeAreaActivity target, View source) {
    this.target = target;

    View view;
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'drawingView'", DrawingView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131296504 = view;
    // The debouncing listener collapses rapid repeated clicks into one call.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab();
      }
    });
    view = Utils.findRequiredView(source, R.id.validate, "field 'fabValidate' and method 'onValidate'");
    target.fabValidate = Utils.castView(view, R.id.validate, "field 'fabValidate'", FloatingActionButton.class);
    view2131296996 = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAreaActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawingView = null;
    target.fab = null;
    target.fabValidate = null;

    ViewInstrumentation.setOnClickListener(view2131296504, null);
    view2131296504 = null;
    ViewInstrumentation.setOnClickListener(view2131296996, null);
    view2131296996 = null;
  }
}
