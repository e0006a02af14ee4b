/*
 * Looks up the four child views of a StorageSelectorView by id and stores them in its
 * package-visible fields. unbind clears those fields again. Each binding object can unbind only
 * once.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class StorageSelectorView_ViewBinding implements Unbinder {
  private StorageSelectorView target;

  @UiThread
  public StorageSelectorView_ViewBinding(StorageSelectorView target) {
    // With a single argument, the target view is also the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public StorageSelectorView_ViewBinding(StorageSelectorView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in the error message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.minIndicator = Utils.findRequiredViewAsType(source, R.id.min_indicator, "field 'minIndicator'", TextView.class);
    target.maxIndicator = Utils.findRequiredViewAsType(source, R.id.max_indicator, "field 'maxIndicator'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageSelectorView target = this.target;
    // A second unbind throws. The reference is dropped before the fields are cleared, so the
    // binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.minIndicator = null;
    target.maxIndicator = null;
    target.indicator = null;
  }
}
