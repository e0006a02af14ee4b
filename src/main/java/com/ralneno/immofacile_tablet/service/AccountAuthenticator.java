/*
 * Android account authenticator that gets session tokens by logging in again with the password
 * stored on the account. getAuthToken reads that password and the site_code, admin_id and nego
 * user data, then makes a synchronous login call. When the server asks for a site, site-client or
 * admin-client step, it makes one follow-up call with those values. On success it returns, as the
 * auth token, the session id held by the cookie handler of the account_container owner. A refused
 * login clears the password and stops syncs, and the caller gets an intent that opens
 * LoginActivity.
 */
package com.ralneno.immofacile_tablet.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.app.event.AccountInvalidateEvent;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.LoginAPI;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.ralneno.immofacile_tablet.util.auth.LastSessionIdProvider;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit2.Response;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Bundle key under which getAuthToken returns the LoginActivity intent when it cannot produce
     * a token.
     */
    public static final String KEY_INTENT = "key_intent";
    private Context context;
    /**
     * Owner name for the authenticator's own RetrofitAPI client and cookie handler. The login
     * calls and success() both use it, so the session id read in success() is the one set by those
     * calls.
     */
    private static final String ACCOUNT_CONTAINER = "account_container";

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle bundle) throws NetworkErrorException {

        // Adding an account is left entirely to LoginActivity; the authenticator response travels
        // in the intent so the result can be sent back through it.
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        Bundle extras = new Bundle();
        extras.putParcelable(AccountManager.KEY_INTENT, i);
        return extras;

    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {

        AccountManager am;
        String password;
        String siteId;
        String adminId;
        String nego;

        // Only the auth_type token type is issued; any other type gets an error bundle instead of
        // an exception.
        if (!authTokenType.equals("auth_type")) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
            Crashlytics.log(Log.ERROR, getClass().getSimpleName(), "invalid authTokenType");
            return result;
        }

        am = AccountManager.get(context);
        // A null password means none is stored; the whole login block is skipped and the caller
        // gets the LoginActivity intent.
        password = new AccountHelper(am).getPassword(account);

        if (password != null) {
            try {
                am = AccountManager.get(context);
                // Values saved on the account for the follow-up calls; AccountManager returns null
                // for any that were never set.
                siteId = am.getUserData(account, "site_code");
                adminId = am.getUserData(account, "admin_id");
                nego = am.getUserData(account, "nego");

                // The client is built on the account_container owner, sends that owner's last
                // session id as its token, and has notification turned off for these calls.
                LoginAPI loginAPI = RetrofitAPI.get()
                        .withOwner(ACCOUNT_CONTAINER)
                        .withTokenProvider(new LastSessionIdProvider(ACCOUNT_CONTAINER))
                        .shouldBeNotified(false)
                        .getLoginApi();

                Response<LoginInfo> response;


                // Runs synchronously so the result can go straight into the returned bundle; an
                // IOException here is rethrown below as a NetworkErrorException.
                response = loginAPI.loginSync("process",
                        account.name,
                        password).execute();

                if (response.isSuccessful()) { // any 2xx status code

                    LoginInfo l = response.body();
                    // Example: a first reply with status 2 (NEED_SITE) leads to loginAgencySync
                    // with site_code and admin_id. Only a 2xx reply to that call whose status is 1
                    // (SUCCESS) yields a token; any other reply is handled as a lost password.
                    switch (l.getStatus()) {
                        case LoginInfo.SUCCESS:
                            return success(account);
                        case LoginInfo.NEED_SITE:
                            response = loginAPI.loginAgencySync("process", account.name, password, siteId, adminId).execute();

                            if (response.isSuccessful() && response.body().getStatus() == LoginInfo.SUCCESS) {
                                return success(account);
                            } else {
                                onPasswordLost(am, account, response);
                            }
                            break;
                        case LoginInfo.NEED_SITE_CLIENT:
                            // The site-client step sends nego and site_code.
                            response = loginAPI.loginSiteClientSync("process", account.name, password, nego, siteId).execute();
                            if (response.isSuccessful() && response.body().getStatus() == LoginInfo.SUCCESS) {
                                return success(account);
                            } else {
                                onPasswordLost(am, account, response);
                            }
                            break;
                        case LoginInfo.NEED_ADMIN_CLIENT:
                            // The admin-client step sends only admin_id.
                            response = loginAPI.loginAdminClientSync("process", account.name, password, adminId).execute();
                            if (response.isSuccessful() && response.body().getStatus() == LoginInfo.SUCCESS) {
                                return success(account);
                            } else {
                                onPasswordLost(am, account, response);
                            }
                            break;
                        // FAIL or an unknown code is only logged: the password is kept, and
                        // control falls through to the LoginActivity intent.
                        case LoginInfo.FAIL:
                        default:
                            Crashlytics.log(l.toString());
                    }
                } else {


                    // A 401 on the first call means the stored password was refused. Any other
                    // non-2xx status is raised as a network error, with the response wrapped in an
                    // ApiException.
                    if (response.code() == 401) {
                        onPasswordLost(am, account, response);
                    } else {

                        throw new NetworkErrorException(new ApiException(response));

                    }
                }
            } catch (IOException e) {
                throw new NetworkErrorException(e);
            }
        }

        // Reached with no stored password, after a refused login, or after FAIL. It hands the
        // caller an intent so the user can sign in again.
        final Intent intent = new Intent(context, LoginActivity.class);
        final Bundle bundle_intent = new Bundle();
        // Send the Login Activity more context info via its intent extras
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        // The account type comes from the account_type string resource, the same value success()
        // puts in its bundle.
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, MyApplication.getContext().getResources().getString(R.string.account_type));
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);

        bundle_intent.putParcelable(KEY_INTENT, intent);

        return bundle_intent;
    }

    /**
     * Builds the success bundle. The auth token is the session id captured by the
     * account_container cookie handler during the login call that just succeeded, so this is
     * called right after that call.
     */
    private Bundle success(Account account) {
        final Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, MyApplication.getContext().getResources().getString(R.string.account_type));
        bundle.putString(AccountManager.KEY_AUTHTOKEN, RetrofitAPI.getCookieHandler(ACCOUNT_CONTAINER).getLastSessionId());

        return bundle;
    }

    private void onPasswordLost(AccountManager am, Account account, Response<LoginInfo> response) throws IOException {
        Crashlytics.log(response.toString());
        // Reading the error body can throw IOException, which this method declares, so it ends up
        // as a NetworkErrorException in getAuthToken. On a 2xx reply the parsed body is logged
        // instead.
        Crashlytics.log(response.isSuccessful() ? response.body().toString() : response.errorBody().string());
        com.ralneno.immofacile_tablet.util.Error.report(new Exception("Password lost"));
        onPasswordLost(am, account);
    }

    private void onPasswordLost(AccountManager am, Account account) {
        // With the password cleared, the next getAuthToken skips the login and goes straight to
        // the LoginActivity intent.
        am.clearPassword(account);

        SyncHelper.cancelSyncAdapters(account);

        // A subscribed screen handles the invalidation itself; only when no subscriber exists is a
        // login-outdated notification posted for the account.
        if (EventBus.getDefault().hasSubscriberForEvent(AccountInvalidateEvent.class)) {
            EventBus.getDefault().post(new AccountInvalidateEvent(account));
        } else {
            Notifier.getInstance(account.name).notifyLoginOutdated();
        }

        // Forgets the account as the last one used, so code reading getLastAccount, such as
        // GcmService, no longer targets it.
        if (account.name.equals(AppPreference.get().getLastAccount())) {
            AppPreference.get().setLastAccount(null);
        }

        FirebaseAnalytics.getInstance(context).logEvent("password_lost", null);
    }

    /**
     * Token labels, credential updates and credential confirmation are not provided: each returns
     * null.
     */
    @Override
    public String getAuthTokenLabel(String s) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String s, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    /**
     * Reports that the account has none of the requested features, whatever features are asked
     * for.
     */
    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }


}
