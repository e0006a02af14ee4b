/*
 * Saves and restores NotificationListFragment's activatedPosition field in a Bundle for Icepick,
 * using keys that the helper prefixes with this class's full name.
 */
package com.ralneno.immofacile_tablet.fragment.notification;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NotificationListFragment$$Icepick<T extends NotificationListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.notification.NotificationListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state, the field keeps its declared default of ListView.INVALID_POSITION.
    if (state == null) {
      return;
    }
    target.activatedPosition = H.getInt(state, "activatedPosition");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "activatedPosition", target.activatedPosition);
  }
}
