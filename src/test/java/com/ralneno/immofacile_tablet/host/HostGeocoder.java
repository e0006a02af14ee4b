/*
 * Answers the geocoder's asynchronous lookups from a static list of addresses that a test
 * registers with know, which Robolectric empties through reset between tests. Both lookups walk
 * the list in the order it was filled, keep the matches up to maxResults, and call the listener
 * once on the calling thread, with an empty list when nothing matches.
 */
package com.ralneno.immofacile_tablet.host;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's geocoding service, which Robolectric lacks: it knows the addresses a test gives it,
 * and finds those whose first line holds the name asked, or that stand at the position asked.
 */
@Implements(Geocoder.class)
public class HostGeocoder {

    /**
     * Static, so the addresses a test registers are seen by every Geocoder the app creates.
     */
    private static final List<Address> known = new ArrayList<>();

    public static void know(Address address) {
        known.add(address);
    }

    @Resetter
    public static void reset() {
        known.clear();
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                                       double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address address : known) {
            // A name matches when it is a case-insensitive substring of the first address line,
            // both sides lowered with the French locale; "bellecour" matches "Place Bellecour,
            // 69002, Lyon". The bounding box is not consulted, and a maxResults of 0 gives an
            // empty list.
            if (found.size() < maxResults && address.getAddressLine(0).toLowerCase(Locale.FRENCH).contains(name.toLowerCase(Locale.FRENCH))) {
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address address : known) {
            // Coordinates are compared with exact double equality, so only the very values
            // registered, such as 45.7578 and 4.8320, match.
            if (found.size() < maxResults && address.getLatitude() == latitude && address.getLongitude() == longitude) {
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }
}
