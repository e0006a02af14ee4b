/*
 * Drives the main activity's pages after logging in through Host, against the host's agency
 * server. Tests click views by their visible text and then check the activities started, changes
 * to the server's JSON store, the web views' loaded URLs and cookies, and the account manager's
 * accounts. Every activity is closed and the server is stopped after each test.
 */
package com.ralneno.immofacile_tablet.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.activity.customer.CustomerActivity;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.fragment.product.ProductBookmarkFragment;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.ralneno.immofacile_tablet.view.ActionView;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pages a phone shows: the notification feed as its home, the agenda and the other web page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePagesTest {

    private AgencyServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = Host.logIn("claire.martin@immo-parc.test", "Parc-2024");
    }

    @After
    public void tearDown() {
        Host.closeAll();
        server.stop();
    }

    /**
     * Looked up on each call, because the view in the container changes whenever a click replaces
     * the page.
     */
    private View page() {
        return main.findViewById(R.id.container);
    }

    @Test
    public void feedOpensTheCustomersAndProductsItLists() {
        // The feed loads asynchronously, so the test waits for its heading before clicking it.
        Host.waitFor(() -> Host.texts(page()).contains("Derniers contacts"));
        Host.click(page(), "Derniers contacts");
        Host.click(page(), "Paul Durand");
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // product's intent.
        Intent customer = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), customer.getComponent().getClassName());

        Host.click(page(), "T3 lumineux quai Saint-Antoine");
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The -1 default means the assertion passes only if the product id extra was set.
        assertEquals(1001, product.getLongExtra("arg_id", -1));

        Host.click(page(), "Favoris");
        assertEquals(ProductBookmarkFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void anActionConfirmedFromTheFeedReachesTheServer() {
        Host.waitFor(() -> Host.texts(page()).contains("Dernières actions"));
        Host.click(page(), "Dernières actions");
        // The row opens its description; on a phone the Favoris button may cover the row.
        View row = Host.find(page(), "PA-1001");
        // Climbs from the view that shows the reference to the ActionView holding it, so the row's
        // own group, description and save controls are found.
        while (!(row instanceof ActionView)) {
            row = (View) row.getParent();
        }
        // Idling after the tap lets the row open before its description field is filled.
        row.findViewById(R.id.group).performClick();
        Host.idle();
        ((EditText) row.findViewById(R.id.description)).setText("Visite confirmée");
        row.findViewById(R.id.save).performClick();

        // The first action of feed 101 in the server's store; the wait below polls it until its
        // result holds the typed text.
        JsonNode action = server.store.root.path("notifications").path("feeds").path("101").path("actionslist").get(0);
        Host.waitFor(() -> "Visite confirmée".equals(action.path("action_result").asText()));
    }

    /** The drawer, scrolled to its last entries, which a phone's screen leaves below. */
    private RecyclerView drawerEnd() {
        RecyclerView list = (RecyclerView) Host.drawer(main);
        // Scrolling to the last item and idling lets the list lay out its final rows as children,
        // so their text can be found and clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle();
        return list;
    }

    @Test
    public void agendaAndOtherPagesLoadTheBackOfficeWithTheSession() {
        Host.click(drawerEnd(), "Agenda");
        WebView agenda = page().findViewById(R.id.webview);
        // The agenda loads asynchronously; the wait ends when the web view's last loaded URL is
        // the agenda URL.
        Host.waitFor(() -> Global.getWebUrlAgenda().equals(shadowOf(agenda).getLastLoadedUrl()));
        String token = AccountManager.get(main).peekAuthToken(main.getOwnerAccount(), "auth_type");
        // The agenda URL carries a cookie named WebUtil.SESSION_ID whose value is the account's
        // auth token of type "auth_type".
        assertEquals(WebUtil.SESSION_ID + "=" + token, CookieManager.getInstance().getCookie(Global.getWebUrlAgenda()));
        shadowOf(main).clickMenuItem(R.id.action_add);
        // The add button runs a JavaScript function in the loaded page instead of opening a new
        // URL.
        assertEquals("javascript:addEventJs()", shadowOf(agenda).getLastLoadedUrl());

        Host.click(drawerEnd(), "Autre");
        WebView other = page().findViewById(R.id.webview);
        Host.waitFor(() -> Global.getWebUrlOther().equals(shadowOf(other).getLastLoadedUrl()));

        // Its action bar's "Déconnexion" asks, as the home page's does, and erases the account.
        shadowOf(main).clickMenuItem(R.id.nav_disconnect);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Logging out starts the login activity asynchronously, so the test waits for a started
        // intent before checking that it names LoginActivity and that no account of the app's type
        // remains.
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AccountManager.get(main).getAccountsByType(main.getString(R.string.account_type)).length);
    }
}
