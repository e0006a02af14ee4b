/*
 * Binds a SearchContactView: it fills the title field and sends clicks on the root view to
 * onClick, and unbind undoes both. unbind may run only once.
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

public class SearchContactView_ViewBinding implements Unbinder {
    private SearchContactView target;

    private View rootView;

    @UiThread
    public SearchContactView_ViewBinding(SearchContactView target) {
        this(target, target);
    }

    @UiThread
    public SearchContactView_ViewBinding(SearchContactView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // The root view is required as well, and the quoted text names the onClick method in the
        // lookup error.
        rootView = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks before it calls onClick.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContactView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Removing the listener means the root view no longer reaches back to the target.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
