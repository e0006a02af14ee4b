// Stand-in for Google Play services places (com.google.android.gms.location.places.Places; the Places
// service cannot be had here): predictions are the addresses Android's own Geocoder finds for the typed
// text, within the bounds when given; a geocoder failure gives a network error status.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static final int MAX_PREDICTIONS = 5;

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    /**
     * The filter is never read, and the bounds limit the Geocoder search. Play services applies
     * the filter and only biases results toward the bounds.
     */
    public static final GeoDataApi GeoDataApi = (client, query, bounds, filter) -> new PendingResult<>(() -> {
        Geocoder geocoder = new Geocoder(client.getContext());
        List<Address> addresses;
        try {
            addresses = bounds == null
                    ? geocoder.getFromLocationName(query, MAX_PREDICTIONS)
                    : geocoder.getFromLocationName(query, MAX_PREDICTIONS, bounds.southwest.latitude,
                    bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude);
        } catch (IOException e) {
            return new AutocompletePredictionBuffer(new Status(Status.NETWORK_ERROR), Collections.emptyList());
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Address address : addresses) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
            }
            predictions.add(new AutocompletePrediction(text.length() > 0 ? text.toString() : address.getFeatureName()));
        }
        return new AutocompletePredictionBuffer(new Status(Status.SUCCESS), predictions);
    }, status -> new AutocompletePredictionBuffer(status, Collections.emptyList()));

    private Places() {
    }
}
