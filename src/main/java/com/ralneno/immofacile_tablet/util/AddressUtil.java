/*
 * Wraps Android's Geocoder to turn a place name or coordinates into an Address, and an Address
 * back into a single line of text. The blocking variants return null when nothing matches or when
 * the lookup fails with IOException, after passing the exception to Error.report. The Single
 * variants instead signal AddressNotFoundException when nothing matches, or pass the IOException
 * on as the error. Each call creates a fresh Geocoder and asks for one result only.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.ralneno.immofacile_tablet.exception.AddressNotFoundException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

/**
 * Custom processing geolocation
 */
public class AddressUtil {
    /**
     * Centres the map on a fixed coordinate at zoom level 5, without animation.
     */
    public static void moveCenterCountry(GoogleMap map) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.081012, 2.398782), 5));
    }

    public static Single<Address> locationToAddressAsync(Context context, String location) {
        // The lookup runs when subscribed, on whatever scheduler the caller picks, since
        // Geocoder's lookup blocks.
        return Single.create(emitter -> {
            Geocoder coder = new Geocoder(context);

            try {
                List<Address> list = coder.getFromLocationName(location, 1);
                if (!list.isEmpty())
                    emitter.onSuccess(list.get(0));
                else
                    emitter.onError(new AddressNotFoundException(location));
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    public static Address locationToAddress(Context context, String location) {
        Geocoder coder = new Geocoder(context);

        try {
            List<Address> list = coder.getFromLocationName(location, 1);
            if (!list.isEmpty())
                return list.get(0);
        } catch (IOException e) {
            Error.report(e);
        }

        return null;
    }

    public static Address locationToAddress(Context context, double lat, double lng) {
        Geocoder coder = new Geocoder(context);

        try {
            List<Address> list = coder.getFromLocation(lat, lng, 1);
            if (!list.isEmpty())
                return list.get(0);
        } catch (IOException e) {
            Error.report(e);
        }

        return null;
    }

    public static Single<Address> locationToAddressAsync(Context context, double lat, double lng) {
        // Same as the name-based Single, but the not-found error carries the coordinates instead
        // of the text.
        return Single.create(emitter -> {
            Geocoder coder = new Geocoder(context);

            try {
                List<Address> list = coder.getFromLocation(lat, lng, 1);
                if (!list.isEmpty())
                    emitter.onSuccess(list.get(0));
                else
                    emitter.onError(new AddressNotFoundException(new LatLng(lat, lng)));
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    public static String addressToLocation(Address address) {
        if (address == null) return null;

        StringBuilder builder = new StringBuilder();

        // A max index above 1, meaning three or more lines, joins every line: lines "a", "b", "c"
        // give "a, b, c". Otherwise only the postal code, when present, and the locality are used,
        // giving for example "12345, Town".
        if (address.getMaxAddressLineIndex() > 1) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(address.getAddressLine(i));
                if (i < address.getMaxAddressLineIndex())
                    builder.append(", ");
            }
        } else {
            if (address.getPostalCode() != null) {
                builder.append(address.getPostalCode());
                builder.append(", ");
            }
            builder.append(address.getLocality());
        }

        return builder.toString();
    }
}
