/*
 * Saves the fragment's flowNotify flag into a Bundle and reads it back, using Icepick's helper
 * with a class-specific key prefix so the key does not collide with other entries.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

public class ProductSFFragment$$Icepick<T extends com.ralneno.immofacile_tablet.fragment.search_engine.ProductSFFragment> extends icepick.Injector.Object<T> {
  private static final java.util.Map<java.lang.String, icepick.Bundler<?>> BUNDLERS = new java.util.HashMap<java.lang.String, icepick.Bundler<?>>();

  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("com.ralneno.immofacile_tablet.fragment.search_engine.ProductSFFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, android.os.Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its current value and the
    // parent restore is skipped too.
    if (state == null) {
      return;
    }
    target.flowNotify = H.getBoolean(state, "flowNotify");
    super.restore(target, state);
  }

  @Override public void save(T target, android.os.Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "flowNotify", target.flowNotify);
  }
}
