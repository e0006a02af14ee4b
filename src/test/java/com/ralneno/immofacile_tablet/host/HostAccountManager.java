package com.ralneno.immofacile_tablet.host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Plays the part of Android's account manager service, which Robolectric leaves out: a token that
 * is not cached is asked of the authenticator service the app declares for the accounts, through
 * its binder, and cached when it comes back, as the system does for an authenticator without
 * custom tokens.
 */
@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    /**
     * The system keeps no value for a null user data; Robolectric's shadow fails on one.
     */
    @Implementation
    @Override
    protected boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
        Bundle kept = userdata == null ? null : new Bundle(userdata);
        if (userdata != null) {
            for (String key : userdata.keySet()) {
                if (userdata.get(key) == null) {
                    kept.remove(key);
                }
            }
        }
        return super.addAccountExplicitly(account, password, kept);
    }

    @Implementation
    @Override
    protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
        String token = peekAuthToken(account, authTokenType);
        if (token != null) {
            return token;
        }
        Bundle[] result = new Bundle[1];
        int[] error = new int[1];
        try {
            authenticator().getAuthToken(new IAccountAuthenticatorResponse.Stub() {
                @Override
                public void onResult(Bundle bundle) {
                    result[0] = bundle;
                }

                @Override
                public void onRequestContinued() {
                }

                @Override
                public void onError(int code, String message) {
                    error[0] = code;
                }
            }, account, authTokenType, new Bundle());
        } catch (android.os.RemoteException e) {
            throw rethrow(new AuthenticatorException(e));
        }
        if (error[0] == AccountManager.ERROR_CODE_NETWORK_ERROR) {
            throw rethrow(new IOException("network error"));
        } else if (error[0] == AccountManager.ERROR_CODE_CANCELED) {
            throw rethrow(new OperationCanceledException());
        } else if (error[0] != 0) {
            throw rethrow(new AuthenticatorException("error " + error[0]));
        }
        token = result[0] != null ? result[0].getString(AccountManager.KEY_AUTHTOKEN) : null;
        if (token != null) {
            setAuthToken(account, authTokenType, token);
        }
        return token;
    }

    /**
     * The account manager's checked exceptions, which the shadowed signature does not declare.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable e) throws E {
        throw (E) e;
    }

    /** The authenticator that the app's service hands to the system when it binds it. */
    public static IAccountAuthenticator authenticator() {
        Intent intent = new Intent("android.accounts.AccountAuthenticator")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        // The system's account manager service, the caller here, holds this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        try {
            // Created as the system creates it, without the main looper: the token is asked for
            // from a background thread.
            Service service = (Service) Class.forName(services.get(0).serviceInfo.name).getConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, RuntimeEnvironment.getApplication());
            service.onCreate();
            return IAccountAuthenticator.Stub.asInterface(service.onBind(intent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
