/*
 * Copies the fragment's three @State fields, the relance date, the product type position and the
 * address id, into a Bundle on save and back out on restore, using each field's name as its key.
 * The base class runs first on save and last on restore.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LetterBoxCreateFragment$$Icepick<T extends LetterBoxCreateFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.prospection.LetterBoxCreateFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves all three fields as they are, so a fresh fragment keeps the address id
    // it read from its arguments.
    if (state == null) {
      return;
    }
    target.relance = (Date) H.getSerializable(state, "relance");
    target.productTypeSelected = H.getInt(state, "productTypeSelected");
    target.addressId = H.getInt(state, "addressId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "relance", target.relance);
    H.putInt(state, "productTypeSelected", target.productTypeSelected);
    H.putInt(state, "addressId", target.addressId);
  }
}
