/*
 * Binding helper for ActionView. The constructor stores six required child views in the target's
 * fields. It also attaches click listeners on the group, erase and save views that call onClick,
 * onErase and onSave. unbind nulls the fields, detaches each listener, and drops the stored views,
 * so bound views stop forwarding clicks once the target is released.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class ActionView_ViewBinding implements Unbinder {
  private ActionView target;

  /**
   * The clicked views are kept only so unbind can remove their listeners later.
   */
  private View view2131296532;

  private View view2131296493;

  private View view2131296850;

  @UiThread
  public ActionView_ViewBinding(ActionView target) {
    this(target, target);
  }

  @UiThread
  public ActionView_ViewBinding(ActionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.reference = Utils.findRequiredViewAsType(source, R.id.ref, "field 'reference'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // section is bound as a plain View, so any view type with that id is accepted.
    target.section = Utils.findRequiredView(source, R.id.section, "field 'section'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.group, "method 'onClick'");
    view2131296532 = view;
    // The debouncing listener drops repeated clicks that arrive before the earlier one is handled.
    // The listener is installed through the instrumentation helper rather than by calling
    // setOnClickListener directly.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The view local is reused for each clickable child and copied into its own field before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.erase, "method 'onErase'");
    view2131296493 = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErase();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
    view2131296850 = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.reference = null;
    target.date = null;
    target.section = null;
    target.description = null;

    // Removing each listener before nulling the view reference keeps a detached view from calling
    // back into the released target.
    ViewInstrumentation.setOnClickListener(view2131296532, null);
    view2131296532 = null;
    ViewInstrumentation.setOnClickListener(view2131296493, null);
    view2131296493 = null;
    ViewInstrumentation.setOnClickListener(view2131296850, null);
    view2131296850 = null;
  }
}
