/*
 * Finds SignatureActivity's fab and view pager in a view tree, assigns them to its fields and
 * routes fab clicks to onSignature. unbind clears all of this and may run only once.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View view2131296504;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Binds against the window's decor view, so the layout must already be set. SignatureActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if R.id.fab is missing. The same view serves both as the
    // signatureButton field and as the click target.
    view = Utils.findRequiredView(source, R.id.fab, "field 'signatureButton' and method 'onSignature'");
    target.signatureButton = Utils.castView(view, R.id.fab, "field 'signatureButton'", FloatingActionButton.class);
    // Kept so that unbind can remove the listener from the same view.
    view2131296504 = view;
    // The debouncing listener drops repeated clicks that arrive together. unbind removes it
    // through the same ViewInstrumentation call, passing null.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignature();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureButton = null;
    target.viewPager = null;

    // Removing the listener stops the button from calling into an activity that is no longer
    // bound.
    ViewInstrumentation.setOnClickListener(view2131296504, null);
    view2131296504 = null;
  }
}
