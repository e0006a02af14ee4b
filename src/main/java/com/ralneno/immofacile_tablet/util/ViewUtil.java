package com.ralneno.immofacile_tablet.util;

import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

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

    /**
     * Shows each word that labels a view (android:labelFor, a word beside a button whose image is
     * its only content) only while that view shows, before each frame of the tree is drawn.
     */
    public static void showLabelsWithTheirViews(@NonNull View root)
    {
        // A frame in which a word changed is drawn again with the word laid out.
        root.getViewTreeObserver().addOnPreDrawListener(() -> !followLabelledViews(root));
    }

    private static boolean followLabelledViews(View view)
    {
        boolean changed = false;
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                changed |= followLabelledViews(((ViewGroup) view).getChildAt(i));
            }
        }
        else if (view.getLabelFor() != View.NO_ID)
        {
            View labelled = ((View) view.getParent()).findViewById(view.getLabelFor());
            if (labelled != null && labelled.getVisibility() != view.getVisibility())
            {
                view.setVisibility(labelled.getVisibility());
                changed = true;
            }
        }
        return changed;
    }

}
