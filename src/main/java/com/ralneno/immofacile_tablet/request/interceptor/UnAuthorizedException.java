/*
 * IOException that AuthInterceptor throws when a request still gets 401 after a token refresh; it
 * keeps the owner in its message and exposes it through getOwner.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import java.io.IOException;

import okhttp3.Request;

public class UnAuthorizedException extends IOException {

    public static UnAuthorizedException get(Request request, String owner) {
        return new UnAuthorizedException("[" + owner + "] Unable to perform authenticate request : " + request.method() + " " + request.url(), owner);
    }

    private String owner;

    private UnAuthorizedException(String detailMessage, String owner) {
        super(detailMessage);
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }
}
