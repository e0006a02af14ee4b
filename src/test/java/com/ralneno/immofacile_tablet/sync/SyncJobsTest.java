/*
 * Each test starts from one saved account for the same agent email, marked as the last account,
 * with a freshly started server and Robolectric's log captured. Tests change the server's JSON
 * store in place with serverRecord and removeServerRecord, run a sync through sync, and then
 * assert on local databases, preferences and the counts lastSyncCounts extracts from the log.
 * Background tasks are caught as started service intents, and are run by hand until the service
 * stops itself. A test may fix the clock; tearDown returns it to the system clock.
 */
package com.ralneno.immofacile_tablet.sync;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_72;
import com.ralneno.immofacile_tablet.util.picture.PictureRepository;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestTextValue;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestTextValue_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.service.SchedulingService;
import com.ralneno.immofacile_tablet.service.TaskService;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The sync jobs as the app runs them for a logged-in agent: set up by SyncHelper when the account
 * is saved, each adapter run as the system runs it (SyncHost binds its declared service) against
 * the agency server stand-in, the background tasks handed by GcmNetworkManager to TaskService,
 * and the local databases read back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private static final String EMAIL = "claire.martin@immo-parc.test";

    private Application app;
    private AgencyServer server;
    private Account account;

    @Before
    public void setUp() throws Exception {
        // The application doubles as the context for resources, system services and
        // started-service checks.
        app = RuntimeEnvironment.getApplication();
        server = Host.startServer();
        // Messages are kept by ShadowLog either way, and lastSyncCounts reads them from there;
        // this also prints them while tests run.
        ShadowLog.stream = System.out;
        AppPreference.get().setLastAccount(EMAIL);
        // Saving the account is what registers its syncs and periodic schedules, as the first test
        // checks straight after setUp.
        new AccountHelper().saveClassicLog(EMAIL, "Parc-2024");
        // Reads back the account just saved, so every test shares this one account.
        account = new AccountHelper().getAccount(EMAIL);
    }

    @After
    public void tearDown() throws Exception {
        // Stops whichever instance is current; a test that stops the server restarts it before
        // ending.
        server.stop();
        // Undoes any fixed clock set by a test, which would otherwise leak into the next one.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private void sync(int authority) throws Exception {
        // Takes a string resource id for the authority and resolves it to its text before handing
        // it to SyncHost.
        SyncHost.sync(app, account, app.getString(authority), new Bundle());
    }

    private ObjectNode serverRecord(String kind, String idKey, long id) {
        // Iterating over a missing kind finds nothing, so an unknown kind or id ends in the
        // AssertionError below.
        for (JsonNode record : server.store.root.path(kind)) {
            if (record.path(idKey).asLong() == id) {
                // Returns the live node inside the store, so put on it changes what the server
                // holds.
                return (ObjectNode) record;
            }
        }
        throw new AssertionError(kind + " " + id);
    }

    private void removeServerRecord(String kind, String idKey, long id) {
        ArrayNode records = (ArrayNode) server.store.root.path(kind);
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).path(idKey).asLong() == id) {
                // Removes only the first match; when there is no match the method returns
                // silently.
                records.remove(i);
                return;
            }
        }
    }

    /** The counts the adapter logged at its end, e.g. "create[3] update[0] delete[0]". */
    private String lastSyncCounts(String what) {
        // Collects every message starting with the prefix, across all syncs run so far in the
        // test.
        List<String> lines = ShadowLog.getLogs().stream().map(log -> log.msg)
                .filter(msg -> msg != null && msg.startsWith(what)).collect(Collectors.toList());
        // Only the most recent run counts; when no message matches, get(-1) throws
        // IndexOutOfBoundsException.
        String last = lines.get(lines.size() - 1);
        // Keeps everything from "create[" on, so a message ending in "create[0] update[1]
        // delete[1]" gives exactly that text.
        return last.substring(last.indexOf("create["));
    }

    @Test
    public void savingTheAccountSetsUpItsSyncsAndTheScheduledCheckFollowsTheDay() throws Exception {
        String product = app.getString(R.string.authority_sync_product);
        assertTrue(ContentResolver.getSyncAutomatically(account, product));
        assertEquals(1, ContentResolver.getPeriodicSyncs(account, app.getString(R.string.authority_sync_draft)).size());
        // 604800 s is 7 days: criteria sync weekly, while config's 86400 s makes it sync once a
        // day.
        assertEquals(604800L, ContentResolver.getPeriodicSyncs(account, app.getString(R.string.authority_sync_criteria)).get(0).period);
        assertEquals(86400L, ContentResolver.getPeriodicSyncs(account, app.getString(R.string.authority_sync_config)).get(0).period);

        // 10:00, the last account: its data syncs every 2 h; the check is armed for 20:00.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 14, 10, 0).getMillis());
        SyncHelper.initSyncIfNeeded(account);
        // 7200 s is the 2 h period of daytime data syncs.
        assertEquals(7200L, ContentResolver.getPeriodicSyncs(account, product).get(0).period);
        assertEquals(1, ContentResolver.getIsSyncable(account, product));
        SyncHelper.scheduleInitSyncIfNeeded();
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(new DateTime(2026, 12, 14, 20, 0).getMillis(), alarm.triggerAtTime);

        // At 21:00 the alarm's check runs: no periodic data sync at night, next check at 08:00.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 14, 21, 0).getMillis());
        // The intent the alarm would deliver is taken from its PendingIntent and handed to the
        // service by hand.
        Intent check = ((ShadowPendingIntent) shadowOf(alarm.operation)).getSavedIntent();
        SchedulingService service = Robolectric.buildService(SchedulingService.class, check).create().get();
        service.onStartCommand(check, 0, 1);
        // The check runs asynchronously, so each of its effects is awaited before the alarm time
        // is asserted.
        Host.waitFor(() -> ContentResolver.getPeriodicSyncs(account, product).isEmpty());
        Host.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(new DateTime(2026, 12, 15, 8, 0).getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        // A screen asking for the criteria when they are not synced yet: one expedited request.
        SyncHelper.launchCriteriaSyncIfNeeded(account);
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, app.getString(R.string.authority_sync_criteria));
        // syncRequests counts requests made for this account and authority; exactly one is
        // expected.
        assertEquals(1, status.syncRequests);
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));
    }

    @Test
    public void configSyncStoresTheAgencySettings() throws Exception {
        // Runs only the config adapter; every value below is read back through ConfigPreference
        // for this account.
        sync(R.string.authority_sync_config);

        ConfigPreference config = ConfigPreference.get(account);
        assertTrue(config.showMentionFAI());
        assertTrue(config.loyerHc());
        assertEquals(Arrays.asList("C_999"), config.excludedCriteria());
        assertEquals(1280, config.getMaxPictureWidth());
        assertTrue(config.isProspectionUsed());
        // The synced flag is set as well as the values.
        assertTrue(SyncPreference.get(account).isConfigSynced());
    }

    @Test
    public void criteriaSyncStoresTheValuesAndTheReferenceCache() throws Exception {
        sync(R.string.authority_sync_criteria);

        // Values are grouped by criterion type id; for type 27 the three names are expected in
        // this order.
        List<CriteriaVal> types = CriteriaValDBHelper.getInstance(EMAIL).getByType("27");
        assertEquals(Arrays.asList("Appartement", "Maison", "Programme neuf"), types.stream().map(CriteriaVal::getName).collect(Collectors.toList()));
        assertEquals("Transaction", CriteriaValDBHelper.getInstance(EMAIL).getCriteriaDescription(28).getName());
        assertTrue(SyncPreference.get(account).isCriteriaSynced());
        assertTrue(CacheManager.getInstance(EMAIL).hasData());
        // The reference cache is filled by the same criteria sync and is expected to hold 3
        // categories.
        assertEquals(3, CacheManager.getInstance(EMAIL).data().blockingGet().getCategories().size());
    }

    @Test
    public void productSyncRefreshesTheProductsOpenedThisWeekAndDropsTheGoneOnes() throws Exception {
        // The agent opened 1001 today; 1002 and 1003 were only stored.
        ProductDBHelper products = ProductDBHelper.getInstance();
        // Fetched from the server before any change, so the local copies start equal to it.
        List<Product> fetched = RetrofitAPI.get().withOwner(EMAIL).getProductApi(false)
                .getProducts(Arrays.asList(1001L, 1002L, 1003L)).blockingGet().body();
        products.insert(fetched);
        // Only 1001 is marked as opened, at the current time.
        products.opened(EMAIL, products.getProduct(1001), DateTime.now(), 1);

        // Moving last_update later is what makes a record count as changed on the server.
        serverRecord("products", "products_id", 1001).put("last_update", "2026-12-10 10:00:00").put("products_price", 239000);
        serverRecord("products", "products_id", 1003).put("last_update", "2026-12-10 10:00:00").put("products_price", 850);
        removeServerRecord("products", "products_id", 1002);
        sync(R.string.authority_sync_product);

        // 1001, opened and changed, takes the new price; 1002 is deleted; 1003, changed but never
        // opened, keeps its stored price rather than the 850 now on the server, hence update[1]
        // delete[1].
        assertEquals(239000f, products.getProduct(1001).getPrice(), 0f);
        assertNull(products.getProduct(1002));
        assertEquals(890f, products.getProduct(1003).getPrice(), 0f);
        assertEquals("create[0] update[1] delete[1]", lastSyncCounts("Search product synced"));

        // A second run with nothing changed reports zero for all three counts.
        sync(R.string.authority_sync_product);
        assertEquals("create[0] update[0] delete[0]", lastSyncCounts("Search product synced"));
    }

    @Test
    public void productSearchCacheSyncFetchesTheSiteThenOnlyWhatChanged() throws Exception {
        // The first run on an empty cache creates all three of the site's products.
        sync(R.string.authority_sync_product_cache);
        assertEquals(Arrays.asList(1001L, 1002L, 1003L), cachedProductIds());
        assertEquals("create[3] update[0] delete[0]", lastSyncCounts("Search cache product synced"));
        assertTrue(GeneralSyncPreference.get().isProductSynced());

        serverRecord("products", "products_id", 1002).put("last_update", "2026-12-10 10:00:00").put("products_price", 499000);
        // Only 1002's last_update moved, so exactly one update is expected.
        sync(R.string.authority_sync_product_cache);
        assertEquals("create[0] update[1] delete[0]", lastSyncCounts("Search cache product synced"));
        assertEquals(499000f, cachedProduct(1002).getPrice(), 0f);

        // The server is gone: the local cache stays as it was.
        server.stop();
        // With the server stopped, the sync cannot reach it and the cache must stay intact.
        sync(R.string.authority_sync_product_cache);
        assertEquals(Arrays.asList(1001L, 1002L, 1003L), cachedProductIds());
        // Restarted so that tearDown has a running instance to stop.
        server = Host.startServer();
    }

    @Test
    public void customerSyncRefreshesTheCustomersOpenedThisWeekAndDropsTheGoneOnes() throws Exception {
        CustomerDBHelper customers = CustomerDBHelper.getInstance();
        // Customers are fetched before any change, so local copies start equal to the server's.
        customers.insert(RetrofitAPI.get().withOwner(EMAIL).getCustomerApi(false)
                .getCustomers(Arrays.asList(501L, 502L, 503L)).blockingGet().body());
        // Only 501 is marked as opened.
        customers.opened(EMAIL, 501, DateTime.now(), 1);
        // A saved search's value that the tablet holds otherwise than the server is stored over.
        RequestTextValue house = SQLite.select().from(RequestTextValue.class).where(RequestTextValue_Table.id.is(311L)).querySingle();
        // Row 311 is changed locally to 1; after the sync it must hold the value 2 again.
        house.setValue("1");
        house.update();

        serverRecord("customers", "customers_id", 501).put("last_update", "2026-12-10 10:00:00").put("customers_telephone", "0611223344");
        serverRecord("customers", "customers_id", 503).put("last_update", "2026-12-10 10:00:00").put("customers_telephone", "0699887766");
        removeServerRecord("customers", "customers_id", 502);
        sync(R.string.authority_sync_customer);

        assertEquals("0611223344", CustomerDBHelper.getCustomer(501).getPhone());
        assertEquals("2", SQLite.select().from(RequestTextValue.class).where(RequestTextValue_Table.id.is(311L)).querySingle().getValue());
        assertNull(CustomerDBHelper.getCustomer(502));
        // 503 changed on the server but was never opened, so its stored phone stays.
        assertEquals("0472000503", CustomerDBHelper.getCustomer(503).getPhone());
        assertEquals("create[0] update[1] delete[1]", lastSyncCounts("Search customer synced"));
    }

    @Test
    public void customerSearchCacheSyncFetchesTheSiteThenOnlyWhatChanged() throws Exception {
        // The first run on an empty cache creates all three customers.
        sync(R.string.authority_sync_customer_cache);
        assertEquals(Arrays.asList(501L, 502L, 503L), cachedCustomers().stream().map(CustomerSearchCache::getId).collect(Collectors.toList()));
        assertEquals("create[3] update[0] delete[0]", lastSyncCounts("Search cache customer synced"));
        assertTrue(GeneralSyncPreference.get().isCustomerSynced());

        serverRecord("customers", "customers_id", 502).put("last_update", "2026-12-10 10:00:00").put("customers_lastname", "Garnier-Roux");
        removeServerRecord("customers", "customers_id", 503);
        sync(R.string.authority_sync_customer_cache);
        assertEquals("create[0] update[1] delete[1]", lastSyncCounts("Search cache customer synced"));
        // Index 1 is 502, because cachedCustomers sorts by id and 503 has been deleted.
        assertEquals("Garnier-Roux", cachedCustomers().get(1).getLastName());
    }

    @Test
    public void pictureTaskKeepsTheStoredProductsPicturesOffline() throws Exception {
        ProductDBHelper.getInstance().insert(RetrofitAPI.get().withOwner(EMAIL).getProductApi(false)
                .getProducts(Arrays.asList(1001L, 1003L)).blockingGet().body());

        // Only schedules the task; runTask waits for it to be started, then runs it.
        SyncHelper.syncPictures(app);
        runTask(TaskService.TASK_PICTURE);

        PictureRepository repository = PictureRepositoryFactory.getGlobalRepository();
        for (String url : new String[]{"products/1001.jpg", "products/1003.jpg", "products/1003-2.jpg"}) {
            // Each stored product's pictures, including 1003's second one, must be held by the
            // global repository.
            assertTrue(url, repository.isAvailable(Uri.parse("http://127.0.0.1:8089/images/" + url)));
        }
    }

    @Test
    public void migration72TaskGivesTheDraftsTheReferenceOnceTheServerAnswers() throws Exception {
        ProductDraft draft = DraftDBHelper.getInstance(EMAIL).saveAsDraft(new Bien());
        // The server is down when the migration runs, so the reference can only be given later by
        // its task.
        server.stop();
        AppMigration_72.perform();
        // Captures the task's intent now but holds it until the server is back.
        Intent task = startedTask(TaskService.TASK_APP_MIGRATION_72);

        server = Host.startServer();
        runTask(task);
        // The draft gains its reference info once the task has run against the restarted server.
        assertNotNull(DraftDBHelper.getInstance(EMAIL).getDraft(draft.getId()).getBien().getBtiInfo());
    }

    /** Waits for GcmNetworkManager to hand the task to TaskService, and runs it there. */
    private void runTask(String tag) throws Exception {
        // Waits for the service start carrying this tag, then runs the service on it.
        runTask(startedTask(tag));
    }

    /**
     * Returns the first started service whose tag extra equals tag; starts with other tags are
     * taken off the queue and skipped.
     */
    private Intent startedTask(String tag) throws Exception {
        Intent[] started = new Intent[1];
        Host.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && tag.equals(next.getStringExtra("tag"))) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Fails unless the task was routed to TaskService.
        assertEquals(TaskService.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private void runTask(Intent started) throws Exception {
        // create() runs onCreate; onStartCommand is then called by hand with start id 1.
        org.robolectric.android.controller.ServiceController<TaskService> task = Robolectric.buildService(TaskService.class, started).create();
        task.get().onStartCommand(started, 0, 1);
        // The task counts as done only when the service stops itself.
        Host.waitFor(() -> shadowOf(task.get()).isStoppedBySelf());
    }

    private static List<CustomerSearchCache> cachedCustomers() {
        // Sorted by id, so list positions are stable whatever order the query returns.
        return SQLite.select().from(CustomerSearchCache.class).queryList().stream()
                .sorted(java.util.Comparator.comparing(CustomerSearchCache::getId)).collect(Collectors.toList());
    }

    private static List<Long> cachedProductIds() {
        // Returned sorted, so they can be compared with an ordered list.
        return SQLite.select().from(ProductSearchCache.class).queryList().stream()
                .map(ProductSearchCache::getId).sorted().collect(Collectors.toList());
    }

    private static ProductSearchCache cachedProduct(long id) {
        // get() throws NoSuchElementException when no cached product has this id.
        return SQLite.select().from(ProductSearchCache.class).queryList().stream()
                .filter(p -> p.getId() == id).findFirst().get();
    }

}
