/*
 * Binds a ProductSFFragment's view fields and three click handlers to views found under a source
 * view, and undoes that binding. The constructor looks up each required view by id and writes it
 * into the fragment's fields. It then attaches debounced click listeners through
 * ViewInstrumentation to the erase-draw, show-criteria and draw views, keeping those three views
 * in fields of its own. unbind nulls every fragment field it set, then detaches the three
 * listeners. It works once: a second call throws IllegalStateException because target is already
 * null.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.filter.RangeView;
import com.ralneno.immofacile_tablet.view.filter.SelectCriteriaView;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

@Instrumented
public class ProductSFFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind clears it, so a null value marks the
   * bindings as already cleared.
   */
  private ProductSFFragment target;

  /**
   * Kept so unbind can still detach the listener after it has nulled the fragment's
   * eraseDrawContainer field, which points to the same view.
   */
  private View eraseDrawClickView;

  /**
   * The show_criteria view is not stored on the fragment, so this field is the only reference
   * unbind has for removing its listener.
   */
  private View showCriteriaClickView;

  private View drawClickView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is absent from source, and
   * the typed variant also throws if the view is not of the given class. The quoted text names the
   * field in that error, so a layout missing one of these ids fails here at binding time rather
   * than on first use.
   */
  @UiThread
  public ProductSFFragment_ViewBinding(final ProductSFFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which are assigned and captured before their
    // listener is set.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.key_word, "field 'keyword'", EditText.class);
    target.useFilter = Utils.findRequiredViewAsType(source, R.id.use_filter, "field 'useFilter'", SwitchCompat.class);
    // filter is bound as a plain View with no type check, unlike the typed lookups around it.
    target.filter = Utils.findRequiredView(source, R.id.filter, "field 'filter'");
    target.productTypeView = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productTypeView'", SelectCriteriaView.class);
    target.productStatusView = Utils.findRequiredViewAsType(source, R.id.product_status, "field 'productStatusView'", SelectCriteriaView.class);
    target.productFollowerView = Utils.findRequiredViewAsType(source, R.id.product_follower, "field 'productFollowerView'", SelectCriteriaView.class);
    target.productAgencyView = Utils.findRequiredViewAsType(source, R.id.product_agency, "field 'productAgencyView'", SelectCriteriaView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableRelativeLayout.class);
    target.typeTransactSale = Utils.findRequiredViewAsType(source, R.id.type_transact_sale, "field 'typeTransactSale'", CheckBox.class);
    target.typeTransactRent = Utils.findRequiredViewAsType(source, R.id.type_transact_rent, "field 'typeTransactRent'", CheckBox.class);
    target.minPrice = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'minPrice'", EditText.class);
    target.maxPrice = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'maxPrice'", EditText.class);
    target.countRoom = Utils.findRequiredViewAsType(source, R.id.room_count, "field 'countRoom'", RangeView.class);
    target.minArea = Utils.findRequiredViewAsType(source, R.id.min_area, "field 'minArea'", EditText.class);
    target.maxArea = Utils.findRequiredViewAsType(source, R.id.max_area, "field 'maxArea'", EditText.class);
    target.equipmentAscenseur = Utils.findRequiredViewAsType(source, R.id.equipment_ascenseur, "field 'equipmentAscenseur'", SwitchCompat.class);
    target.equipmentPiscine = Utils.findRequiredViewAsType(source, R.id.equipment_piscine, "field 'equipmentPiscine'", SwitchCompat.class);
    target.equipmentCave = Utils.findRequiredViewAsType(source, R.id.equipment_cave, "field 'equipmentCave'", SwitchCompat.class);
    target.equipmentBalcon = Utils.findRequiredViewAsType(source, R.id.equipment_balcon, "field 'equipmentBalcon'", SwitchCompat.class);
    target.equipmentTerrasse = Utils.findRequiredViewAsType(source, R.id.equipment_terrasse, "field 'equipmentTerrasse'", SwitchCompat.class);
    target.equipmentGarage = Utils.findRequiredViewAsType(source, R.id.equipment_garage, "field 'equipmentGarage'", SwitchCompat.class);
    target.equipmentParking = Utils.findRequiredViewAsType(source, R.id.equipment_parking, "field 'equipmentParking'", SwitchCompat.class);
    target.equipmentPlainPied = Utils.findRequiredViewAsType(source, R.id.equipment_plain_pied, "field 'equipmentPlainPied'", SwitchCompat.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchButton'", Button.class);
    target.autoLocation = Utils.findRequiredViewAsType(source, R.id.auto_location, "field 'autoLocation'", AutoCompleteTextView.class);
    // erase_draw serves both as the eraseDrawContainer field and as the click target for
    // onEraseDraw, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.erase_draw, "field 'eraseDrawContainer' and method 'onEraseDraw'");
    target.eraseDrawContainer = view;
    eraseDrawClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onEraseDraw once instead of twice.
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the final constructor parameter rather than the field, so this handler
        // keeps the fragment reachable until unbind removes the listener.
        target.onEraseDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_criteria, "method 'onShowCriteria'");
    showCriteriaClickView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowCriteria();
      }
    });
    view = Utils.findRequiredView(source, R.id.draw, "method 'onDraw'");
    drawClickView = view;
    ViewInstrumentation.setOnClickListener(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDraw();
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before doing anything else, so a repeated call
   * fails fast instead of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductSFFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.keyword = null;
    target.useFilter = null;
    target.filter = null;
    target.productTypeView = null;
    target.productStatusView = null;
    target.productFollowerView = null;
    target.productAgencyView = null;
    target.expandableLayout = null;
    target.typeTransactSale = null;
    target.typeTransactRent = null;
    target.minPrice = null;
    target.maxPrice = null;
    target.countRoom = null;
    target.minArea = null;
    target.maxArea = null;
    target.equipmentAscenseur = null;
    target.equipmentPiscine = null;
    target.equipmentCave = null;
    target.equipmentBalcon = null;
    target.equipmentTerrasse = null;
    target.equipmentGarage = null;
    target.equipmentParking = null;
    target.equipmentPlainPied = null;
    target.searchButton = null;
    target.autoLocation = null;
    target.eraseDrawContainer = null;

    // Passing null removes the listener. The anonymous handler holds the fragment, so the view no
    // longer keeps that fragment reachable.
    ViewInstrumentation.setOnClickListener(eraseDrawClickView, null);
    eraseDrawClickView = null;
    ViewInstrumentation.setOnClickListener(showCriteriaClickView, null);
    showCriteriaClickView = null;
    ViewInstrumentation.setOnClickListener(drawClickView, null);
    drawClickView = null;
  }
}
