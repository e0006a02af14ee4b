/*
 * Wires RentProductPriceView's annotated fields to the widgets in its inflated layout, and
 * releases them again. The constructor finds each id under source and assigns it to the field of
 * the same name, casting where a widget type is declared. A missing id or a widget of another type
 * fails at once, and the message names the field. unbind() clears the same fields so the view no
 * longer holds its widgets, and it may run only once per binding.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class RentProductPriceView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are set. It is null after unbind, and that null is how a second unbind
   * is detected.
   */
  private RentProductPriceView target;

  @UiThread
  public RentProductPriceView_ViewBinding(RentProductPriceView target) {
    // Uses the view itself as the root for every lookup, which is how ButterKnife.bind(this) in
    // init reaches it.
    this(target, target);
  }

  @UiThread
  public RentProductPriceView_ViewBinding(RentProductPriceView target, View source) {
    this.target = target;

    // The id is bail_tye, not bail_type, and it must match the layout exactly or this lookup
    // fails.
    target.bailType = Utils.findRequiredViewAsType(source, R.id.bail_tye, "field 'bailType'", Spinner.class);
    target.rentLoyer = Utils.findRequiredViewAsType(source, R.id.rent_loyer, "field 'rentLoyer'", RadioButton.class);
    target.rentHono = Utils.findRequiredViewAsType(source, R.id.rent_hono, "field 'rentHono'", RadioButton.class);
    target.groupRent = Utils.findRequiredViewAsType(source, R.id.group_rent, "field 'groupRent'", RadioGroup.class);
    // These five are typed only as View, so no cast is checked for them.
    target.locSimple = Utils.findRequiredView(source, R.id.loc_simple, "field 'locSimple'");
    target.locComplex = Utils.findRequiredView(source, R.id.loc_complex, "field 'locComplex'");
    target.groupVda = Utils.findRequiredView(source, R.id.groupVda, "field 'groupVda'");
    target.groupEl = Utils.findRequiredView(source, R.id.groupEl, "field 'groupEl'");
    target.groupFd = Utils.findRequiredView(source, R.id.groupFd, "field 'groupFd'");
    target.loyer = Utils.findRequiredViewAsType(source, R.id.loyer_hc, "field 'loyer'", EditText.class);
    target.provision = Utils.findRequiredViewAsType(source, R.id.provision, "field 'provision'", EditText.class);
    // This cast requires only a TextView at honoraire, which fits the label-only use of
    // fraisAgence in this view.
    target.fraisAgence = Utils.findRequiredViewAsType(source, R.id.honoraire, "field 'fraisAgence'", TextView.class);
    target.depot = Utils.findRequiredViewAsType(source, R.id.depot, "field 'depot'", EditText.class);
    target.rentLoNego = Utils.findRequiredViewAsType(source, R.id.rent_lo_nego, "field 'rentLoNego'", EditText.class);
    target.rentBaNego = Utils.findRequiredViewAsType(source, R.id.rent_ba_nego, "field 'rentBaNego'", EditText.class);
    target.rentLoVda = Utils.findRequiredViewAsType(source, R.id.rent_lo_vda, "field 'rentLoVda'", EditText.class);
    target.rentBaVda = Utils.findRequiredViewAsType(source, R.id.rent_ba_vda, "field 'rentBaVda'", EditText.class);
    target.rentLoEl = Utils.findRequiredViewAsType(source, R.id.rent_lo_el, "field 'rentLoEl'", EditText.class);
    target.rentBaEl = Utils.findRequiredViewAsType(source, R.id.rent_ba_el, "field 'rentBaEl'", EditText.class);
    target.rentLoFd = Utils.findRequiredViewAsType(source, R.id.rent_lo_fd, "field 'rentLoFd'", EditText.class);
    target.rentBaFd = Utils.findRequiredViewAsType(source, R.id.rent_ba_fd, "field 'rentBaFd'", EditText.class);
    target.totBa = Utils.findRequiredViewAsType(source, R.id.tot_ba, "field 'totBa'", TextView.class);
    target.totLo = Utils.findRequiredViewAsType(source, R.id.tot_lo, "field 'totLo'", TextView.class);
    target.totTtcHc = Utils.findRequiredViewAsType(source, R.id.tot_ttc_hc, "field 'totTtcHc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field is cleared before the widget fields are
    // nulled, so a second call finds null and throws.
    RentProductPriceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of a widget field, including the stream subscriptions set up in init,
    // would see null.
    target.bailType = null;
    target.rentLoyer = null;
    target.rentHono = null;
    target.groupRent = null;
    target.locSimple = null;
    target.locComplex = null;
    target.groupVda = null;
    target.groupEl = null;
    target.groupFd = null;
    target.loyer = null;
    target.provision = null;
    target.fraisAgence = null;
    target.depot = null;
    target.rentLoNego = null;
    target.rentBaNego = null;
    target.rentLoVda = null;
    target.rentBaVda = null;
    target.rentLoEl = null;
    target.rentBaEl = null;
    target.rentLoFd = null;
    target.rentBaFd = null;
    target.totBa = null;
    target.totLo = null;
    target.totTtcHc = null;
  }
}
