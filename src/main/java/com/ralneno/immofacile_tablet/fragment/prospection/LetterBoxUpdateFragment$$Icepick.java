/*
 * Saves and restores the fragment's two @State fields, relance and productTypeSelected, to and
 * from a Bundle through the shared helper H; restore does nothing when no state was saved.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class LetterBoxUpdateFragment$$Icepick<T extends LetterBoxUpdateFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.prospection.LetterBoxUpdateFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.relance = (Date) H.getSerializable(state, "relance");
    target.productTypeSelected = H.getInt(state, "productTypeSelected");
    super.restore(target, state);
  }

  /**
   * The superclass state is written first and then the two fields, while restore reads the two
   * fields before calling super.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "relance", target.relance);
    H.putInt(state, "productTypeSelected", target.productTypeSelected);
  }
}
