/*
 * Saves and restores GalleryFragment's currentPage as an int in a Bundle for Icepick, under the
 * key "currentPage", with the Injector.Object base class handling its own part.
 */
package com.ralneno.immofacile_tablet.fragment.util;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GalleryFragment$$Icepick<T extends com.ralneno.immofacile_tablet.fragment.util.GalleryFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.util.GalleryFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With a null Bundle the current page is left unchanged.
    if (state == null) {
      return;
    }
    target.currentPage = H.getInt(state, "currentPage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentPage", target.currentPage);
  }
}
