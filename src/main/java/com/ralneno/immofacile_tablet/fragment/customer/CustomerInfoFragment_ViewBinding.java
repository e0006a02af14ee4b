/*
 * Links the info fragment's ten annotated view fields to views found by id in its inflated layout,
 * with type checks for the scroll view, image and forms, and clears them on unbind. contentView is
 * not among them, because the fragment sets it itself.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.FormView;

public class CustomerInfoFragment_ViewBinding implements Unbinder {
  private CustomerInfoFragment target;

  @UiThread
  public CustomerInfoFragment_ViewBinding(CustomerInfoFragment target, View source) {
    this.target = target;

    // A required lookup throws when the layout has no view with this id, so a missing view fails
    // at bind time.
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    // Typed lookups also cast and fail if the view found has another type, for example if a
    // FormView id points at a plain view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.expandIndicator = Utils.findRequiredViewAsType(source, R.id.expand_indicator, "field 'expandIndicator'", ImageView.class);
    target.followForm = Utils.findRequiredViewAsType(source, R.id.follow, "field 'followForm'", FormView.class);
    target.financeForm = Utils.findRequiredViewAsType(source, R.id.finance, "field 'financeForm'", FormView.class);
    target.projectForm = Utils.findRequiredViewAsType(source, R.id.project, "field 'projectForm'", FormView.class);
    target.internetForm = Utils.findRequiredViewAsType(source, R.id.internet, "field 'internetForm'", FormView.class);
    target.contactInformation = Utils.findRequiredViewAsType(source, R.id.contact_information, "field 'contactInformation'", FormView.class);
    target.civilStatus = Utils.findRequiredViewAsType(source, R.id.civil_status, "field 'civilStatus'", FormView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoFragment target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared here; contentView is cleared by the fragment in
    // onDestroyView.
    target.progressView = null;
    target.empty = null;
    target.scrollView = null;
    target.expandIndicator = null;
    target.followForm = null;
    target.financeForm = null;
    target.projectForm = null;
    target.internetForm = null;
    target.contactInformation = null;
    target.civilStatus = null;
  }
}
