/*
 * Icepick injector that writes the fragment's imageUri into a saved Bundle and reads it back,
 * chaining to the parent injector so inherited state is handled too.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BALPictureFragment$$Icepick<T extends BALPictureFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.ralneno.immofacile_tablet.fragment.prospection.BALPictureFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field keeps its current value and the parent
    // restore is skipped.
    if (state == null) {
      return;
    }
    target.imageUri = (Uri) H.getParcelable(state, "imageUri");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "imageUri", target.imageUri);
  }
}
