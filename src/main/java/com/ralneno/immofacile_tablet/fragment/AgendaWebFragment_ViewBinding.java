/*
 * Butter Knife binding that finds the web view and the empty placeholder in the inflated layout
 * and assigns them to the fragment's fields. unbind clears them and may run only once.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class AgendaWebFragment_ViewBinding implements Unbinder {
  private AgendaWebFragment target;

  @UiThread
  public AgendaWebFragment_ViewBinding(AgendaWebFragment target, View source) {
    this.target = target;

    // A missing view id throws, and the quoted field name identifies the binding in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaWebFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.empty = null;
  }
}
