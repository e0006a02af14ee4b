/*
 * Refreshes the local customer search cache for an account. A static flag, checked and set under
 * the class lock, lets only one run proceed at a time across all instances and accounts; a
 * concurrent call returns at once. CustomerCacheSyncCalculator computes a sync performer, whose
 * operation stream runs on a new thread while this thread blocks on it. A cached copy of the
 * stream that swallows errors drives the create/update/delete counters and the progress emitter.
 * On a SQLite constraint failure the cache is wiped and a new customer-cache sync is requested.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.ralneno.immofacile_tablet.sync.calculator.CustomerCacheSyncCalculator;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class CustomerSearchCacheSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Shared by every instance; volatile so that the unlocked reset in the finally block is seen
     * by other sync threads.
     */
    private static volatile boolean inSync = false;

    public CustomerSearchCacheSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start search cache customers syncing, " + new AccountHelper().getInfo(account.name));
        // The check and the set happen under one lock, so two parallel syncs cannot both pass; a
        // skipped run returns before any trace or emitter is created.
        synchronized (CustomerSearchCacheSyncAdapter.class) {
            if (inSync) {
                Crashlytics.log(Log.WARN, "sync", "Already in sync, skipped");
                return;
            }
            inSync = true;
        }

        final Trace trace = FirebasePerformance.getInstance().newTrace("sync_sc_customer");
        trace.start();
        // Incrementing by zero creates these metrics, so they are reported with a zero value when
        // nothing else touches them.
        trace.incrementMetric("success", 0);
        trace.incrementMetric("interrupted", 0);

        SyncListener.Emitter emitter = SyncListener.getInstance(SyncListener.CUSTOMER_SEARCH_CACHE).create(account.name);
        emitter.start();
        final CompositeDisposable disposable = new CompositeDisposable();
        // Slots 0, 1 and 2 hold the create, update and delete counts read in the finally block; an
        // array lets the lambdas change them.
        final int[] counter = new int[3];
        try {
            CustomerCacheSyncCalculator
                    .getInstance(account.name)
                    .compute()
                    .flatMapObservable(syncPerformer -> {
                        // Progress 5 marks that the computation finished, and the stream's
                        // progress below is offset by the same 5.
                        emitter.update(5);
                        syncPerformer.setBuffer(100);
                        // cache() runs the sync once on its new thread and replays it to all three
                        // subscribers (counter, progress, blocking) instead of running it three
                        // times.
                        Observable observable = syncPerformer.sync().subscribeOn(Schedulers.newThread()).cache();
                        // The counter and progress subscribers see an empty completion in place of
                        // an error, so only the returned stream carries failures.
                        Observable catcher = observable
                                .onErrorResumeNext(Observable.empty())
                                .cache();
                        disposable.add(RxUtil.updateCounter(counter, catcher));
                        disposable.add(
                                RxUtil.getProgressShifted(5, RxUtil.getProgress(syncPerformer.getTotalSyncOperationCount(), catcher))
                                        .subscribe(emitter::update)
                        );
                        // The unguarded stream is returned so that its errors reach the blocking
                        // subscription and the catch block.
                        return observable;
                    }).blockingSubscribe();
            // GeneralSyncPreference is obtained without the account, so this flag is not tied to
            // one account.
            GeneralSyncPreference
                    .get()
                    .setCustomerSynced(true);
        } catch (Throwable t) {
            if (t.getCause() == null || !(t.getCause() instanceof InterruptedException)) {
                // A constraint violation drops the whole customer cache, clears the synced flag
                // and requests a fresh CUSTOMER_CACHE sync for this account. A request made here
                // can still be skipped if it starts before inSync is reset below.
                if (t instanceof SQLiteConstraintException) {
                    CustomerDBHelper.getInstance().clearCache();
                    GeneralSyncPreference
                            .get()
                            .setCustomerSynced(false);
                    new SyncRequest.Builder().type(SyncRequest.Type.CUSTOMER_CACHE).account(account).build().sync();
                }
                Error.reportRequest(t);
            } else {
                trace.incrementMetric("interrupted", 1);
                Crashlytics.log(Log.ERROR, "sync", "Interrupted");
            }
        } finally {
            // Runs on every path after the guard passed: it disposes the counter and progress
            // subscriptions, completes the emitter and releases inSync so later syncs can run.
            disposable.dispose();
            emitter.complete();
            inSync = false;
            trace.incrementMetric("create", counter[0]);
            trace.incrementMetric("update", counter[1]);
            trace.incrementMetric("delete", counter[2]);
            trace.stop();
            Crashlytics.log(Log.INFO, "sync", String.format(Locale.FRENCH, "Search cache customer synced : create[%d] update[%d] delete[%d]", counter[0], counter[1], counter[2]));
        }
    }
}
