/*
 * Connects a SelectCriteriaView to its inflated layout. The constructor stores the tag layout in
 * the view's field and sends clicks on the add button to onAdd. unbind undoes both and may run
 * only once, because a second call throws.
 */
package com.ralneno.immofacile_tablet.view.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;
import com.zhy.view.flowlayout.TagFlowLayout;

@Instrumented
public class SelectCriteriaView_ViewBinding implements Unbinder {
    private SelectCriteriaView target;

    private View addView;

    @UiThread
    public SelectCriteriaView_ViewBinding(SelectCriteriaView target) {
        // Searches the view's own children.
        this(target, target);
    }

    @UiThread
    public SelectCriteriaView_ViewBinding(final SelectCriteriaView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view has the wrong type, naming the
        // field or method in the message.
        target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
        addView = view;
        // The debouncing listener ignores clicks that come too quickly after one it has already
        // handled.
        ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCriteriaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlow = null;

        // The listener is cleared through the same wrapper that set it.
        ViewInstrumentation.setOnClickListener(addView, null);
        addView = null;
    }
}
