/*
 * Binds RentProfessionalPriceView's four EditText fields to their ids, and clears them on unbind.
 * A missing id or a non-EditText widget fails at once, and unbind may run only once.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class RentProfessionalPriceView_ViewBinding implements Unbinder {
  private RentProfessionalPriceView target;

  @UiThread
  public RentProfessionalPriceView_ViewBinding(RentProfessionalPriceView target) {
    // The view is its own lookup root, the same as in ButterKnife.bind(this).
    this(target, target);
  }

  @UiThread
  public RentProfessionalPriceView_ViewBinding(RentProfessionalPriceView target, View source) {
    this.target = target;

    target.loyer = Utils.findRequiredViewAsType(source, R.id.loyer_hc, "field 'loyer'", EditText.class);
    target.provision = Utils.findRequiredViewAsType(source, R.id.provision, "field 'provision'", EditText.class);
    // Unlike the product view, honoraire must be an EditText here, or the cast fails.
    target.fraisAgence = Utils.findRequiredViewAsType(source, R.id.honoraire, "field 'fraisAgence'", EditText.class);
    target.depot = Utils.findRequiredViewAsType(source, R.id.depot, "field 'depot'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentProfessionalPriceView target = this.target;
    // The cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyer = null;
    target.provision = null;
    target.fraisAgence = null;
    target.depot = null;
  }
}
