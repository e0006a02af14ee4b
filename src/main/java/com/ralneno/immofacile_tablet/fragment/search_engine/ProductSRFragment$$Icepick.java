/*
 * Saves ProductSRFragment's criteria field into a Bundle as a Parcelable and reads it back, using
 * keys prefixed with this class's name through the Helper. save calls the parent first, while
 * restore calls it last.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;

import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProductSRFragment$$Icepick<T extends com.ralneno.immofacile_tablet.fragment.search_engine.ProductSRFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.ProductSRFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means first creation, so criteria is left untouched.
    if (state == null) return;
    target.criteria = (ProductSearchCriteria) H.getParcelable(state, "criteria");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
  }
}
