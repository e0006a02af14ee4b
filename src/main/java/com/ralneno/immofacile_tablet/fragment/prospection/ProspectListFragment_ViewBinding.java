/*
 * Binds a ProspectListFragment to its inflated layout. The constructor looks up five required
 * views into the fragment's fields and wires the load_prospect and fab views to onLoadProspect and
 * onAdd. Those two clickable views are also kept in fields of their own so that unbind can detach
 * their listeners. Unbind clears every bound field and can succeed only once per binding.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class ProspectListFragment_ViewBinding implements Unbinder {
  private ProspectListFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the load_prospect view.
   * view2131296504 does the same for fab.
   */
  private View view2131296635;

  private View view2131296504;

  @UiThread
  public ProspectListFragment_ViewBinding(final ProspectListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    view = Utils.findRequiredView(source, R.id.load_prospect, "field 'loadProspect' and method 'onLoadProspect'");
    target.loadProspect = view;
    view2131296635 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onLoadProspect once.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoadProspect();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onAdd'");
    target.fab = view;
    view2131296504 = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProspectListFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressView = null;
    target.content = null;
    target.loadProspect = null;
    target.fab = null;

    // Passing null removes the listener, so the views no longer hold a reference to the fragment
    // through the anonymous listeners.
    ViewInstrumentation.setOnClickListener(view2131296635, null);
    view2131296635 = null;
    ViewInstrumentation.setOnClickListener(view2131296504, null);
    view2131296504 = null;
  }
}
