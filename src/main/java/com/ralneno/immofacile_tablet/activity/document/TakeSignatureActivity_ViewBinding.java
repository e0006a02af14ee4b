/*
 * Finds TakeSignatureActivity's fab and drawing view, assigns them to its sign and drawingView
 * fields, and routes fab clicks to onGenerateSignature together with the clicked view. unbind
 * clears these and fails if called again.
 */
package com.ralneno.immofacile_tablet.activity.document;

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
public class TakeSignatureActivity_ViewBinding implements Unbinder {
  private TakeSignatureActivity target;

  private View view2131296504;

  @UiThread
  public TakeSignatureActivity_ViewBinding(TakeSignatureActivity target) {
    // Binds against the window's decor view, so setContentView must run before binding, as it does
    // in TakeSignatureActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeSignatureActivity_ViewBinding(final TakeSignatureActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if R.id.fab is missing. The view becomes both the sign field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.fab, "field 'sign' and method 'onGenerateSignature'");
    target.sign = Utils.castView(view, R.id.fab, "field 'sign'", FloatingActionButton.class);
    // Held so that unbind can remove the click listener from the same view.
    view2131296504 = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onGenerateSignature anchors its error snackbar to
        // it.
        target.onGenerateSignature(p0);
      }
    });
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'drawingView'", DrawingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeSignatureActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign = null;
    target.drawingView = null;

    // Removing the listener stops later taps from reaching an activity that is no longer bound.
    ViewInstrumentation.setOnClickListener(view2131296504, null);
    view2131296504 = null;
  }
}
