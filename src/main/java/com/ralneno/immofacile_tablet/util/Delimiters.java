/*
 * Loads the white and gray horizontal divider drawables through ContextCompat, returning a
 * drawable for the given context on each call.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralneno.immofacile_tablet.R;

public class Delimiters {
	public static Drawable getHWhite(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.default_horizontal_divider_white);
	}

    public static Drawable getHGray(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.default_horizontal_divider_gray);
    }
}
