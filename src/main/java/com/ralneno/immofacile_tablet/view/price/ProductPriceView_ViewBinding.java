/*
 * Wires ProductPriceView's seven view fields to widgets found in a view hierarchy and clears them
 * on unbind, following ButterKnife's Unbinder contract. Lookup happens once in the constructor,
 * and unbind nulls the same fields so the view no longer holds those widgets.
 */
package com.ralneno.immofacile_tablet.view.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductPriceView_ViewBinding implements Unbinder {
  private ProductPriceView target;
  
  @UiThread
  public ProductPriceView_ViewBinding(ProductPriceView target) {
    // Uses the view as its own search root, since its layout was inflated into itself.
    this(target, target);
  }
  
  @UiThread
  public ProductPriceView_ViewBinding(ProductPriceView target, View source) {
    this.target = target;
    
    // A missing id or a widget of the wrong type makes findRequiredViewAsType throw, naming the
    // quoted field in the message.
    target.price = Utils.findRequiredViewAsType(source, R.id.editprix_net, "field 'price'", EditText.class);
    target.vendeur =
        Utils.findRequiredViewAsType(source, R.id.editCom_vendeur, "field 'vendeur'", EditText.class);
    target.acquereur =
        Utils.findRequiredViewAsType(source, R.id.editCom_acq, "field 'acquereur'", EditText.class);
    target.notaire = Utils.findRequiredViewAsType(source, R.id.editNotaires, "field 'notaire'", EditText.class);
    target.totalPrice =
        Utils.findRequiredViewAsType(source, R.id.editPrix, "field 'totalPrice'", TextView.class);
    target.tfc = Utils.findRequiredViewAsType(source, R.id.editPrix_tfc, "field 'tfc'", TextView.class);
    target.percentHonoAcq =
        Utils.findRequiredViewAsType(source, R.id.percent_hono_acq, "field 'percentHonoAcq'", TextView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    ProductPriceView target = this.target;
    // The first unbind clears target, so any later call throws here rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.price = null;
    target.vendeur = null;
    target.acquereur = null;
    target.notaire = null;
    target.totalPrice = null;
    target.tfc = null;
    target.percentHonoAcq = null;
  }
}
