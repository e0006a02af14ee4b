/*
 * Checked exception wrapping a Retrofit response, with or without a cause, whose message and
 * string form are both built from that response each time they are read.
 */
package com.ralneno.immofacile_tablet.exception;

import com.google.common.base.MoreObjects;

import okhttp3.Request;

import retrofit2.Response;

public class ResponseException extends Exception {

    private Response response;

    public ResponseException(Response response) {
        this.response = response;
    }

    public ResponseException(Throwable cause, Response response) {
        super(cause);
        this.response = response;
    }

    /**
     * The message is the response's own string form, not a stored text, so it reflects the wrapped
     * response.
     */
    @Override
    public String getMessage() {
        return response.toString();
    }

    /**
     * Dumps the response, both body forms, and the originating request's headers, body and full
     * request. omitNullValues drops empty entries, such as the error body of a successful
     * response.
     */
    @Override
    public String toString() {
        Request request = response.raw().request();
        return MoreObjects.toStringHelper(this)
                .omitNullValues()
                .add("response", response)
                .add("response_body", response.body())
                .add("response_error_body", response.errorBody())
                .add("request_header", request.headers())
                .add("request_body", request.body())
                .add("payload", request)
                .toString();
    }
}
