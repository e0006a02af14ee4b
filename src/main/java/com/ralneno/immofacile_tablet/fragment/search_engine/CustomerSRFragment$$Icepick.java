/*
 * Saves the criteria field of a CustomerSRFragment into a Bundle as a Parcelable under the key
 * "criteria" and reads it back. It calls the parent injector too, so inherited state is handled as
 * well.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;

import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CustomerSRFragment$$Icepick<T extends CustomerSRFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSRFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so restore leaves the field as it is.
    if (state == null) return;
    target.criteria = (CustomerSearchCriteria) H.getParcelable(state, "criteria");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "criteria", target.criteria);
  }
}
