package com.ralneno.immofacile_tablet.exception;

import com.google.android.gms.common.api.Status;

/**
 * A place prediction request that did not succeed; the status tells why (timeout, network...).
 */
public class PlacePredictionException extends Exception {

    private final Status status;

    public PlacePredictionException(Status status) {
        super("Unable to get place predictions: " + status.getStatusCode());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
