/*
 * Binds a SearchLinkView: the constructor fills title and connects the root view's click to
 * onClick, setting the listener through ViewInstrumentation, and unbind clears both once. A second
 * unbind throws.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class SearchLinkView_ViewBinding implements Unbinder {
    private SearchLinkView target;

    private View rootView;

    @UiThread
    public SearchLinkView_ViewBinding(SearchLinkView target) {
        this(target, target);
    }

    @UiThread
    public SearchLinkView_ViewBinding(SearchLinkView target, View source) {
        this.target = target;

        // Fails when the title id is missing or the view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        rootView = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        // The listener is set through ViewInstrumentation rather than directly on the view, and
        // the debouncing listener drops rapid repeat clicks.
        ViewInstrumentation.setOnClickListener(rootView, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLinkView target = this.target;
        // Stops a second unbind, which would find the fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Cleared the same way it was set, so the root view no longer holds the target.
        ViewInstrumentation.setOnClickListener(rootView, null);
        rootView = null;
    }
}
