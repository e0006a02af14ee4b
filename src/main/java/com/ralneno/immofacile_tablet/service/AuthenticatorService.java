/*
 * Android service that exposes the account authenticator's binder to the system.
 */
package com.ralneno.immofacile_tablet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the app's {@link AccountAuthenticator} to the account manager.
 */
public class AuthenticatorService extends Service {

    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before any onBind, so onBind always finds the authenticator set.
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
