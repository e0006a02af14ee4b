// Stand-in for Google Play services maps (com.google.android.gms.maps.Projection): Web Mercator
// conversion between the placeholder map's screen pixels and LatLng, for its current camera and size
// (256 dp world tiles, as a real map has).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, float density, int width, int height) {
        this.worldSize = tileSize(density) * Math.pow(2, zoom);
        this.centerX = worldX(target, worldSize);
        this.centerY = worldY(target, worldSize);
        this.width = width;
        this.height = height;
    }

    static double tileSize(float density) {
        return 256.0 * density;
    }

    static double worldX(LatLng point, double worldSize) {
        return (point.longitude + 180.0) / 360.0 * worldSize;
    }

    static double worldY(LatLng point, double worldSize) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    static LatLng fromWorld(double x, double y, double worldSize) {
        double n = Math.PI - 2.0 * Math.PI * y / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize * 360.0 - 180.0);
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(centerX + point.x - width / 2.0, centerY + point.y - height / 2.0, worldSize);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location, worldSize) - centerX;
        // the nearest copy of the point across the 180th meridian
        dx -= Math.round(dx / worldSize) * worldSize;
        return new Point((int) Math.round(width / 2.0 + dx),
                (int) Math.round(height / 2.0 + worldY(location, worldSize) - centerY));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        if (width >= worldSize) {
            southwest = new LatLng(southwest.latitude, -180.0);
            northeast = new LatLng(northeast.latitude, 179.999999);
        }
        // Only the bounds are set here, while the library's VisibleRegion also gives the four
        // corner points nearLeft, nearRight, farLeft and farRight.
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
