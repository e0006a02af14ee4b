/*
 * Wraps one blocking autocomplete call in a Single. The call runs on subscription. It copies each
 * prediction's full text into a list, and it releases the prediction buffer whatever the outcome.
 */
package com.ralneno.immofacile_tablet.request;

import com.ralneno.immofacile_tablet.exception.PlacePredictionException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions from Play services' places API, as full texts.
 */
public class Places {

    /**
     * Waits up to 3 seconds for the suggestions of query; a status other than success fails with
     * PlacePredictionException.
     */
    public static Single<List<String>> search(GoogleApiClient googleApiClient, String query) {
        return Single.fromCallable(() -> {
            // The call blocks the subscribing thread for up to 3 seconds, so subscribe off the
            // main thread. A call that times out comes back with a status that is not success.
            AutocompletePredictionBuffer result = com.google.android.gms.location.places.Places.GeoDataApi
                    .getAutocompletePredictions(googleApiClient, query, null, null)
                    .await(3, TimeUnit.SECONDS);

            try {
                if (!result.getStatus().isSuccess()) {
                    throw new PlacePredictionException(result.getStatus());
                }

                List<String> suggestions = new ArrayList<>(result.getCount());
                for (Iterator<AutocompletePrediction> iterator = result.iterator(); iterator.hasNext(); ) {
                    // getFullText(null) styles no matched part. toString copies the text out of
                    // the buffer before it is released.
                    suggestions.add(iterator.next().getFullText(null).toString());
                }
                return suggestions;
            } finally {
                // The buffer is released both after success and after the thrown
                // PlacePredictionException.
                result.release();
            }
        });
    }
}
