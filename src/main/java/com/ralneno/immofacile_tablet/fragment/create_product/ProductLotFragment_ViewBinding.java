/*
 * Connects ProductLotFragment's list and empty-state view to the inflated layout and routes clicks
 * on the add button to onAdd. A debouncing click listener is used, so rapid repeat taps do not
 * start several category choices at once. unbind clears the fields and the click listener, and may
 * run only once.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class ProductLotFragment_ViewBinding implements Unbinder {
  private ProductLotFragment target;

  private View addView;

  @UiThread
  public ProductLotFragment_ViewBinding(final ProductLotFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: each of these ids must exist in the layout, or binding fails.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
    addView = view;
    // Debouncing drops clicks that come right after one has been handled, which limits duplicate
    // onAdd calls.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdd();
      }
    };
    if (!(view instanceof View)) {
      view.setOnClickListener(clickListener);
    } else {
      ViewInstrumentation.setOnClickListener(view, clickListener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLotFragment target = this.target;
    // A second unbind fails, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.empty = null;

    // The click listener is removed from the stored view so the button no longer calls back into
    // the released fragment.
    View addView = this.addView;
    if (!(addView instanceof View)) {
      addView.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener(addView, null);
    }
    this.addView = null;
  }
}
