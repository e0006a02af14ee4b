package com.ralneno.immofacile_tablet.util;

import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil
{



    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId()
    {
        for (;;)
        {
            // If another thread changes the counter in between, compareAndSet fails and the loop
            // tries again.
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF)
            {
                newValue = 0x00000001; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue))
            {
                return result;
            }
        }
    }

    /**
     * Starts at 1 so 0 is never handed out.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(0x00000001);

    @ColorInt
    public static int resolveColor(@NonNull Resources.Theme theme, @AttrRes int resId)
    {
        TypedValue themeTypedValue = new TypedValue();

        // With resolveRefs true, an attribute that points at a resource is followed to its final
        // value.
        theme.resolveAttribute(resId, themeTypedValue, true);

        // Holds a colour only when the attribute resolves to one; other types leave other data
        // here.
        return themeTypedValue.data;
    }

}
