/*
 * Binds each view field of ProductSynthFragment to its view by id in the inflated layout and
 * clears those fields again on unbind, so its field list has to match the fragment's @BindView
 * fields. The constructor looks up twenty required views, which throw an IllegalStateException
 * naming the field when the id is missing. The two picture views use optional lookups and may stay
 * null, which is why the fragment checks them before use. unbind can run once per binding; a
 * second call throws.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.LocateMeView;
import com.ralneno.immofacile_tablet.view.SelectPictureView;

public class ProductSynthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null value to detect a repeated
   * call.
   */
  private ProductSynthFragment target;

  @UiThread
  public ProductSynthFragment_ViewBinding(ProductSynthFragment target, View source) {
    this.target = target;

    // Each required lookup also casts the found view to the given class.
    target.edit_ref = Utils.findRequiredViewAsType(source, R.id.editRef, "field 'edit_ref'", EditText.class);
    target.edit_titre = Utils.findRequiredViewAsType(source, R.id.editTitre, "field 'edit_titre'", EditText.class);
    target.edit_desc = Utils.findRequiredViewAsType(source, R.id.editDescription, "field 'edit_desc'", EditText.class);
    target.priceHolder = Utils.findRequiredViewAsType(source, R.id.price_holder, "field 'priceHolder'", ViewGroup.class);
    target.spinTransaction = Utils.findRequiredViewAsType(source, R.id.list_transaction, "field 'spinTransaction'", Spinner.class);
    target.spinTypeBien = Utils.findRequiredViewAsType(source, R.id.list_type_bien, "field 'spinTypeBien'", Spinner.class);
    target.spinStatus = Utils.findRequiredViewAsType(source, R.id.list_statut, "field 'spinStatus'", Spinner.class);
    target.btn_picto = Utils.findRequiredViewAsType(source, R.id.list_picto, "field 'btn_picto'", Spinner.class);
    target.btn_agence = Utils.findRequiredViewAsType(source, R.id.list_agence, "field 'btn_agence'", Spinner.class);
    target.agence = Utils.findRequiredViewAsType(source, R.id.agence, "field 'agence'", TextView.class);
    target.picto = Utils.findRequiredViewAsType(source, R.id.picto, "field 'picto'", TextView.class);
    target.lbl_switch_web = Utils.findRequiredViewAsType(source, R.id.web, "field 'lbl_switch_web'", TextView.class);
    target.general_switch_web = Utils.findRequiredViewAsType(source, R.id.toggleWeb, "field 'general_switch_web'", SwitchCompat.class);
    target.general_switch_prix = Utils.findRequiredViewAsType(source, R.id.togglePrix, "field 'general_switch_prix'", SwitchCompat.class);
    target.general_switch_accueil = Utils.findRequiredViewAsType(source, R.id.toggleAccueil, "field 'general_switch_accueil'", SwitchCompat.class);
    target.general_switch_intercabinet = Utils.findRequiredViewAsType(source, R.id.toggleInter, "field 'general_switch_intercabinet'", SwitchCompat.class);
    target.general_switch_vitrine = Utils.findRequiredViewAsType(source, R.id.toggleVitrine, "field 'general_switch_vitrine'", SwitchCompat.class);
    target.mDateNext = Utils.findRequiredViewAsType(source, R.id.dateNext, "field 'mDateNext'", TextView.class);
    target.mDateDispo = Utils.findRequiredViewAsType(source, R.id.dateDispo, "field 'mDateDispo'", TextView.class);
    target.locateMeView = Utils.findRequiredViewAsType(source, R.id.locate_me, "field 'locateMeView'", LocateMeView.class);
    // Returns null instead of failing when the layout has no such view.
    target.selectPictureView = Utils.findOptionalViewAsType(source, R.id.select_picture, "field 'selectPictureView'", SelectPictureView.class);
    target.recyclerSelectPictureView = Utils.findOptionalViewAsType(source, R.id.recycler_select_picture, "field 'recyclerSelectPictureView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSynthFragment target = this.target;
    // A second unbind on the same binding fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment no longer references views of the destroyed
    // hierarchy.
    target.edit_ref = null;
    target.edit_titre = null;
    target.edit_desc = null;
    target.priceHolder = null;
    target.spinTransaction = null;
    target.spinTypeBien = null;
    target.spinStatus = null;
    target.btn_picto = null;
    target.btn_agence = null;
    target.agence = null;
    target.picto = null;
    target.lbl_switch_web = null;
    target.general_switch_web = null;
    target.general_switch_prix = null;
    target.general_switch_accueil = null;
    target.general_switch_intercabinet = null;
    target.general_switch_vitrine = null;
    target.mDateNext = null;
    target.mDateDispo = null;
    target.locateMeView = null;
    target.selectPictureView = null;
    target.recyclerSelectPictureView = null;
  }
}
