// Stand-in for Google Play services (com.google.android.gms.common.api.Status): a call's outcome; codes
// 0 and below mean success.
package com.google.android.gms.common.api;

public final class Status implements Result {
    public static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int TIMEOUT = 15;
    public static final int CANCELED = 16;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        // Prints the bare number, as Status{statusCode=7}, where Play services' Status prints the
        // code's name and its resolution.
        return "Status{statusCode=" + statusCode + "}";
    }
}
