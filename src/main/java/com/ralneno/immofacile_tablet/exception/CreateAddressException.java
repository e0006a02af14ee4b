/*
 * Checked exception for a failed address creation. It keeps an integer code and a flag telling
 * whether that code came from the HTTP layer or from the response body's own error code.
 */
package com.ralneno.immofacile_tablet.exception;

import com.ralneno.immofacile_tablet.request.result.CreateResult;

import retrofit2.Response;

public class CreateAddressException extends Exception {

    private final int errorCode;
    private final boolean isApi;

    /**
     * A successful HTTP response whose body reports an error gives the body's error code with
     * isApi false. A failed response gives the HTTP status with isApi true, for example 500
     * becomes code 500, isApi true.
     */
    public static CreateAddressException from(Response<CreateResult> response) {
        if (response.isSuccessful()) {
            return new CreateAddressException(response.body().getErrorCode(), false);
        } else {
            return new CreateAddressException(response.code(), true);
        }
    }

    CreateAddressException(int errorCode, boolean isApi) {
        super("Unable to create address");
        this.errorCode = errorCode;
        this.isApi = isApi;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isApi() {
        return isApi;
    }

    /**
     * Only the localized message is replaced, so a code of 404 yields "Error code : 404", while
     * getMessage still returns "Unable to create address".
     */
    @Override
    public String getLocalizedMessage() {
        return String.format("Error code : " + errorCode);
    }
}
