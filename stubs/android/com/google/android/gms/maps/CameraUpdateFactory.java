// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdateFactory): camera moves
// to a position, to a point at a zoom, or framing bounds with a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, density, width, height) -> position);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, density, width, height) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        // This works before layout too, against GoogleMap's 256 dp fallback size, where a real map
        // throws IllegalStateException while its view has no size.
        return new CameraUpdate((current, density, width, height) -> {
            double tile = Projection.tileSize(density);
            double west = Projection.worldX(bounds.southwest, tile);
            double east = Projection.worldX(bounds.northeast, tile);
            if (east < west) {
                east += tile;
            }
            double north = Projection.worldY(bounds.northeast, tile);
            double south = Projection.worldY(bounds.southwest, tile);
            double scale = Math.min(Math.max(1, width - 2 * padding) / Math.max(east - west, 1e-9),
                    Math.max(1, height - 2 * padding) / Math.max(south - north, 1e-9));
            float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
            LatLng center = Projection.fromWorld((west + east) / 2.0, (north + south) / 2.0, tile);
            return new CameraPosition(center, zoom);
        });
    }
}
