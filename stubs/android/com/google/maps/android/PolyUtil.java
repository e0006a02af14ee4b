// Stand-in for android-maps-utils (com.google.maps.android.PolyUtil; the served build runs only on top of
// Play services maps): whether a point lies inside a polygon, its edges taken as great-circle arcs
// (geodesic) or as straight lines on the Mercator map.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PolyUtil {
    private PolyUtil() {
    }

    /**
     * Counts the edges crossed by the meridian arc going north from the point; the polygon is closed
     * from its last vertex back to its first.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        if (size == 0) {
            return false;
        }
        double lat = Math.toRadians(point.latitude);
        boolean inside = false;
        LatLng previous = polygon.get(size - 1);
        for (LatLng current : polygon) {
            // longitudes relative to the point, in [-pi, pi)
            double lng1 = relativeLongitude(previous.longitude, point.longitude);
            double lng2 = relativeLongitude(current.longitude, point.longitude);
            // The edge crosses the point's meridian when its ends lie on either side of it (the shorter way round).
            if ((lng1 <= 0) != (lng2 <= 0) && Math.abs(lng2 - lng1) < Math.PI) {
                double lat1 = Math.toRadians(previous.latitude);
                double lat2 = Math.toRadians(current.latitude);
                double edgeLat = geodesic
                        ? geodesicLatitudeAtMeridian(lat1, lng1, lat2, lng2)
                        : mercatorLatitudeAtMeridian(lat1, lng1, lat2, lng2);
                if (edgeLat > lat) {
                    inside = !inside;
                }
            }
            previous = current;
        }
        return inside;
    }

    private static double relativeLongitude(double lng, double origin) {
        double d = Math.toRadians(lng - origin);
        return d - 2 * Math.PI * Math.floor((d + Math.PI) / (2 * Math.PI));
    }

    /** Latitude at longitude 0 of the great circle through both ends. */
    private static double geodesicLatitudeAtMeridian(double lat1, double lng1, double lat2, double lng2) {
        return Math.atan((Math.tan(lat1) * Math.sin(lng2) - Math.tan(lat2) * Math.sin(lng1)) / Math.sin(lng2 - lng1));
    }

    /** Latitude at longitude 0 of the straight Mercator line through both ends. */
    private static double mercatorLatitudeAtMeridian(double lat1, double lng1, double lat2, double lng2) {
        double y1 = mercator(lat1);
        double y2 = mercator(lat2);
        double y = y1 + (y2 - y1) * (0 - lng1) / (lng2 - lng1);
        return 2 * Math.atan(Math.exp(y)) - Math.PI / 2;
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(lat / 2 + Math.PI / 4));
    }
}
