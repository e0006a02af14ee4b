/*
 * Supplies, as its token, the last session id kept by the cookie handler that RetrofitAPI returns
 * for the owner; invalidating a token does nothing.
 */
package com.ralneno.immofacile_tablet.util.auth;

import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.request.RetrofitAPI;

public class LastSessionIdProvider implements AuthTokenProvider {

    private String owner;

    public LastSessionIdProvider(String owner) {
        this.owner = owner;
    }

    @Nullable
    @Override
    public String getToken() {
        return RetrofitAPI.getCookieHandler(owner).getLastSessionId();
    }

    @Override
    public void invalidateToken(String token) {
        // Nothing to do
    }
}
