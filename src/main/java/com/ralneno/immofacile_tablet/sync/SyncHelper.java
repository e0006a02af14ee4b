/*
 * Manages Android sync adapter settings and sync requests for one account across eight
 * authorities: document, draft, product, product cache, customer, customer cache, criteria and
 * config. The launch*IfNeeded methods ask for an immediate, expedited sync through SyncRequest,
 * but only when a stored "synced" flag is false and no sync for that authority is already running.
 * initSyncIfNeeded sets the periodic polls, the syncable state and automatic sync for every
 * authority, and cancelSyncAdapters undoes all three. scheduleInitSyncIfNeeded sets an alarm at
 * the next 08:00 or 20:00 boundary that delivers the intent from SchedulingService.checkSync.
 * Draft and picture uploads can also be queued as GcmNetworkManager one-off tasks handled by
 * TaskService.
 */
package com.ralneno.immofacile_tablet.sync;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.service.SchedulingService;
import com.ralneno.immofacile_tablet.service.TaskService;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalTime;

import static android.content.ContentResolver.addPeriodicSync;
import static android.content.ContentResolver.getPeriodicSyncs;
import static android.content.ContentResolver.isSyncActive;
import static android.content.ContentResolver.removePeriodicSync;
import static android.content.ContentResolver.setIsSyncable;
import static android.content.ContentResolver.setSyncAutomatically;

public class SyncHelper {

    /**
     * Local times of day that bound the daytime window. They set the alarm targets in
     * scheduleInitSyncIfNeeded and the window in which the last-used account gets 2-hour polls.
     */
    private static final LocalTime morning = new LocalTime(8,0,0,0);
    private static final LocalTime night = new LocalTime(20,0,0,0);

    /**
     * Reads the per-account SyncPreference flag, keyed by account name. The isSyncActive check
     * keeps an already running criteria sync from being requested a second time.
     */
    public static void launchCriteriaSyncIfNeeded(Account account) {
        if (!SyncPreference.get(account.name).isCriteriaSynced()
                && !isSyncActive(account, SyncRequest.authorityFor(SyncRequest.Type.CRITERIA))) {
            new SyncRequest.Builder().type(SyncRequest.Type.CRITERIA).account(account)
                    .forceInstant(true).build().sync();
        }
    }

    public static void launchConfigSyncIfNeeded(Account account) {
        if (!SyncPreference.get(account.name).isConfigSynced()
                && !isSyncActive(account, SyncRequest.authorityFor(SyncRequest.Type.CONFIG))) {
            new SyncRequest.Builder().type(SyncRequest.Type.CONFIG).account(account)
                    .forceInstant(true).build().sync();
        }
    }

    /**
     * The product flag comes from GeneralSyncPreference.get(), which takes no account name, so one
     * flag is read for every account.
     */
    public static void launchProductSyncIfNeeded(Account account) {
        if (!GeneralSyncPreference.get().isProductSynced()
                && !isSyncActive(account, SyncRequest.authorityFor(SyncRequest.Type.PRODUCT))) {
            new SyncRequest.Builder().type(SyncRequest.Type.PRODUCT).account(account).forceInstant(true).build().sync();
        }
    }

    /**
     * Checks the same isProductSynced flag as the product launcher. Only the isSyncActive check
     * looks at the cache authority.
     */
    public static void launchProductCacheSyncIfNeeded(Account account) {
        if (!GeneralSyncPreference.get().isProductSynced()
                && !isSyncActive(account, SyncRequest.authorityFor(SyncRequest.Type.PRODUCT_CACHE))) {
            new SyncRequest.Builder().type(SyncRequest.Type.PRODUCT_CACHE).account(account).forceInstant(true).build().sync();
        }
    }

    /**
     * Like the product pair, both customer launchers share the single isCustomerSynced flag from
     * GeneralSyncPreference.
     */
    public static void launchCustomerSyncIfNeeded(Account account) {
        if (!GeneralSyncPreference.get().isCustomerSynced()
                && !isSyncActive(account, SyncRequest.authorityFor(SyncRequest.Type.CUSTOMER))) {
            new SyncRequest.Builder().type(SyncRequest.Type.CUSTOMER).account(account).forceInstant(true).build().sync();
        }
    }

