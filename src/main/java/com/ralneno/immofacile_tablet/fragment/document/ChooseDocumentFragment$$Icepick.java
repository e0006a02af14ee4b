/*
 * Saves ChooseDocumentFragment's page field into a Bundle for Icepick and restores it, through a
 * helper built with this class's name.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChooseDocumentFragment$$Icepick<T extends ChooseDocumentFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.document.ChooseDocumentFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the fields untouched, so page keeps whatever value it had.
    if (state == null) {
      return;
    }
    // Restores this class's field before the superclass's, and save writes them in the opposite
    // order.
    target.page = H.getInt(state, "page");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "page", target.page);
  }
}
