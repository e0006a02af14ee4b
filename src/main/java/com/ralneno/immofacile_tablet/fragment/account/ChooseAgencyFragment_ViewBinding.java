/*
 * Binds the fragment's annotated view fields and routes the connect button's clicks to
 * onWantValidate. The constructor must run on a view that contains every listed id, and the
 * fragment's fields are only usable in between. unbind clears the fields and detaches the click
 * listener, and it may be called only once.
 */
package com.ralneno.immofacile_tablet.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ChooseAgencyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; being null afterwards is what marks the bindings as cleared.
   */
  private ChooseAgencyFragment target;

  /**
   * Kept separately so that unbind can remove the click listener after the fragment's field is
   * nulled.
   */
  private View connectView;

  @UiThread
  public ChooseAgencyFragment_ViewBinding(final ChooseAgencyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the inflated layout, or for the
    // typed lookups, if the view has another type.
    target.autoSites = Utils.findRequiredViewAsType(source, R.id.autocomplete_sites, "field 'autoSites'", AutoCompleteTextView.class);
    target.manufacturerSpinner = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturerSpinner'", Spinner.class);
    target.manufacturerContainer = Utils.findRequiredView(source, R.id.manufacturer_container, "field 'manufacturerContainer'");
    target.adminSpinner = Utils.findRequiredViewAsType(source, R.id.admin, "field 'adminSpinner'", Spinner.class);
    target.adminContainer = Utils.findRequiredView(source, R.id.admin_container, "field 'adminContainer'");
    view = Utils.findRequiredView(source, R.id.connect, "field 'connectButton' and method 'onWantValidate'");
    target.connectButton = view;
    connectView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling onWantValidate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWantValidate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAgencyFragment target = this.target;
    // A second call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSites = null;
    target.manufacturerSpinner = null;
    target.manufacturerContainer = null;
    target.adminSpinner = null;
    target.adminContainer = null;
    target.connectButton = null;

    connectView.setOnClickListener(null);
    connectView = null;
  }
}
