/*
 * Drives login, session renewal and account creation end to end under Robolectric on a landscape
 * tablet configuration. Each test starts with one account, created by typing credentials into the
 * launched login screen against a freshly started server. Sessions are checked three ways: the
 * token the account manager has cached, the profile request, and the session cookie used by the
 * web view. Tests may restart the server to wipe its sessions, so the field always holds the
 * current instance, and tearDown closes every screen and stops that instance.
 */
package com.ralneno.immofacile_tablet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

/**
 * The session of an account logged in from the launcher is asked of the app's authenticator
 * through the account manager, silently renewed when it expires, and the account invalidated when
 * the server refuses its stored password. An account added from the system's settings logs in on
 * the login screen, choosing its site there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class AuthenticatorTest {

    /**
     * The login typed in setUp, and also the owner profile() sends its request under, so both
     * refer to the same account.
     */
    private static final String EMAIL = "claire.martin@immo-parc.test";

    private AgencyServer server;
    private AccountManager accountManager;
    /**
     * The account setUp leaves behind; tests read its cached token and stored password through the
     * account manager.
     */
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Activity login = Host.launch();
        ((EditText) login.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText("Parc-2024");
        login.findViewById(R.id.connect).performClick();
        // The login screen finishing is the sign that the account exists; reading accounts before
        // that could find none, and the [0] below would then throw.
        Host.waitFor(login::isFinishing);
        // Takes the first account of the app's type, which assumes the login above created exactly
        // one.
        account = accountManager.getAccountsByType(login.getString(R.string.account_type))[0];
    }

    @After
    public void tearDown() {
        Host.closeAll();
        // Stops whichever instance is current, including one a test started after stopping the
        // first.
        server.stop();
    }

    /** The profile, as the main screen asks for it with the account's session. */
    private Response<User> profile() {
        // Both callbacks store into it, so it ends up holding either the Response or the
        // Throwable; a non-null value means the request has finished.
        AtomicReference<Object> result = new AtomicReference<>();
        RetrofitAPI.get().withOwner(EMAIL).cache(0).getUserApi().profile().subscribe(result::set, result::set);
        Host.waitFor(() -> result.get() != null);
        // A failed request returns null, which the refused-password test asserts; on success,
        // callers read code() or body() directly.
        if (result.get() instanceof Throwable) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Response<User> response = (Response<User>) result.get();
        return response;
    }

    @Test
    public void expiredSessionIsRenewedSilently() throws Exception {
        assertEquals(200, profile().code());
        // peekAuthToken only reads the token cached for this account and token type, without
        // asking the authenticator, so it shows what the last request left stored.
        String first = accountManager.peekAuthToken(account, "auth_type");
        assertNotNull(first);

        // The server forgets every session, as when they expire.
        server.stop();
        server = Host.startServer();

        // Succeeds only if the expired session was replaced using the stored password; the
        // differing token shows that a new session was stored rather than the old one reused.
        assertEquals("Claire", profile().body().getFirstName());
        assertNotEquals(first, accountManager.peekAuthToken(account, "auth_type"));
    }

    @Test
    public void refusedPasswordInvalidatesTheAccount() throws Exception {
        // The session expires and the password was changed elsewhere.
        server.stop();
        server = Host.startServer();
        ((ObjectNode) server.store.account(EMAIL)).put("password", "Changed-2025");

        // null means the request ended in an error rather than a response.
        assertNull(profile());
        // After the refusal the stored password is cleared, the account is no longer the last one
        // used, and exactly one notification is posted.
        assertNull(accountManager.getPassword(account));
        assertNull(AppPreference.get().getLastAccount());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void accountAddedFromTheSettingsLogsInOnTheLoginScreen() throws Exception {
        MainActivity main = Host.start(MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        // Slot 0 receives the first result, which carries the login screen's intent; slot 1
        // receives the second, which carries the added account's name.
        Bundle[] answers = new Bundle[2];
        IAccountAuthenticatorResponse settings = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle bundle) {
                // Any call after the second overwrites slot 1.
                answers[answers[0] == null ? 0 : 1] = bundle;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int code, String message) {
            }
        };
        // Called on the authenticator directly, in place of the account manager, with no required
        // features.
        HostAccountManager.authenticator().addAccount(settings, account.type, "auth_type", null, new Bundle());

        // A client account of several sites, while Claire is signed in: its login screen lists its sites.
        Activity login = Host.start(answers[0].getParcelable(AccountManager.KEY_INTENT));
        ((EditText) login.findViewById(R.id.email)).setText("hugo.roux@immo-parc.test");
        ((EditText) login.findViewById(R.id.password)).setText("Rive-2024");
        login.findViewById(R.id.connect).performClick();
        // Waits for the site-choice dialog; clicking a site's label in it completes the login.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Immo du Parc Villeurbanne");
        Host.waitFor(login::isFinishing);
        assertEquals("hugo.roux@immo-parc.test", answers[1].getString(AccountManager.KEY_ACCOUNT_NAME));

        // Claire's main screen, still open, works for her: its home opens again with her session.
        Host.click(Host.drawer(main), "Accueil");
        WebView web = main.findViewById(R.id.webview);
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The cookie must carry the first account's current token, so adding the second account
        // must not have replaced the session of the screen already open.
        assertEquals(WebUtil.SESSION_ID + "=" + accountManager.peekAuthToken(account, "auth_type"),
                CookieManager.getInstance().getCookie(Global.getWebUrlOther()));
    }
}
