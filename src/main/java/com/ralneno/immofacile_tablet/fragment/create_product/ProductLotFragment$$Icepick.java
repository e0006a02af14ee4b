/*
 * Saves and restores ProductLotFragment's editPosition in a Bundle under a class-prefixed key, so
 * a pending edit index survives recreation. Restoring does nothing when the bundle is null; in
 * both directions the parent's state is handled as well.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProductLotFragment$$Icepick<T extends ProductLotFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The prefix keeps this class's keys separate from other entries in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.create_product.ProductLotFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.editPosition = H.getInt(state, "editPosition");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "editPosition", target.editPosition);
  }
}
