/*
 * Copies the update fragment's WebView and offline placeholder from the inflated layout into its
 * fields, and nulls them on unbind. Binding fails if either id is missing or if the webview id is
 * not a WebView.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class UpdateProductFragment_ViewBinding implements Unbinder {
    private UpdateProductFragment target;

    @UiThread
    public UpdateProductFragment_ViewBinding(UpdateProductFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateProductFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.empty = null;
    }
}
