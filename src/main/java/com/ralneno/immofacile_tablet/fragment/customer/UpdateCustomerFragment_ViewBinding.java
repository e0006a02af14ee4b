/*
 * Binds the WebView and the empty-state view of UpdateCustomerFragment from its root view, and
 * clears both fields on unbind. Both lookups are required, so a layout lacking either id fails at
 * bind time.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class UpdateCustomerFragment_ViewBinding implements Unbinder {
  private UpdateCustomerFragment target;

  @UiThread
  public UpdateCustomerFragment_ViewBinding(UpdateCustomerFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCustomerFragment target = this.target;
    // A second unbind finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.empty = null;
  }
}
