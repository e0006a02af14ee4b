package com.ralneno.immofacile_tablet.host;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app as Robolectric hosts it: a new MyApplication for each test in one JVM. A real start is a
 * new process, so the Picasso singleton the previous start set is cleared before the app sets its own.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
