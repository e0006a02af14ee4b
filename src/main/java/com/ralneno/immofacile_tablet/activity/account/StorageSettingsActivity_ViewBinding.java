/*
 * Finds StorageSettingsActivity's switch, two texts, progress bar and storage-indicator holder and
 * writes them to its fields. It also sends clicks on the holder to onLimitValue and clicks on the
 * enable-limit row to onEnbaleLimit. The two clicked views are kept in this object as well,
 * because unbind has to remove their listeners. The activity's own fields are simply set to null.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

/**
 * Binds the views and click handlers of a StorageSettingsActivity and releases them in unbind.
 */
public class StorageSettingsActivity_ViewBinding implements Unbinder {
  private StorageSettingsActivity target;

  /**
   * Held only so unbind can clear its click listener; the activity has no field for this view.
   */
  private View enableStorageLimitView;

  private View storageIndicatorHolderView;

  @UiThread
  public StorageSettingsActivity_ViewBinding(StorageSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageSettingsActivity_ViewBinding(final StorageSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.enableStorageLimitIndicator = Utils.findRequiredViewAsType(source, R.id.enable_storage_limit_indicator, "field 'enableStorageLimitIndicator'", TextView.class);
    target.enableStorageLimit = Utils.findRequiredViewAsType(source, R.id.enable_storage_limit_value, "field 'enableStorageLimit'", Switch.class);
    // A plain findRequiredView is used because the holder is stored as a View, and the same view
    // also receives a click listener.
    view = Utils.findRequiredView(source, R.id.storage_indicator_holder, "field 'storageIndicatorHolder' and method 'onLimitValue'");
    target.storageIndicatorHolder = view;
    storageIndicatorHolderView = view;
    // The debouncing listener lets one click through until the main thread has handled it, so a
    // double tap calls the handler once. The listener is set through the instrumentation wrapper.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitValue();
      }
    });
    target.storageIndicatorValue = Utils.findRequiredViewAsType(source, R.id.storage_indicator_value, "field 'storageIndicatorValue'", ProgressBar.class);
    target.storageIndicatorValueIndicator = Utils.findRequiredViewAsType(source, R.id.storage_indicator_value_indicator, "field 'storageIndicatorValueIndicator'", TextView.class);
    // enable_storage_limit is the clickable row, a different id from enable_storage_limit_value,
    // which is the Switch bound above.
    view = Utils.findRequiredView(source, R.id.enable_storage_limit, "method 'onEnbaleLimit'");
    enableStorageLimitView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnbaleLimit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableStorageLimitIndicator = null;
    target.enableStorageLimit = null;
    target.storageIndicatorHolder = null;
    target.storageIndicatorValue = null;
    target.storageIndicatorValueIndicator = null;

    View view;
    view = enableStorageLimitView;
    // Setting a null listener stops the view from calling into the released activity.
    ViewInstrumentation.setOnClickListener((View) view, null);
    enableStorageLimitView = null;
    view = storageIndicatorHolderView;
    ViewInstrumentation.setOnClickListener((View) view, null);
    storageIndicatorHolderView = null;
  }
}
