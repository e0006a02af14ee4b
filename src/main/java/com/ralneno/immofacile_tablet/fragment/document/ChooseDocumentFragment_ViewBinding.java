/*
 * At construction, sets the fragment's viewPager and tabLayout from the given root view, and
 * clears both on unbind. Target also serves as the bound flag: it is null once unbound.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

/**
 * Both views are required, so the fragment_choose_document layout must contain both ids.
 */
public class ChooseDocumentFragment_ViewBinding implements Unbinder {
  private ChooseDocumentFragment target;

  @UiThread
  public ChooseDocumentFragment_ViewBinding(ChooseDocumentFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The tab layout is bound after the pager. Either lookup throws if its id is absent or if the
    // view there is not of the stated class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
