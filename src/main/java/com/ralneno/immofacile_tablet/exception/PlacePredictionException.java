package com.ralneno.immofacile_tablet.exception;

import com.google.android.gms.common.api.Status;

/**
 * An address suggestion search that Play services did not complete (timeout, network...).
 */
public class PlacePredictionException extends Exception {

    private final Status status;

    public PlacePredictionException(Status status) {
        super("Place prediction failed: " + status.getStatusCode());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
