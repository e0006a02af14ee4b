/*
 * Copies the activity's page field into a Bundle on save and reads it back on restore, under a key
 * made of the helper's prefix plus "page". restore does nothing for a null bundle and sets the
 * field before calling the superclass.
 */
package com.ralneno.immofacile_tablet.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.activity.MainActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
      if (state == null) return;
      target.page = H.getInt(state, "page");
      super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
      super.save(target, state);
      H.putInt(state, "page", target.page);
    }
}
