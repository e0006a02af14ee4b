/*
 * Saves the fragment's customer and alert fields into a Bundle and reads them back under the keys
 * "customer" and "alert". save lets the superclass write first, while restore sets these two
 * fields before passing the Bundle to the superclass. A null Bundle returns at once, so neither
 * the target nor the superclass is touched.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.os.Bundle;

import com.ralneno.immofacile_tablet.model.Customer;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProductVendeurFragment$$Icepick<T extends ProductVendeurFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.create_product.ProductVendeurFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.customer = (Customer) H.getParcelable(state, "customer");
    target.alert = H.getBoolean(state, "alert");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "customer", target.customer);
    H.putBoolean(state, "alert", target.alert);
  }
}
