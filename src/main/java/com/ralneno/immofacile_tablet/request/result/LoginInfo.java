/*
 * Carries the outcome of a login call: an integer status, plus an optional session token, a list
 * of ids and an infoNego string. LoginDeserializer builds it from JSON through the constructor.
 * AccountAuthenticator switches on the status to decide whether the login is complete or needs a
 * second call with site, admin or nego data.
 */
package com.ralneno.immofacile_tablet.request.result;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.json.LoginDeserializer;
import com.ralneno.immofacile_tablet.model.Token;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@JsonDeserialize(using = LoginDeserializer.class)
public class LoginInfo {

    /**
     * Status codes returned by the login endpoints; only SUCCESS ends a login, and the other codes
     * either ask for a follow-up call or report failure.
     */
    public static final int
            SUCCESS = 1,
            NEED_SITE = 2,
            FAIL = 3,
            NEED_SITE_CLIENT = 4,
            NEED_ADMIN_CLIENT = 5;

    /**
     * SOURCE retention keeps this annotation for lint checks of the status argument only; it is
     * gone at runtime, so nothing stops other ints from reaching the constructor.
     */
    @IntDef({SUCCESS, NEED_SITE, FAIL, NEED_SITE_CLIENT, NEED_ADMIN_CLIENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {
    }

    private int status;
    private Token token;
    private List<String> ids;
    private String infoNego;

    /**
     * Token, infoNego and ids may each be null; getIds and getInfoNego return whatever was passed
     * here, null included.
     */
    public LoginInfo(@LoginStatus int status, @Nullable Token token, @Nullable String infoNego, @Nullable List<String> ids) {
        this.status = status;
        this.token = token;
        this.infoNego = infoNego;
        this.ids = ids;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public Token getToken() {
        return token;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getInfoNego() {
        return infoNego;
    }


    /**
     * AccountAuthenticator writes this string to the Crashlytics log when the status is FAIL or an
     * unknown code.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("status", status)
                .add("token", token)
                .add("ids", ids)
                .add("infoNego", infoNego)
                .toString();
    }
}
