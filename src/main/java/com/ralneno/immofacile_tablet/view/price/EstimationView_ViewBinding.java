/*
 * Looks up the min and max price fields of an EstimationView by id and clears them on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class EstimationView_ViewBinding implements Unbinder {
  private EstimationView target;
  
  @UiThread
  public EstimationView_ViewBinding(EstimationView target) {
    this(target, target);
  }
  
  @UiThread
  public EstimationView_ViewBinding(EstimationView target, View source) {
    this.target = target;
    
    // Each lookup throws if the id is absent from source or if the widget is not an EditText.
    target.minPrice = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'minPrice'", EditText.class);
    target.maxPrice = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'maxPrice'", EditText.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    EstimationView target = this.target;
    // target is nulled below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.minPrice = null;
    target.maxPrice = null;
  }
}
