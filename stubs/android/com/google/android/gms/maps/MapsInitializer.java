// Stand-in for Google Play services maps (com.google.android.gms.maps.MapsInitializer): the placeholder
// maps need no set-up; 0 is the success code.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
