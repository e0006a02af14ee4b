package com.ralneno.immofacile_tablet.app;

import android.content.Context;

/**
 * Hook called when an activity opens. The method shown has no effect.
 */
public class LeakMemoryProxy {

    // Intentionally does nothing
    public static void onOpenActivity(Context context) {
    }
}
