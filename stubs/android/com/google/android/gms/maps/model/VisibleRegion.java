// Stand-in for Google Play services maps (com.google.android.gms.maps.model.VisibleRegion): the part of
// the world the placeholder map shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
