/*
 * Writes the lastCriteria field of a CustomerSEFragment into a Bundle as a Parcelable under the
 * key lastCriteria, and reads it back. Both save and restore also chain to the superclass injector
 * for inherited state.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;

import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CustomerSEFragment$$Icepick<T extends com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSEFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSEFragment$$Icepick.", BUNDLERS);

  @Override 
  public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so neither this field nor the superclass state
    // is restored.
    if (state == null) {
      return;
    }
    target.lastCriteria = (CustomerSearchCriteria) H.getParcelable(state, "lastCriteria");
    super.restore(target, state);
  }

  @Override 
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "lastCriteria", target.lastCriteria);
  }
}
