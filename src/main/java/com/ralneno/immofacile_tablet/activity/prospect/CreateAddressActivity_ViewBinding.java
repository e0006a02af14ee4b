/*
 * Binds the three views that CreateAddressActivity declares with BindView, and routes clicks on
 * the clear view to onClear through a debouncing listener. unbind undoes all of it. The click
 * listener is set and later removed through the New Relic view instrumentation helper.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  /**
   * Kept so that unbind can remove the click listener from the clear view.
   */
  private View view2131296374;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the view is missing from the layout.
    target.rootContent = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent'");
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClear'");
    target.clear = view;
    view2131296374 = view;
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    };
    if (!(view instanceof View)) {
      view.setOnClickListener(clickListener);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, clickListener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.rootContent = null;
    target.autoCompleteTextView = null;
    target.clear = null;

    View view;
    view = view2131296374;
    if (!(view instanceof View)) {
      view.setOnClickListener(null);
    } else {
      ViewInstrumentation.setOnClickListener((View)view, null);
    }
    view2131296374 = null;
  }
}
