// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdate): the camera a move
// leads to, worked out for the map's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Target {
        CameraPosition from(CameraPosition current, float density, int width, int height);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
