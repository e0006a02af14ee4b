/*
 * Each test starts the agency server, logs in through Host to reach MainActivity, and afterwards
 * closes every activity and stops the server. Drawer contents are read as lists of visible texts,
 * and asynchronous work is awaited with Host.waitFor, which polls a condition. Some tests run a
 * sync through SyncHost to load the agency configuration or the search criteria before checking
 * the pages that depend on them. Which page is shown is judged by the class of the fragment in
 * R.id.container.
 */
package com.ralneno.immofacile_tablet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.activity.account.SettingsActivity;
import com.ralneno.immofacile_tablet.activity.util.WebActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.fragment.WebOtherFragment;
import com.ralneno.immofacile_tablet.fragment.document.ChooseDocumentFragment;
import com.ralneno.immofacile_tablet.fragment.product.DraftsFragment;
import com.ralneno.immofacile_tablet.fragment.product.ProductBookmarkFragment;
import com.ralneno.immofacile_tablet.fragment.prospection.ProspectFragment;
import com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSEFragment;
import com.ralneno.immofacile_tablet.fragment.search_engine.ProductSEFragment;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen that the login opens from the launcher, and its drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class MainScreenTest {

    /**
     * A new server per test, stopped in tearDown.
     */
    private AgencyServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Logging in during setUp means every test begins on the main screen of a logged-in
        // account.
        logIn();
    }

    private void logIn() {
        // Kept in a field so the helpers and tests share one activity; the disconnect test calls
        // this again to reopen the main screen after logging out.
        main = Host.logIn("claire.martin@immo-parc.test", "Parc-2024");
    }

    @After
    public void tearDown() {
        Host.closeAll();
        server.stop();
    }

    private View drawer() {
        // Every drawer check goes through this helper, so texts are read from the drawer as it is
        // at that moment.
        return Host.drawer(main);
    }

    /** The configuration sync that the main screen asks for, run as the system runs it. */
    private void syncConfiguration() throws Exception {
        // Runs the configuration authority's sync with empty extras; the wait ends when
        // Prospection shows, an entry the first test proves is absent before this sync.
        SyncHost.sync(main, main.getOwnerAccount(), main.getString(R.string.authority_sync_config), new Bundle());
        Host.waitFor(() -> Host.texts(drawer()).contains("Prospection"));
    }

    private Class<?> page() {
        // Gives the class of the fragment attached to the container now; getClass throws
        // NullPointerException if no fragment is attached there.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void drawerShowsTheProfileThePagesAndTheServerMenu() throws Exception {
        // Waits for both the profile name and a server menu entry before reading the texts once.
        Host.waitFor(() -> Host.texts(drawer()).containsAll(Arrays.asList("Claire Martin", "Statistiques")));
        List<String> texts = Host.texts(drawer());
        assertTrue(texts.containsAll(Arrays.asList("PARC", "Accueil", "Création de bien", "Biens", "Biens favoris", "Contacts", "Déconnexion")));
        // Without the configuration, the agency's modules stay out; the server's entries for
        // creation and the account are left to the home page's action bar.
        assertFalse(texts.contains("Prospection") || texts.contains("Documents") || texts.contains("Mon compte"));

        // After the configuration sync, the agency's module entries join the drawer.
        syncConfiguration();
        assertTrue(Host.texts(drawer()).contains("Documents"));
    }

    @Test
    public void homePageOpensTheBackOfficeWithTheSession() {
        WebView web = main.findViewById(R.id.webview);
        // The home page loads asynchronously; this polls the WebView shadow until any URL has been
        // requested.
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Global.getWebUrlOther(), url);
        String token = AccountManager.get(main).peekAuthToken(main.getOwnerAccount(), "auth_type");
        // The cookie for the home page's URL must carry the session id equal to the auth token
        // stored on the owner account under "auth_type".
        assertEquals(WebUtil.SESSION_ID + "=" + token, CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void quickSearchRunsTheChosenAnswerInTheHomePage() {
        WebView web = main.findViewById(R.id.webview);
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(main).clickMenuItem(R.id.search);
        // clickMenuItem runs the search item as a tap; idling lets its dialog appear before it is
        // fetched.
        Host.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.autocomplete)).setText("Durand");
        // Typing triggers a lookup on the server; the wait lasts until the matching suggestion is
        // listed.
        Host.waitFor(() -> Host.texts(dialog).contains("Durand Paul ()"));
        Host.click(dialog, "Durand Paul ()");
        // A contact opens its card in a tab of the home page.
        assertEquals("javascript:open_link('customers_office.php?action=edit&cID=501', 'tab');", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void startUpRegistersThePushToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // Passes once the user's preferences hold the same Firebase token as their GCM id.
        Host.waitFor(() -> token.equals(UserPreference.get(main.getOwner()).getGCMID()));
    }

    @Test
    public void eachDrawerEntryOpensItsPage() throws Exception {
        syncConfiguration();
        assertEquals(WebOtherFragment.class, page());
        // entries and pages are parallel arrays, so entry i must open page i; Accueil comes last,
        // so the loop ends back on the web fragment it started from.
        String[] entries = {"Création de bien", "Biens", "Biens favoris", "Contacts", "Prospection", "Documents", "Accueil"};
        Class<?>[] pages = {DraftsFragment.class, ProductSEFragment.class, ProductBookmarkFragment.class, CustomerSEFragment.class,
                ProspectFragment.class, ChooseDocumentFragment.class, WebOtherFragment.class};
        for (int i = 0; i < entries.length; i++) {
            Host.click(drawer(), entries[i]);
            // The entry text as the assertion message names the entry that opened the wrong page.
            assertEquals(entries[i], pages[i], page());
        }
    }

    /** The products page opened before the first criteria sync takes its defaults once, when that sync ends. */
    @Test
    public void productsPageKeepsItsFiltersThroughTheLaterCriteriaSyncs() throws Exception {
        // The products page is opened before any criteria sync has run, so it waits for that first
        // sync's defaults.
        Host.click(drawer(), "Biens");
        SyncHost.sync(main, main.getOwnerAccount(), main.getString(R.string.authority_sync_criteria), new Bundle());
        // The "sync ended" message on screen marks the first criteria sync as finished.
        Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.sync_criteria_ended)));
        ((TextView) main.findViewById(R.id.min_price)).setText("300000");

        SyncHost.sync(main, main.getOwnerAccount(), main.getString(R.string.authority_sync_criteria), new Bundle());
        Host.idle();
        // The second sync must leave the typed minimum price alone; idling first runs the
        // main-thread work that sync posted.
        assertEquals("300000", ((TextView) main.findViewById(R.id.min_price)).getText().toString());
    }

    @Test
    public void serverMenuEntryOpensItsLink() {
        Host.waitFor(() -> Host.texts(drawer()).contains("Statistiques"));
        Host.click(drawer(), "Statistiques");
        // The server entry opens a sub-list whose child appears only after the click.
        Host.waitFor(() -> Host.texts(drawer()).contains("Activité du mois"));
        Host.click(drawer(), "Activité du mois");

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // Decoded so the path matches whatever escaping toUri applied.
        assertTrue(Uri.decode(opened.toUri(0)).contains("/admin-v2/stats_month.php"));
    }

    @Test
    public void profileHeaderOpensTheAccountPageAndSettings() {
        Host.waitFor(() -> Host.texts(drawer()).contains("Claire Martin"));
        // The profile name opens the account page, which is shown in the web fragment.
        Host.click(drawer(), "Claire Martin");
        assertEquals(WebOtherFragment.class, page());

        main.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps Déconnexion, answers the confirmation with the given string resource, and waits for the
     * next activity. It checks that this is the login screen and that the last account is
     * forgotten, then returns the accounts of the app's type still stored.
     */
    private Account[] disconnect(int choice) {
        Host.click(drawer(), "Déconnexion");
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(choice));
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppPreference.get().getLastAccount());
        return AccountManager.get(main).getAccountsByType(main.getString(R.string.account_type));
    }

    @Test
    public void disconnectKeepsTheAccountOrErasesIt() {
        // Keeping leaves the single account created by the login in setUp.
        assertEquals(1, disconnect(R.string.keep).length);
        // The next start shows the login screen again.
        logIn();
        assertEquals(0, disconnect(R.string.erase).length);
    }
}