    public static void launchCustomerCacheSyncIfNeeded(Account account) {
        if (!GeneralSyncPreference.get().isCustomerSynced()
                && !isSyncActive(account, SyncRequest.authorityFor(SyncRequest.Type.CUSTOMER_CACHE))) {
            new SyncRequest.Builder().type(SyncRequest.Type.CUSTOMER_CACHE).account(account).forceInstant(true).build().sync();
        }
    }

    /**
     * Applies the same three steps to each of the eight authorities. It marks the authority not
     * syncable (0), turns off automatic sync and removes the periodic sync. Bundle.EMPTY is passed
     * because Android matches periodic syncs by account, authority and extras, and
     * initPeriodicSync always registers them with Bundle.EMPTY.
     */
    public static void cancelSyncAdapters(Account account) { //Cancel periodic sync, syncable state and automatic sync
        String authorityDocument = MyApplication.getContext().getString(R.string.authority_sync_document);
        setIsSyncable(account, authorityDocument, 0);
        setSyncAutomatically(account, authorityDocument, false);
        removePeriodicSync(account, authorityDocument, Bundle.EMPTY);

        String authorityPending = MyApplication.getContext().getString(R.string.authority_sync_draft);
        setIsSyncable(account, authorityPending, 0);
        setSyncAutomatically(account, authorityPending, false);
        removePeriodicSync(account, authorityPending, Bundle.EMPTY);

        String authorityProduct = MyApplication.getContext().getString(R.string.authority_sync_product);
        setIsSyncable(account, authorityProduct, 0);
        setSyncAutomatically(account, authorityProduct, false);
        removePeriodicSync(account, authorityProduct, Bundle.EMPTY);

        String authorityProductCache = MyApplication.getContext().getString(R.string.authority_sync_product_cache);
        setIsSyncable(account, authorityProductCache, 0);
        setSyncAutomatically(account, authorityProductCache, false);
        removePeriodicSync(account, authorityProductCache, Bundle.EMPTY);

        String authorityCustomer = MyApplication.getContext().getString(R.string.authority_sync_customer);
        setIsSyncable(account, authorityCustomer, 0);
        setSyncAutomatically(account, authorityCustomer, false);
        removePeriodicSync(account, authorityCustomer, Bundle.EMPTY);

        String authorityCustomerCache = MyApplication.getContext().getString(R.string.authority_sync_customer_cache);
        setIsSyncable(account, authorityCustomerCache, 0);
        setSyncAutomatically(account, authorityCustomerCache, false);
        removePeriodicSync(account, authorityCustomerCache, Bundle.EMPTY);

        String authorityCriteria = MyApplication.getContext().getString(R.string.authority_sync_criteria);
        setIsSyncable(account, authorityCriteria, 0);
        setSyncAutomatically(account, authorityCriteria, false);
        removePeriodicSync(account, authorityCriteria, Bundle.EMPTY);

        String authorityConfig = MyApplication.getContext().getString(R.string.authority_sync_config);
        setIsSyncable(account, authorityConfig, 0);
        setSyncAutomatically(account, authorityConfig, false);
        removePeriodicSync(account, authorityConfig, Bundle.EMPTY);
    }

