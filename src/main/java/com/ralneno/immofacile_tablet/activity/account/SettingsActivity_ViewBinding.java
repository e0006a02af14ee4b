/*
 * Connects the settings screen's fields and click handlers to the views of its layout, and undoes
 * that link. The constructor looks up each view by id and stores it in the activity's field; for
 * clickable rows it also keeps its own reference and attaches a debouncing listener that forwards
 * the click to the matching activity method. unbind clears the activity fields, removes those
 * listeners and drops the references, and may run only once.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Held only so unbind can remove the click listener from this row.
   */
  private View quietZoneView;

  private View quietZoneIntervalView;

  private View homepageView;

  private View hardwareAccelerateView;

  private View productSheetView;

  private View storageView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string is what the error names.
    target.homePageValue = Utils.findRequiredViewAsType(source, R.id.homepage_value, "field 'homePageValue'", TextView.class);
    target.hardwareAccelerateValue = Utils.findRequiredViewAsType(source, R.id.web_hardware_accelerate_value, "field 'hardwareAccelerateValue'", TextView.class);
    target.homePageProductValue = Utils.findRequiredViewAsType(source, R.id.product_sheet_value, "field 'homePageProductValue'", TextView.class);
    target.androidVersion = Utils.findRequiredViewAsType(source, R.id.android_version, "field 'androidVersion'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", TextView.class);
    target.quietZoneValue = Utils.findRequiredViewAsType(source, R.id.quiet_zone_value, "field 'quietZoneValue'", Switch.class);
    // The quiet zone row is both a field and a click target, so it is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.quiet_zone, "field 'quietZone' and method 'onQuietZone'");
    target.quietZone = Utils.castView(view, R.id.quiet_zone, "field 'quietZone'", RelativeLayout.class);
    quietZoneView = view;
    // Sets the listener through the instrumentation wrapper; the debouncing base ignores clicks
    // that follow too quickly after the previous one.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuietZone();
      }
    });
    target.quietZoneIndicator = Utils.findRequiredViewAsType(source, R.id.quiet_zone_indicator, "field 'quietZoneIndicator'", TextView.class);
    target.quietZoneIntervalValue = Utils.findRequiredViewAsType(source, R.id.quiet_zone_interval_value, "field 'quietZoneIntervalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quiet_zone_interval, "field 'quietZoneInterval' and method 'onQuietZoneInterval'");
    target.quietZoneInterval = Utils.castView(view, R.id.quiet_zone_interval, "field 'quietZoneInterval'", LinearLayout.class);
    quietZoneIntervalView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuietZoneInterval();
      }
    });
    // The start page row has no field, only a click handler, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.homepage, "method 'onHomepage'");
    homepageView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomepage();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_hardware_accelerate, "method 'onHardwareAcceleration'");
    hardwareAccelerateView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHardwareAcceleration();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_sheet, "method 'onProductSheet'");
    productSheetView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.storage, "method 'onStorage'");
    storageView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStorage();
      }
    });
  }

  /**
   * May run at most once; the target check throws if the bindings were already cleared, and
   * overrides must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views, so later reads of these fields yield null.
    target.homePageValue = null;
    target.hardwareAccelerateValue = null;
    target.homePageProductValue = null;
    target.androidVersion = null;
    target.appVersion = null;
    target.productName = null;
    target.productCode = null;
    target.quietZoneValue = null;
    target.quietZone = null;
    target.quietZoneIndicator = null;
    target.quietZoneIntervalValue = null;
    target.quietZoneInterval = null;

    View view;
    view = quietZoneView;
    // Detaches each listener so the row no longer refers back to the activity.
    ViewInstrumentation.setOnClickListener((View) view, null);
    quietZoneView = null;
    view = quietZoneIntervalView;
    ViewInstrumentation.setOnClickListener((View) view, null);
    quietZoneIntervalView = null;
    view = homepageView;
    ViewInstrumentation.setOnClickListener((View) view, null);
    homepageView = null;
    view = hardwareAccelerateView;
    ViewInstrumentation.setOnClickListener((View) view, null);
    hardwareAccelerateView = null;
    view = productSheetView;
    ViewInstrumentation.setOnClickListener((View) view, null);
    productSheetView = null;
    view = storageView;
    ViewInstrumentation.setOnClickListener((View) view, null);
    storageView = null;
  }
}
