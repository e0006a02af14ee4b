/*
 * Finds the fragment's layout views, stores them in its fields and routes clicks on the draw and
 * erase-draw views to onDraw and onEraseDraw. unbind undoes all of this. The lookups run once in
 * the constructor, and any missing id or wrong view type makes a required lookup throw.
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
import com.ralneno.immofacile_tablet.view.filter.SelectCriteriaView;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class CustomerSFFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private CustomerSFFragment target;

  /**
   * Kept so unbind can detach the click listeners it installed.
   */
  private View eraseDrawView;
  private View drawView;

  @UiThread
  public CustomerSFFragment_ViewBinding(final CustomerSFFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.key_word, "field 'keyword'", EditText.class);
    target.useFilter = Utils.findRequiredViewAsType(source, R.id.use_filter, "field 'useFilter'", SwitchCompat.class);
    target.filter = Utils.findRequiredView(source, R.id.filter, "field 'filter'");
    target.productTypeView = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productTypeView'", SelectCriteriaView.class);
    target.productFollowerView = Utils.findRequiredViewAsType(source, R.id.product_follower, "field 'productFollowerView'", SelectCriteriaView.class);
    target.productAgencyView = Utils.findRequiredViewAsType(source, R.id.product_agency, "field 'productAgencyView'", SelectCriteriaView.class);
    target.contactTypeView = Utils.findRequiredViewAsType(source, R.id.contact_type, "field 'contactTypeView'", SelectCriteriaView.class);
    target.typeTransactSale = Utils.findRequiredViewAsType(source, R.id.type_transact_sale, "field 'typeTransactSale'", CheckBox.class);
    target.typeTransactRent = Utils.findRequiredViewAsType(source, R.id.type_transact_rent, "field 'typeTransactRent'", CheckBox.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // The field named surface is bound to the view with id area.
    target.surface = Utils.findRequiredViewAsType(source, R.id.area, "field 'surface'", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchButton'", Button.class);
    target.autoLocation = Utils.findRequiredViewAsType(source, R.id.auto_location, "field 'autoLocation'", AutoCompleteTextView.class);
    // One view serves both as the eraseDrawContainer field and as the target of onEraseDraw
    // clicks.
    view = Utils.findRequiredView(source, R.id.erase_draw, "field 'eraseDrawContainer' and method 'onEraseDraw'");
    target.eraseDrawContainer = view;
    eraseDrawView = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEraseDraw();
      }
    });
    // The draw view is needed only for its click handler and is stored in no field.
    view = Utils.findRequiredView(source, R.id.draw, "method 'onDraw'");
    drawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSFFragment target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, onSaveInstanceState saves the last published criteria instead of
    // reading views, and setFlowNotify skips the button.
    target.scrollView = null;
    target.keyword = null;
    target.useFilter = null;
    target.filter = null;
    target.productTypeView = null;
    target.productFollowerView = null;
    target.productAgencyView = null;
    target.contactTypeView = null;
    target.typeTransactSale = null;
    target.typeTransactRent = null;
    target.price = null;
    target.surface = null;
    target.searchButton = null;
    target.autoLocation = null;
    target.eraseDrawContainer = null;

    // Detaches the listeners so the views no longer call back into the fragment.
    eraseDrawView.setOnClickListener(null);
    eraseDrawView = null;
    drawView.setOnClickListener(null);
    drawView = null;
  }
}
