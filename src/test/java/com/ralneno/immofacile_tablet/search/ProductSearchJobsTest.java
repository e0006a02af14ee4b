/*
 * Drives the product and customer search screens and the product sheet under Robolectric, against
 * a local agency server started before each test, with account-manager calls going to the
 * HostAccountManager shadow. setUp marks the test login as the last account and saves its
 * credentials, so later syncs and screens act for that account. Each test syncs the caches it
 * needs through SyncHost before starting a screen, because the product results take their ids from
 * the cache and then read each product. Host.waitFor polls until those asynchronous loads settle,
 * and tearDown closes the started screens before stopping the server.
 */
package com.ralneno.immofacile_tablet.search;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.customer.CustomerActivity;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.activity.search_engine.CustomerSRActivity;
import com.ralneno.immofacile_tablet.activity.search_engine.SearchResultActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.ralneno.immofacile_tablet.view.ErrorItemView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product and customer searches and the product sheet as an agent uses them, against the agency server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAccountManager.class)
public class ProductSearchJobsTest {

    /**
     * Shared by setUp, the default customer search and the criteria-value lookup, so all of them
     * read the same account's stored data.
     */
    private static final String EMAIL = "claire.martin@immo-parc.test";

    private Application app;
    private AgencyServer server;
    private Account account;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Host.startServer();
        // Both steps run before getAccount, which looks up the account under this login once the
        // login is saved.
        AppPreference.get().setLastAccount(EMAIL);
        new AccountHelper().saveClassicLog(EMAIL, "Parc-2024");
        account = new AccountHelper().getAccount(EMAIL);
    }

    @After
    public void tearDown() {
        Host.closeAll();
        server.stop();
    }

    /** The product search cache synced, the results of these criteria as the results screen shows them. */
    private RecyclerView productResults(ProductSearchCriteria criteria) throws Exception {
        // The sync runs first because the results screen lists the ids held in the product search
        // cache that this sync fills.
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_product_cache), new Bundle());
        Activity activity = Host.start(SearchResultActivity.newIntent(app, criteria));
        return activity.findViewById(R.id.recycler);
    }

    @Test
    public void resultsOfTheFiltersAreListed() throws Exception {
        // With countRoom(3, null) both stored products match; the wait ends only once both rows
        // are bound and neither one still reports NO_ID.
        RecyclerView list = productResults(ProductSearchCriteria.newBuilder().useFilter(true).countRoom(3, null).build());
        // Each row shows a progress item (no id) until its product is read.
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2
                && list.getAdapter().getItemId(0) != RecyclerView.NO_ID && list.getAdapter().getItemId(1) != RecyclerView.NO_ID);

        // The default sort (last update) lists the latest updated first.
        assertEquals(1002, list.getAdapter().getItemId(0));
        assertEquals(1001, list.getAdapter().getItemId(1));

        // A star toggled on the sheet of the first shows on its row when back.
        Activity results = (Activity) list.getContext();
        // Clicking the row only records the sheet's intent under Robolectric, so the test starts
        // the sheet itself with Host.start.
        list.getChildAt(0).performClick();
        Intent request = shadowOf(results).getNextStartedActivity();
        Activity sheet = Host.start(request);
        Host.waitFor(() -> "Maison de ville avec jardin".contentEquals(sheet.getTitle()));
        shadowOf(sheet).clickMenuItem(R.id.action_unfavorite);
        // Robolectric delivers no activity result on its own, so the sheet's result code is handed
        // back to the results screen by hand, with no data.
        shadowOf(results).receiveResult(request, shadowOf(sheet).getResultCode(), null);
        Host.waitFor(() -> shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_star_white_24dp);

        // The sort dialog names that sort "Plus récents"; "Prix croissant" lists the cheaper (1001) first.
        shadowOf(results).clickMenuItem(R.id.sort);
        // Lets the sort dialog show before it is fetched as the latest dialog.
        Host.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((CheckBox) Host.find(dialog, "Plus récents")).isChecked());
        Host.click(dialog, "Prix croissant");
        Host.waitFor(() -> list.getAdapter().getItemId(0) == 1001 && list.getAdapter().getItemId(1) == 1002);
    }

    @Test
    public void aSearchMatchingNothingShowsTheEmptyState() throws Exception {
        // With countRoom(9, null) neither product matches, so the empty view is shown and the list
        // is gone.
        RecyclerView list = productResults(ProductSearchCriteria.newBuilder().useFilter(true).countRoom(9, null).build());
        View empty = ((View) list.getParent()).findViewById(R.id.empty);
        Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void productsTheServerFailsToSendShowAnErrorItem() throws Exception {
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_product_cache), new Bundle());
        // The server is stopped after the sync, so the ids of the two matching products are
        // already cached but reading each product fails; each of the two rows then becomes an
        // ErrorItemView instead of showing a product.
        server.stop();
        Activity activity = Host.start(SearchResultActivity.newIntent(app, ProductSearchCriteria.newBuilder().useFilter(true).countRoom(3, null).build()));
        RecyclerView list = activity.findViewById(R.id.recycler);
        Host.waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0) instanceof ErrorItemView && list.getChildAt(1) instanceof ErrorItemView);
    }

    @Test
    public void customerSearchOpensTheCustomerFound() throws Exception {
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_criteria), new Bundle());
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_customer_cache), new Bundle());
        CustomerSearchCriteria criteria = CustomerSearchCriteria.newBuilder().keyword("Durand").build();
        Activity activity = Host.start(CustomerSRActivity.newIntent(app, criteria));
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Only one customer matches the keyword, with id 501; the wait also requires the list to
        // be visible and that row to be bound.
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1 && list.getAdapter().getItemId(0) == 501);

        assertTrue(Host.texts(list).contains("Paul Durand"));
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), opened.getComponent().getClassName());

        // The file of a customer the results listed is whole, read back from its stored copy: its
        // saved search names its criteria, and Léa is attached to Paul.
        Activity file = Host.start(opened);
        file.findViewById(R.id.search_panel).performClick();
        // The wait accepts any text that contains this criterion, since the line that shows it may
        // carry more.
        Host.waitFor(() -> Host.texts(file.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("Type de bien : Maison")));
        file.onBackPressed();
        ((TabLayout) file.findViewById(R.id.tabs)).getTabAt(2).select();
        Host.waitFor(() -> Host.texts(file.getWindow().getDecorView()).contains("Léa Garnier"));
    }

    @Test
    public void customerFiltersMatchTheCustomersSearches() throws Exception {
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_criteria), new Bundle());
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_customer_cache), new Bundle());
        // The contacts page's default filters (flats and houses for sale) find Paul (a house) and
        // Léa (a flat), not Marc, who rents.
        assertEquals(new HashSet<>(Arrays.asList(501L, 502L)), customersFound(CustomerSearchCriteria.defaultSearch(EMAIL)));

        // subList(0, 1) keeps just the first value of that type, so the filter names a single
        // product type; the name check pins which value comes first.
        List<CriteriaVal> flats = CriteriaValDBHelper.getInstance(EMAIL).getByType("27").subList(0, 1);
        assertEquals("Appartement", flats.get(0).getName());
        // A sale search with only that product type leaves one customer, 502.
        assertEquals(Collections.singleton(502L),
                customersFound(CustomerSearchCriteria.newBuilder().useFilter(true).isSaleType(true).productType(flats).build()));
    }

    /** The ids of the customers that the results screen lists for these criteria. */
    private Set<Long> customersFound(CustomerSearchCriteria criteria) {
        RecyclerView list = Host.start(CustomerSRActivity.newIntent(app, criteria)).findViewById(R.id.recycler);
        Set<Long> ids = new HashSet<>();
        // Each poll rebuilds the set from the bound rows. The wait ends once the list shows, no
        // row is still a progress item (NO_ID), and the distinct ids match the adapter's item
        // count. Only bound children are read, so a result scrolled out of view would keep the
        // wait going.
        Host.waitFor(() -> {
            ids.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                ids.add(list.getAdapter().getItemId(i));
            }
            return list.getVisibility() == View.VISIBLE && !ids.contains(RecyclerView.NO_ID) && ids.size() == list.getAdapter().getItemCount();
        });
        // The set holds the ids from the last poll, the one that passed.
        return ids;
    }

    @Test
    public void productSheetOpensFromItsLinkAndIsBookmarked() throws Exception {
        // setPackage limits the lookup to this app, so the resolve checks that the manifest routes
        // this link to the product sheet.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("immofacile://product/1002")).setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(ProductActivity.class.getName(), handler.activityInfo.name);

        // The sheet is built straight from the link intent, so it takes the product id from the
        // link itself.
        Activity activity = Robolectric.buildActivity(ProductActivity.class, link).setup().get();
        Host.waitFor(() -> "Maison de ville avec jardin".contentEquals(activity.getTitle()));

        // "Add to bookmarks" (shown while not bookmarked) tells the caller the bookmarks changed.
        shadowOf(activity).clickMenuItem(R.id.action_unfavorite);
        // Waits for the result code the sheet sets once the bookmark change is done.
        Host.waitFor(() -> shadowOf(activity).getResultCode() == ProductActivity.RESULT_UPDATED);
    }
}
