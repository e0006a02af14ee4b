package com.ralneno.immofacile_tablet.exception;

import retrofit2.Response;

/**
 * A server answer that is not a success (non-2xx status), kept so its code can be shown.
 */
public class ApiException extends Exception {

    private final Response<?> response;

    public ApiException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message() + " " + response.raw().request().url().encodedPath());
        this.response = response;
    }

    public Response<?> getResponse() {
        return response;
    }
}
