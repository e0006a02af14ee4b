package com.ralneno.immofacile_tablet.host;

import android.os.BaseBundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device's bundles come from the boot class loader, which ends where a JSON writer walks its
 * getters; Robolectric's loader leads through the JVM's modules back to itself. This bundle shows
 * no loader, as the diagnostic report writes the sync settings' bundles.
 */
@Implements(BaseBundle.class)
public class HostBundle {

    @Implementation
    protected ClassLoader getClassLoader() {
        return null;
    }
}