    /**
     * Picks the next boundary after now. At 07:30 it picks today 08:00, at 14:00 today 20:00, and
     * at 21:00 tomorrow 08:00. At exactly 08:00 isBefore is false, so the target becomes 20:00 of
     * the same day. It schedules on every call; no existing alarm is checked.
     */
    public static void scheduleInitSyncIfNeeded() {

        DateTime date;

        if (DateTime.now().isBefore(DateTime.now().withTime(morning))) {
            date = DateTime.now().withTime(morning);
        }
        else if (DateTime.now().isBefore(DateTime.now().withTime(night))) {
            date = DateTime.now().withTime(night);
        }
        else {
            date = DateTime.now().plusDays(1).withTime(morning);
        }

        Context context = MyApplication.getContext();
        AlarmManager alarmManager = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        // The fixed request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call. AlarmManager.set then replaces the earlier alarm instead of adding another.
        PendingIntent alarmIntent = PendingIntent.getService(context, 0, SchedulingService.checkSync(context),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC alarms do not wake the device; if it is asleep at the target time, the intent is
        // delivered at the next wake.
        alarmManager.set(AlarmManager.RTC, date.getMillis(), alarmIntent);

        Crashlytics.log(Log.INFO, "sync", "Next check sync scheduling at " + date);
    }

    /**
     * Brings one account's sync setup into the expected state without touching settings that
     * already match. Periodic polls are handled first, then syncable flags, then automatic sync.
     */
    public static void initSyncIfNeeded(Account account) {

        String password = new AccountHelper().getPassword(account);

        // An account with no stored password returns here with all its sync settings left exactly
        // as they were.
        if (StringUtils.isEmpty(password)) return;

        Context context = MyApplication.getContext();

        String authorityDocument = context.getString(R.string.authority_sync_document);
        String authorityDraft = context.getString(R.string.authority_sync_draft);
        String authorityProduct = context.getString(R.string.authority_sync_product);
        String authorityProductCache = context.getString(R.string.authority_sync_product_cache);
        String authorityCustomer = context.getString(R.string.authority_sync_customer);
        String authorityCustomerCache = context.getString(R.string.authority_sync_customer_cache);
        String authorityCriteria = context.getString(R.string.authority_sync_criteria);
        String authorityConfig = context.getString(R.string.authority_sync_config);

        // For the last-used account, Joda's Interval includes 08:00 and excludes 20:00. Inside
        // that window the document, product and customer authorities (with their caches) poll
        // every 7200 s (2 h). Outside it their periodic syncs are removed. Any other account polls
        // those five authorities every 86400 s (1 day) at any hour.
        if (account.name.equals(AppPreference.get().getLastAccount())) {
            if (new Interval(DateTime.now().withTime(morning), DateTime.now().withTime(night)).contains(DateTime.now())) {
                checkPeriodicSync(account, authorityDocument, 7200L);
                checkPeriodicSync(account, authorityProduct, 7200L);
                checkPeriodicSync(account, authorityProductCache, 7200L);
                checkPeriodicSync(account, authorityCustomer, 7200L);
                checkPeriodicSync(account, authorityCustomerCache, 7200L);
            } else {
                removePeriodicSync(account, authorityDocument, Bundle.EMPTY);
                removePeriodicSync(account, authorityProduct, Bundle.EMPTY);
                removePeriodicSync(account, authorityProductCache, Bundle.EMPTY);
                removePeriodicSync(account, authorityCustomer, Bundle.EMPTY);
                removePeriodicSync(account, authorityCustomerCache, Bundle.EMPTY);
            }
        } else {
            checkPeriodicSync(account, authorityDocument, 86400L);
            checkPeriodicSync(account, authorityProduct, 86400L);
            checkPeriodicSync(account, authorityProductCache, 86400L);
            checkPeriodicSync(account, authorityCustomer, 86400L);
            checkPeriodicSync(account, authorityCustomerCache, 86400L);
        }

        // Draft, criteria and config periodic syncs are created only when none exists. An existing
        // entry keeps its period even if it differs from the fixed one in the init methods.
        if (getPeriodicSyncs(account, authorityDraft).isEmpty())
            initSyncDraft(account);

        if (getPeriodicSyncs(account, authorityCriteria).isEmpty())
            initSyncCriteria(account);

        if (getPeriodicSyncs(account, authorityConfig).isEmpty())
            initSyncConfig(account);


        // Only a value of exactly 0, as left by cancelSyncAdapters, is switched to 1. An unknown
        // state (negative) is left as it is. Authorities that were just given a periodic sync
        // already got syncable 1 inside initPeriodicSync.
        if (ContentResolver.getIsSyncable(account, authorityDocument) == 0) {
            setIsSyncable(account, authorityDocument, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable document");
        }

        if (ContentResolver.getIsSyncable(account, authorityDraft) == 0) {
            setIsSyncable(account, authorityDraft, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable pending product");
        }

        if (ContentResolver.getIsSyncable(account, authorityProduct) == 0) {
            setIsSyncable(account, authorityProduct, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable product");
        }

        if (ContentResolver.getIsSyncable(account, authorityProductCache) == 0) {
            setIsSyncable(account, authorityProductCache, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable product");
        }

        if (ContentResolver.getIsSyncable(account, authorityCustomer) == 0) {
            setIsSyncable(account, authorityCustomer, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable customer");
        }

        if (ContentResolver.getIsSyncable(account, authorityCustomerCache) == 0) {
            setIsSyncable(account, authorityCustomerCache, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable customer");
        }

        if (ContentResolver.getIsSyncable(account, authorityCriteria) == 0) {
            setIsSyncable(account, authorityCriteria, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable criteria");
        }

        if (ContentResolver.getIsSyncable(account, authorityConfig) == 0) {
            setIsSyncable(account, authorityConfig, 1);
            Crashlytics.log(Log.INFO, "sync", "set syncable config");
        }

        // Re-enables automatic sync where it is off. This mainly matters for authorities whose
        // periodic entry already existed, since initPeriodicSync enables it for new entries. In
        // the night branch the five removed authorities still end up syncable and automatic, just
        // without a periodic poll.
        if (!ContentResolver.getSyncAutomatically(account, authorityDocument)) {
            setSyncAutomatically(account, authorityDocument, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically document");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityDraft)) {
            setSyncAutomatically(account, authorityDraft, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically pending product");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityProduct)) {
            setSyncAutomatically(account, authorityProduct, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically product");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityProductCache)) {
            setSyncAutomatically(account, authorityProductCache, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically product cache");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityCustomer)) {
            setSyncAutomatically(account, authorityCustomer, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically customer");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityCustomerCache)) {
            setSyncAutomatically(account, authorityCustomerCache, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically customer cache");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityCriteria)) {
            setSyncAutomatically(account, authorityCriteria, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically criteria");
        }

        if (!ContentResolver.getSyncAutomatically(account, authorityConfig)) {
            setSyncAutomatically(account, authorityConfig, true);
            Crashlytics.log(Log.INFO, "sync", "set sync automatically config");
        }
    }

    /**
     * Sync is by default syncable when user is online
     */
    public static void syncDraft(Context context) {

        // A one-off task that runs on any connected network, with or without charging.
        // setPersisted keeps it across reboots. setUpdateCurrent replaces a pending task with the
        // same "sync_draft" tag, so repeated calls leave one queued task. TaskService receives it
        // somewhere between 60 s and 43200 s (12 h) from now.
        OneoffTask task = new OneoffTask.Builder()
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .setRequiresCharging(false)
                .setTag("sync_draft")
                .setUpdateCurrent(true)
                .setPersisted(true)
                .setService(TaskService.class)
                .setExecutionWindow(60, 43200) //From 1 min to 12h
                .build();

        GcmNetworkManager.getInstance(context).schedule(task);


        Crashlytics.log(Log.INFO, "sync", "Request global draft sync");
    }

    /**
     * Looks up the account by name and requests an immediate draft sync with the should_notify
     * extra set to false. If the lookup gives null, SyncRequest.sync throws
     * IllegalArgumentException.
     */
    public static void syncDraft(String lastAccount) {
        Account account = new AccountHelper().getAccount(lastAccount);
        new SyncRequest.Builder()
                .account(account)
                .authority(MyApplication.getContext().getString(R.string.authority_sync_draft))
                .shouldNotify(false)
                .forceInstant(true)
                .build().sync();

        Crashlytics.log(Log.INFO, "sync", "Request draft sync");
    }

    /**
     * Period is in seconds. Because the extras are always Bundle.EMPTY, Android updates the period
     * of an existing entry for the same account and authority rather than adding a second one.
     */
    private static void initPeriodicSync(Account account, String authority, long pollFrequency) {
        setIsSyncable(account, authority, 1);
        setSyncAutomatically(account, authority, true);
        addPeriodicSync(account, authority, Bundle.EMPTY, pollFrequency);
    }

    /**
     * Unlike the draft, criteria and config initializers, the document, product and customer ones
     * take the period from the caller.
     */
    public static void initSyncDocument(Account account, long pollFrequency) {
        initPeriodicSync(account,
                MyApplication.getContext().getString(R.string.authority_sync_document),
                pollFrequency);

        Crashlytics.log(Log.INFO, "sync", "init periodic document sync");
    }

    /**
     * 7200 s is 2 hours.
     */
    public static void initSyncDraft(Account account) {
        initPeriodicSync(account,
                MyApplication.getContext().getString(R.string.authority_sync_draft),
                7200L);

        Crashlytics.log(Log.INFO, "sync", "init periodic pending product sync");
    }

    public static void initSyncProduct(Account account, long pollFrequency) {
        initPeriodicSync(account,
                MyApplication.getContext().getString(R.string.authority_sync_product),
                pollFrequency);

        Crashlytics.log(Log.INFO, "sync", "init periodic product sync");
    }

    public static void initSyncCustomer(Account account, long pollFrequency) {
        initPeriodicSync(account,
                MyApplication.getContext().getString(R.string.authority_sync_customer),
                pollFrequency);

        Crashlytics.log(Log.INFO, "sync", "init periodic customer sync");
    }

    /**
     * 604800 s is 7 days (7 × 86400).
     */
    public static void initSyncCriteria(Account account) {
        initPeriodicSync(account,
                MyApplication.getContext().getString(R.string.authority_sync_criteria),
                604800L);

        Crashlytics.log(Log.INFO, "sync", "init periodic criteria sync");
    }

    /**
     * 86400 s is 1 day.
     */
    public static void initSyncConfig(Account account) {
        initPeriodicSync(account,
                MyApplication.getContext().getString(R.string.authority_sync_config),
                86400L);

        Crashlytics.log(Log.INFO, "sync", "init periodic config sync");
    }

    /**
     * Picture synchro must be scheduled only when unmetered network
     */
    public static void syncPictures(Context context) {
        // Waits for an unmetered network and charging, and may start at once (window 0 to 43200
        // s). The "sync_picture" tag differs from "sync_draft", so a picture task and a draft task
        // can be pending together, and each tag replaces only its own earlier task.
        OneoffTask task = new OneoffTask.Builder()
                .setRequiredNetwork(Task.NETWORK_STATE_UNMETERED)
                .setRequiresCharging(true)
                .setTag("sync_picture")
                .setUpdateCurrent(true)
                .setPersisted(true)
                .setService(TaskService.class)
                .setExecutionWindow(0, 43200) //up to 12h
                .build();

                GcmNetworkManager.getInstance(context).schedule(task);


        Crashlytics.log(Log.INFO, "sync", "Request picture sync");
    }

    /**
     * Creates the periodic sync if none exists. Otherwise it compares only the first entry's
     * period with the requested one. For example, an existing 86400 entry asked for 7200 is
     * removed and re-added at 7200, while an existing 7200 entry is left untouched.
     */
    private static void checkPeriodicSync(Account account, String authority, long pollFrequency) {
        if (getPeriodicSyncs(account, authority).isEmpty())
            initPeriodicSync(account, authority, pollFrequency);
        else if (getPeriodicSyncs(account, authority).get(0).period != pollFrequency) {
            removePeriodicSync(account, authority, Bundle.EMPTY);
            initPeriodicSync(account, authority, pollFrequency);
        }
    }
}
