/*
 * Saves the lastCriteria field of a ProductSEFragment into a Bundle as a Parcelable under the key
 * "lastCriteria" and reads it back. The parent injector runs before the field on save and after it
 * on restore.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;

import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProductSEFragment$$Icepick<T extends ProductSEFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.ProductSEFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // With no bundle there is nothing to read, so the target keeps its current lastCriteria.
    if (state == null) return;
    target.lastCriteria = (ProductSearchCriteria) H.getParcelable(state, "lastCriteria");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "lastCriteria", target.lastCriteria);
  }
}
