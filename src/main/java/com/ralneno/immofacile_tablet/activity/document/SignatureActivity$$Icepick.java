/*
 * Writes SignatureActivity's currentPage field into an instance-state bundle under the key
 * "currentPage" and reads it back. SignatureActivity calls into this class through
 * Icepick.saveInstanceState and Icepick.restoreInstanceState.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Injector for com.ralneno.immofacile_tablet.activity.document.SignatureActivity
public class SignatureActivity$$Icepick<T extends com.ralneno.immofacile_tablet.activity.document.SignatureActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.activity.document.SignatureActivity$$Icepick.", BUNDLERS);

  /**
   * A null bundle means a fresh start, so currentPage keeps its null default. The parent class
   * restores its own fields after this one.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentPage = H.getBoxedInt(state, "currentPage");
    super.restore(target, state);
  }

  /**
   * Boxed accessors match the Integer field, which SignatureActivity leaves null until a page has
   * been chosen.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedInt(state, "currentPage", target.currentPage);
  }
}
