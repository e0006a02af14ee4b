/*
 * Builds a blank View that fills its parent's width and is as tall as the given dimension
 * resource, cut down to whole pixels.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

public class SpacingView {

  public static View createHorizontalSpacing(Context context, @DimenRes int dimenRes) {
    View view = new View(context);
    view.setLayoutParams(
      new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(dimenRes)));

    return view;
  }
}
