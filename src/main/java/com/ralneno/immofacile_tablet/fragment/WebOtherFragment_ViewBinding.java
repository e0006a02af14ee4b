/*
 * Assigns the fragment's two view fields by looking them up by id in the given root view, and
 * nulls them again on unbind.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class WebOtherFragment_ViewBinding implements Unbinder {
    private WebOtherFragment target;

    @UiThread
    public WebOtherFragment_ViewBinding(WebOtherFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks the view; the message names the field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WebOtherFragment target = this.target;
        // A second unbind throws; the target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.empty = null;
    }
}
