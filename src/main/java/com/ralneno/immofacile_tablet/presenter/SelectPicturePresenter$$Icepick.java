/*
 * Saves and restores the imageUri and position fields of a SelectPicturePresenter in a Bundle,
 * keyed by field name through a shared Injector.Helper, so a pending picture request survives
 * recreation of its host.
 */
package com.ralneno.immofacile_tablet.presenter;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SelectPicturePresenter$$Icepick<T extends com.ralneno.immofacile_tablet.presenter.SelectPicturePresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.presenter.SelectPicturePresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values and the
    // parent restore is skipped as well.
    if (state == null) {
        return;
    }
    target.imageUri = (android.net.Uri) H.getParcelable(state, "imageUri");
    target.position = H.getInt(state, "position");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "imageUri", target.imageUri);
    H.putInt(state, "position", target.position);
  }
}
