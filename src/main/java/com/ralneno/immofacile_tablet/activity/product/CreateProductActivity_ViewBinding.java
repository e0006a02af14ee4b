/*
 * Butter Knife binding for CreateProductActivity. The constructor looks up the pager and tab views
 * under a root view and assigns them to the activity's fields. The one-argument form uses the
 * window's decor view as that root. unbind clears the fields again.
 */
package com.ralneno.immofacile_tablet.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class CreateProductActivity_ViewBinding implements Unbinder {
  private CreateProductActivity target;

  @UiThread
  public CreateProductActivity_ViewBinding(CreateProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProductActivity_ViewBinding(CreateProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type, and the message
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProductActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
