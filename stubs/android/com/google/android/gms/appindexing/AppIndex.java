// Stand-in for Google Play services app indexing (com.google.android.gms.appindexing.AppIndex; Google's
// index cannot be had here): the actions started and ended go to the device log.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(com.google.android.gms.common.api.GoogleApiClient client, Action action) {
            return log("start", action);
        }

        @Override
        public PendingResult<Status> end(com.google.android.gms.common.api.GoogleApiClient client, Action action) {
            return log("end", action);
        }
    };

    private AppIndex() {
    }

    private static PendingResult<Status> log(String what, Action action) {
        Log.d("AppIndex", what + " " + action);
        return new PendingResult<>(() -> new Status(Status.SUCCESS), status -> status);
    }
}
