/*
 * Writes the fragment's isConfidential flag into a Bundle on save and reads it back on restore,
 * using a helper built from this class's name and an empty bundler map.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class ProductFragment$$Icepick<T extends com.ralneno.immofacile_tablet.fragment.product.ProductFragment> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.product.ProductFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the field keeps its current value and the parent
    // restore is skipped.
    if (state == null) {
      return;
    }
    target.isConfidential = H.getBoolean(state, "isConfidential");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isConfidential", target.isConfidential);
  }
}
