/*
 * Saves and restores the polygonLat list of a TakeAreaActivity in a Bundle, through a shared
 * helper whose key prefix is this class's name. restore does nothing on a null bundle. save writes
 * the parent's state before this field, and restore reads this field before the parent.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TakeAreaActivity$$Icepick<T extends TakeAreaActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper HELPER = new Injector.Helper("com.ralneno.immofacile_tablet.activity.util.TakeAreaActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.polygonLat = HELPER.getParcelableArrayList(state, "polygonLat");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putParcelableArrayList(state, "polygonLat", target.polygonLat);
  }
}
