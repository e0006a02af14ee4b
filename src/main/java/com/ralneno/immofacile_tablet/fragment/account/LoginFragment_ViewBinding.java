/*
 * Attaches LoginFragment's annotated fields and click handlers to views in an inflated layout and
 * releases them again. The constructor looks up each required view by id, failing with the quoted
 * description when a view is missing or of the wrong type. It wires the connect and
 * missing-password views to debounced listeners that call attemptLogin and onMissingPassword.
 * unbind clears the fragment's view fields and both listeners, and works only once per binding.
 */
package com.ralneno.immofacile_tablet.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Holds the connect view so unbind can remove its click listener.
   */
  private View view2131296386;

  /**
   * Holds the missing-password view so unbind can remove its click listener.
   */
  private View view2131296683;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", AutoCompleteTextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", EditText.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    view = Utils.findRequiredView(source, R.id.connect, "field 'signinButton' and method 'attemptLogin'");
    target.signinButton = Utils.castView(view, R.id.connect, "field 'signinButton'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.missing_password, "method 'onMissingPassword'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissingPassword();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailView = null;
    target.passwordView = null;
    target.mProgressView = null;
    target.signinButton = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
