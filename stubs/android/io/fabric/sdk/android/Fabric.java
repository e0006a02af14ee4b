// Stand-in for Fabric (io.fabric.sdk.android.Fabric): keeps the kits the app starts; nothing is sent
// anywhere, as crash reporting cannot be had here.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;
    private final boolean debuggable;

    private Fabric(Builder builder) {
        this.context = builder.context;
        this.kits = builder.kits;
        this.debuggable = builder.debuggable;
    }

    /**
     * Only the first Fabric passed in is kept, and its kits are stored but never started, unlike
     * Fabric, which also initializes each kit it is given.
     */
    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
        }
        return singleton;
    }

    public static boolean isDebuggable() {
        return singleton != null && singleton.debuggable;
    }

    public static class Builder {
        private final Context context;
        private List<Kit> kits = Collections.emptyList();
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(this);
        }
    }
}
