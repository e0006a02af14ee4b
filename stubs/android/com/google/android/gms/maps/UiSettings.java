// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings): whether the
// placeholder map reacts to taps.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        this.gesturesEnabled = enabled;
    }
}
