/*
 * Points ProductDetailHeader's view fields at views found by id in a source view, and clears them
 * again in unbind. Each lookup is required: Utils throws when the id is missing or the view has
 * the wrong type, and the quoted field name appears in that error. A binding can be released only
 * once.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ProductDetailHeader_ViewBinding implements Unbinder {
  private ProductDetailHeader target;

  @UiThread
  public ProductDetailHeader_ViewBinding(ProductDetailHeader target) {
    // Uses the header as its own source, so the lookups search the children it inflated.
    this(target, target);
  }

  @UiThread
  public ProductDetailHeader_ViewBinding(ProductDetailHeader target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_gallery, "field 'recyclerView'", RecyclerView.class);
    // emptyImage and vendeurContainer are declared as plain View, so they are looked up without a
    // type check.
    target.emptyImage = Utils.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.reference = Utils.findRequiredViewAsType(source, R.id.reference, "field 'reference'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.vendeur = Utils.findRequiredViewAsType(source, R.id.vendeur, "field 'vendeur'", TextView.class);
    target.vendeurContainer = Utils.findRequiredView(source, R.id.vendeur_container, "field 'vendeurContainer'");
    target.mainCriteriaContainer = Utils.findRequiredViewAsType(source, R.id.main_criteria_container, "field 'mainCriteriaContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProductDetailHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so that a second unbind throws IllegalStateException
    // instead of clearing again.
    this.target = null;

    target.recyclerView = null;
    target.emptyImage = null;
    target.reference = null;
    target.price = null;
    target.status = null;
    target.description = null;
    target.vendeur = null;
    target.vendeurContainer = null;
    target.mainCriteriaContainer = null;
  }
}
