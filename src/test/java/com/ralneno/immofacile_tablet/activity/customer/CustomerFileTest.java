/*
 * Drives the customer screen end to end under Robolectric. Each test logs in through the login
 * screen against a locally started agency server, opens the customer screen by intent, and checks
 * what its views show. Views are found by walking the window's view tree for a visible text view
 * whose whole text matches. Server answers arrive on other threads, so waitFor keeps advancing the
 * main looper in 20 ms steps until a condition holds or ten seconds pass. The server is started
 * before each test and stopped after it, and CustomerManager is cleared each time.
 */
package com.ralneno.immofacile_tablet.activity.customer;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.ralneno.immofacile_tablet.util.WebUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The customer file, opened as the app's screens open it (by intent, after logging in), against
 * the agency server stand-in: summary, details and associations as tabs on a tablet; saved
 * searches, offers and history behind the summary's panels on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land", shadows = HostAccountManager.class)
public class CustomerFileTest {

    /**
     * Started per test by setUp and stopped in tearDown; the login, sync and customer requests all
     * go to it.
     */
    private AgencyServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started before the login below, because the login request is sent to it.
        server = Host.startServer();
        // Cleared before each test so state kept by CustomerManager in an earlier test does not
        // carry over.
        CustomerManager.clearAll();

