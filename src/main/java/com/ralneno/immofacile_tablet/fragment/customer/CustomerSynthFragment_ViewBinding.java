/*
 * Looks up the views of CustomerSynthFragment in a given root view, stores them in the fragment's
 * fields, and clears the same fields again on unbind. The constructor and unbind touch the same 23
 * fields, so the two lists must change together when a field is added or removed. Required lookups
 * fail with an exception naming the field when the id is missing or the view has the wrong type.
 * The last five fields can be left null, so the fragment must check them before use.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

/**
 * Holds the bound fragment until unbind, and only one unbind is allowed per instance.
 */
public class CustomerSynthFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a second unbind is detected.
   */
  private CustomerSynthFragment target;

  @UiThread
  public CustomerSynthFragment_ViewBinding(CustomerSynthFragment target, View source) {
    this.target = target;

    // Each required lookup throws at bind time rather than leaving a null field, so a layout
    // without one of these ids fails when the screen is opened.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.image, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.lastUpdate = Utils.findRequiredViewAsType(source, R.id.last_update, "field 'lastUpdate'", TextView.class);
    target.relance = Utils.findRequiredViewAsType(source, R.id.relance, "field 'relance'", TextView.class);
    target.follower = Utils.findRequiredViewAsType(source, R.id.follower, "field 'follower'", TextView.class);
    target.agency = Utils.findRequiredViewAsType(source, R.id.agency, "field 'agency'", TextView.class);
    target.acceptMail = Utils.findRequiredViewAsType(source, R.id.accept_mail, "field 'acceptMail'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.origine = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origine'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.phoneContainer = Utils.findRequiredView(source, R.id.phone_container, "field 'phoneContainer'");
    target.emailContainer = Utils.findRequiredView(source, R.id.email_container, "field 'emailContainer'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // viewPager and tabLayout are optional: they stay null when the layout lacks their ids, but a
    // view of the wrong type still fails.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The three panels use a plain lookup with no type check, so each is a generic View and is
    // null when the layout has no such id.
    target.searchPanel = source.findViewById(R.id.search_panel);
    target.offerPanel = source.findViewById(R.id.offer_panel);
    target.historyPanel = source.findViewById(R.id.history_panel);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSynthFragment target = this.target;
    // A second call finds the target already cleared and throws, so callers must unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the fragment alive.
    this.target = null;

    // Clearing every view field lets the old view tree be collected while the fragment object
    // itself may live on.
    target.refreshLayout = null;
    target.progressView = null;
    target.contentView = null;
    target.icon = null;
    target.name = null;
    target.lastUpdate = null;
    target.relance = null;
    target.follower = null;
    target.agency = null;
    target.acceptMail = null;
    target.phone = null;
    target.email = null;
    target.status = null;
    target.origine = null;
    target.comment = null;
    target.phoneContainer = null;
    target.emailContainer = null;
    target.scrollView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.searchPanel = null;
    target.offerPanel = null;
    target.historyPanel = null;
  }
}
