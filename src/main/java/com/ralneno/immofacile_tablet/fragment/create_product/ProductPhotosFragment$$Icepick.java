/*
 * Saves the fragment's tempUri into a Bundle under the key "tempUri" and reads it back through
 * Icepick's Injector helper, so the camera output path outlives fragment recreation.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class ProductPhotosFragment$$Icepick<T extends ProductPhotosFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.create_product.ProductPhotosFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so tempUri keeps its current value and the parent
    // restore is skipped as well.
    if (state == null) {
      return;
    }
    target.tempUri = H.getParcelable(state, "tempUri");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "tempUri", target.tempUri);
  }
}
