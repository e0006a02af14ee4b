/*
 * Copies the fragment's flowNotify flag into and out of a Bundle so it survives recreation of the
 * fragment, and defers to the parent injector for any other saved state in both directions.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CustomerSFFragment$$Icepick<T extends CustomerSFFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSFFragment$$Icepick.", BUNDLERS);

  /**
   * A null bundle means nothing was saved, so the flag keeps its current value and the parent
   * restore is skipped as well.
   */
  @Override public void restore(T target, Bundle state) { if (state == null) return;
    target.flowNotify = H.getBoolean(state, "flowNotify");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "flowNotify", target.flowNotify);
  }
}
