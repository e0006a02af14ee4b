/*
 * Each test starts the server and drives the login screen opened by Host.launch, typing
 * credentials and pressing connect. Results are read from Robolectric shadows: the next started
 * activity, the latest dialog, the AccountManager accounts of the app's type and AppPreference's
 * last account. Server replies arrive asynchronously and are awaited with Host.waitFor. Agency
 * accounts take a second screen, LoginAgencyActivity, started for a result; Robolectric does not
 * return that result by itself, so the test starts the screen and delivers its result by hand.
 */
package com.ralneno.immofacile_tablet.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.server.AgencyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen, opened from the launcher and used against the agency server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class LoginTest {

    private AgencyServer server;
    private AccountManager accountManager;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Taken from the Robolectric application, so it sees the same accounts the app writes.
        accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity typeAndConnect(String email, String password) {
        // Each call starts a new launcher, which shows the login screen as long as no last account
        // is stored.
        Activity login = Host.launch();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // performClick runs the listener at once; any server reply it waits for comes later, so
        // callers wait before checking.
        login.findViewById(R.id.connect).performClick();
        return login;
    }

    private Account[] accounts() {
        // Filtering by the app's account type leaves only accounts this app created.
        return accountManager.getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type));
    }

    @Test
    public void logInStoresTheAccountAndOpensTheMainScreen() {
        Activity login = typeAndConnect("claire.martin@immo-parc.test", "Parc-2024");
        // Login finishes once the server has accepted the credentials and the main screen is
        // started.
        Host.waitFor(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("claire.martin@immo-parc.test", accounts()[0].name);
        // The password is stored on the account exactly as typed.
        assertEquals("Parc-2024", accountManager.getPassword(accounts()[0]));
        assertEquals("claire.martin@immo-parc.test", AppPreference.get().getLastAccount());

        // Next start: the launcher goes straight to the main screen of the last account.
        Activity again = Host.launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agencyAccountChoosesSiteOfficeAndAdmin() {
        Activity login = typeAndConnect("direction@immo-parc.test", "Direction-2024");
        // An agency account is sent to the agency screen for a result instead of straight to the
        // main screen.
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult choice = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginAgencyActivity.class.getName(), choice.intent.getComponent().getClassName());

        // Robolectric only records started intents, so the agency screen is started from the
        // captured one.
        Activity agency = Host.start(choice.intent);
        AutoCompleteTextView sites = agency.findViewById(R.id.autocomplete_sites);
        // A session id in this cookie handler shows that the agency screen's first request has
        // returned, so the site search can run.
        Host.waitFor(() -> RetrofitAPI.getCookieHandler("choose_agency_container").getLastSessionId() != null);
        sites.setText("Villeurbanne");
        Host.waitFor(() -> sites.getAdapter().getCount() == 1);
        // Calling the listener with position 0 and null views acts as a tap on the single
        // suggestion.
        sites.getOnItemClickListener().onItemClick(null, null, 0, 0);

        // One office and one admin: both are taken without asking.
        Spinner offices = agency.findViewById(R.id.manufacturer);
        Spinner admins = agency.findViewById(R.id.admin);
        // Connect is enabled only once the choices are complete, so the wait covers both the admin
        // list and the button.
        Host.waitFor(() -> admins.getCount() == 1 && agency.findViewById(R.id.connect).isEnabled());
        assertEquals("Villeurbanne Gratte-Ciel", offices.getSelectedItem().toString());
        agency.findViewById(R.id.connect).performClick();
        Host.waitFor(agency::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(agency).getResultCode());

        // receiveResult hands the agency screen's OK to login as onActivityResult; idling lets
        // login act on it.
        shadowOf(login).receiveResult(choice.intent, Activity.RESULT_OK, null);
        Host.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Account account = accounts()[0];
        assertEquals("direction@immo-parc.test", account.name);
        assertEquals("RIVE", accountManager.getUserData(account, "site_code"));
        // The site code and the admin id chosen on the agency screen are stored as user data on
        // the account.
        assertEquals("201", accountManager.getUserData(account, "admin_id"));
    }

    @Test
    public void agencyScreenOpenedWhenTheServerIsGoneDoesNotCrash() throws InterruptedException {
        Activity login = typeAndConnect("direction@immo-parc.test", "Direction-2024");
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // Stopped after login's own request succeeded but before the agency screen makes its
        // requests, so they fail.
        server.stop();

        // An exception no one handles on another thread ends the app.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is process-wide; replacing it records crashes on other threads, and the
        // finally block restores the previous one even if the checks throw.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            Activity agency = Host.start(shadowOf(login).getNextStartedActivityForResult().intent);
            // Gives the failing background requests time to end before the main thread is idled.
            Thread.sleep(2000);
            Host.idle();
            assertFalse(agency.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Checked only after the old handler is restored.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void wrongPasswordShowsTheAppsError() {
        // The email exists but the password does not match, so the server refuses it.
        Activity login = typeAndConnect("claire.martin@immo-parc.test", "parc-2024");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // md_content holds the dialog's message, which must be the app's invalid-email string.
        assertEquals(login.getString(R.string.error_invalid_email), ((TextView) dialog.findViewById(R.id.md_content)).getText().toString());
        assertEquals(0, accounts().length);
        // A refused login stores no account and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyEmailIsRefusedByTheForm() {
        Activity login = typeAndConnect("", "Parc-2024");

        EditText email = login.findViewById(R.id.email);
        // The form refuses before any request is made: the field shows the required-field error
        // and takes the focus.
        assertEquals(login.getString(R.string.error_field_required), email.getError().toString());
        assertTrue(email.hasFocus());
        assertEquals(0, accounts().length);
    }

    @Test
    public void forgottenPasswordOpensTheAgencysPageInTheBrowser() {
        Activity login = Host.launch();
        login.findViewById(R.id.missing_password).performClick();

        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser link is the api_base_url resource followed by a fixed path.
        assertEquals(login.getString(R.string.api_base_url) + "/catalog/admin-v2/password_forgotten.php", browser.getDataString());
    }
}