        // Logs in the way a user would: fill both fields and click connect; the login then
        // completes asynchronously.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("claire.martin@immo-parc.test");
        ((EditText) login.findViewById(R.id.password)).setText("Parc-2024");
        login.findViewById(R.id.connect).performClick();
        // The last stored account changing to the login address is the sign that login finished;
        // every test relies on that account being present.
        waitFor(() -> "claire.martin@immo-parc.test".equals(AppPreference.get().getLastAccount()));
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's setUp can start a fresh one.
        server.stop();
    }

    @Test
    public void customerShowsSummaryThenDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs a sync on the criteria authority for the logged-in account before the screen opens;
        // the checks below read the origin, follower and office names.
        SyncHost.sync(app, new AccountHelper().getAccount("claire.martin@immo-parc.test"), app.getString(R.string.authority_sync_criteria), new Bundle());
        // open returns only once the title is no longer the app name, that is once the customer
        // has loaded.
        CustomerActivity activity = open(501);

        assertEquals("Paul Durand", activity.getTitle().toString());
        assertTrue(shown(activity, "paul.durand@mail.test"));
        // Its origin, follower and office, named from the agency's value lists.
        assertTrue(shown(activity, "Vitrine") && shown(activity, "Claire Martin") && shown(activity, "Lyon Presqu'île"));

        // Tab index 1 is the details tab; its heading and the address line are checked there.
        select(activity, 1);
        assertTrue(shown(activity, "Coordonnées"));
        assertTrue(shown(activity, "12 quai Saint-Antoine"));
    }

    @Test
    public void summaryKeepsItsPanelTabWhenTheScreenIsRecreated() {
        // Built through a controller instead of open, so that this same activity can be recreated
        // below.
        ActivityController<CustomerActivity> controller = Robolectric.buildActivity(CustomerActivity.class,
                CustomerActivity.newIntent(RuntimeEnvironment.getApplication(), 501)).setup();
        // Waits on the title directly because open would not hand back the controller.
        waitFor(() -> "Paul Durand".equals(String.valueOf(controller.get().getTitle())));
        ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Lets the pager settle on tab 2 before recreation.
        idle();

        // recreate destroys the activity and rebuilds it from its saved state, as a configuration
        // change would; both the pager and the tab strip must come back on index 2.
        controller.recreate();
        idle();
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void associationOpensTheOtherCustomer() {
        // Tab 2 holds the associations list, and its first row shows once the list has loaded.
        CustomerActivity activity = open(501);
        select(activity, 2);
        waitFor(() -> shown(activity, "Léa Garnier"));
        // Léa is attached to Paul; further down, Paul is attached to Marc.
        View row = find(activity.getWindow().getDecorView(), "Léa Garnier");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        // Each scroll followed by a wait makes the list bind rows further down: the heading at
        // position 2, then the second association at 3.
        list.scrollToPosition(2);
        waitFor(() -> shown(activity, "Rattaché à"));
        list.scrollToPosition(3);
        waitFor(() -> shown(activity, "Marc Lefèvre"));
        // Back to the top so the first row is visible again before it is clicked.
        list.scrollToPosition(0);
        waitFor(() -> shown(activity, "Léa Garnier"));

        ((View) find(activity.getWindow().getDecorView(), "Léa Garnier").getParent().getParent()).performClick();
        // Clicking the row's container, two levels above its text, starts another customer screen;
        // the shadow records that intent instead of launching it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), started.getComponent().getClassName());
        // Opening the recorded intent proves it carries the other customer's id, because the title
        // becomes that customer's name.
        assertEquals("Léa Garnier", open(started).getTitle().toString());
    }

    /**
     * Portrait qualifiers take the place of the class's tablet landscape ones, giving the phone
     * layout in which the summary shows panels.
     */
    @Test
    @Config(qualifiers = "port")
    public void panelsOpenSearchesOffersAndHistory() {
        CustomerActivity activity = open(501);

        // Each panel click opens its list over the summary, and onBackPressed closes it before the
        // next panel is clicked.
        activity.findViewById(R.id.search_panel).performClick();
        idle();
        assertTrue(shown(activity, "Recherche 0"));

        activity.onBackPressed();
        activity.findViewById(R.id.history_panel).performClick();
        idle();
        assertTrue(shown(activity, "Visite de la maison de ville"));

        activity.onBackPressed();
        activity.findViewById(R.id.offer_panel).performClick();
        idle();
        // The clickable container of the offer row sits three levels above this text view.
        TextView offer = find(activity.getWindow().getDecorView(), "Lyon - 5 pièces");
        ((View) offer.getParent().getParent().getParent()).performClick();
        // The offer opens the product screen with the product id in the arg_id extra; 0 is only
        // the default returned if the extra were absent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1002L, started.getLongExtra("arg_id", 0));
    }

    @Test
    public void editLoadsTheBackOfficeEditPageWithTheSession() {
        // Runs for two customers so the URL and the cookie are checked for each id.
        for (long id : new long[]{501, 502}) {
            CustomerActivity activity = open(id);
            // The update menu action replaces the pager with a web view that loads the back office
            // edit page.
            shadowOf(activity).clickMenuItem(R.id.action_update);
            idle();
            WebView web = activity.findViewById(R.id.webview);
            // Waits until the web view has been asked to load a URL.
            waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

            String url = shadowOf(web).getLastLoadedUrl();
            // The URL must be exactly the one Global builds for this id.
            assertEquals(Global.getWebUpdateCustomer(id), url);
            // The cookie for that URL must be WebUtil's session name set to the account's current
            // token of type auth_type.
            String token = AccountManager.get(activity).peekAuthToken(activity.getOwnerAccount(), "auth_type");
            assertEquals(WebUtil.SESSION_ID + "=" + token, CookieManager.getInstance().getCookie(url));

            // Back leaves the web page, and the pager must be visible again.
            activity.onBackPressed();
            idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.pager).getVisibility());
        }
    }

    @Test
    public void unknownCustomerShowsTheServerError() {
        // An id the server does not know, so the customer request fails with a 404.
        ActivityController<CustomerActivity> controller = Robolectric.buildActivity(CustomerActivity.class,
                CustomerActivity.newIntent(RuntimeEnvironment.getApplication(), 999)).setup();
        // The failure shows up as a dialog, so the test waits for one to exist.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView(), "Erreur du serveur (404)"));
        // Dismissing the dialog must finish the activity, because there is no customer to show.
        dialog.dismiss();
        idle();
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Builds the intent with the screen's own newIntent, as the app's screens do.
     */
    private CustomerActivity open(long id) {
        return open(CustomerActivity.newIntent(RuntimeEnvironment.getApplication(), id));
    }

    private CustomerActivity open(Intent intent) {
        // setup runs create, start and resume; the customer then loads asynchronously.
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
        // Loaded means the title is neither null nor the app name.
        waitFor(() -> activity.getTitle() != null && !activity.getTitle().toString().equals(activity.getString(R.string.app_name)));
        return activity;
    }

    /**
     * Selects a tab in the tabs strip, then idles so the pager can show it.
     */
    private void select(CustomerActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
    }

    private static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /**
     * Takes any root view, so a dialog's window can be searched as well as an activity's.
     */
    private static boolean shown(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown text view holding this text, or null. */
    private static TextView find(View view, String text) {
        // A view that is not VISIBLE is skipped together with all its children, so text inside a
        // hidden container does not count as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact and on the whole text; a partial or differently cased text does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth first with children in order, so the first match in that order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Moves the main looper's clock forward by 20 ms and runs all the work that falls due in that
     * time, not only the work due now.
     */
    private static void idle() {
        // Frames are drawn as the clock moves: a list laid out again shows its new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread until the condition holds, as the answers come from other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // The ten-second deadline is on the wall clock, while idle only moves the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so the condition is always tested after posted work has had
            // a chance to run.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in 10 s");
            }
        }
    }
}
