/*
 * Saves and restores the criteria field of SearchMapResultFragment in a Bundle for Icepick, as a
 * Parcelable under the key "criteria", with the Injector.Object base class handling its own part.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;

import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchMapResultFragment$$Icepick<T extends com.ralneno.immofacile_tablet.fragment.search_engine.SearchMapResultFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.SearchMapResultFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so the target's criteria is left as it is.
    if (state == null) {
      return;
    }
    target.criteria = (com.ralneno.immofacile_tablet.engine.ProductSearchCriteria) H.getParcelable(state, "criteria");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
  }
}
