/*
 * Rebuilds the search-cache copy of products for an account, with a static flag so that only one
 * such sync runs at a time in the process. A calculator produces a performer whose sync stream
 * runs on a new thread and is cached. An error-swallowing copy of that stream feeds the
 * create/update/delete counters and the progress pushed to a SyncListener emitter. Meanwhile this
 * thread blocks on the original stream, so its errors reach the catch block. The finally block
 * publishes the counts to a Firebase Performance trace and to Crashlytics.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.sync.calculator.ProductCacheSyncCalculator;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class ProductSearchCacheSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Shared by every instance; set under the class lock and cleared in the finally block.
     */
    private static volatile boolean inSync = false;

    public ProductSearchCacheSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start search cache products syncing, " + new AccountHelper().getInfo(account.name));

        // Check and set happen under one lock, so two concurrent syncs cannot both see false; the
        // later one returns without touching the trace or emitter.
        synchronized (ProductSearchCacheSyncAdapter.class) {
            if (inSync) {
                Crashlytics.log(Log.WARN, "sync", "Already in sync, skipped");
                return;
            }

            inSync = true;
        }

        Trace trace = FirebasePerformance.getInstance().newTrace("sync_sc_product");

        trace.start();

        // Adding 0 makes both metrics appear in every trace, even when nothing increments them.
        trace.incrementMetric("success", 0);
        trace.incrementMetric("interrupted", 0);

        SyncListener.Emitter emitter = SyncListener.getInstance(SyncListener.PRODUCT_SEARCH_CACHE).create(account.name);

        emitter.start();

        CompositeDisposable disposable = new CompositeDisposable();
        // An array so the lambda can update it; slots 0, 1 and 2 are reported as create, update
        // and delete.
        int[] counter = new int[3];

        try {
            ProductCacheSyncCalculator.getInstance(account.name).compute().flatMapObservable(performer -> {
                // Progress 5 marks that compute finished; later values are shifted by the same
                // offset of 5.
                emitter.update(5);
                performer.setBuffer(100);

                // cache makes the counter, the progress and the returned stream share one run of
                // the sync instead of each subscription starting it again.
                Observable syncOp =
                        performer.sync().subscribeOn(Schedulers.newThread()).cache();

                // Ending quietly on error keeps the counter and progress subscribers from
                // receiving the failure; the error still arrives through syncOp.
                Observable syncOpError = syncOp
                        .onErrorResumeNext(Observable.empty()).cache();

                disposable.add(RxUtil.updateCounter(counter, syncOpError));
                disposable.add(RxUtil.getProgressShifted(5, RxUtil.getProgress(performer.getTotalSyncOperationCount(), syncOpError))
                        .subscribe(emitter::update));

                // Blocks the sync thread until the stream terminates; an error from it is rethrown
                // into the catch below.
                return syncOp;
            }).blockingSubscribe();

            // Reached only when the whole stream completed without an error.
            GeneralSyncPreference.get().setProductSynced(true);
        } catch (Throwable error) {
            // An interruption shows up as the cause of the thrown error; it is counted and logged
            // instead of reported.
            if (error.getCause() != null && error.getCause() instanceof InterruptedException) {
                trace.incrementMetric("interrupted", 1);
                Crashlytics.log(Log.ERROR, "sync", "Interrupted");
            } else {
                Error.reportRequest(error);
            }
        } finally {
            // Cancels the counter and progress subscriptions, whether or not the sync stream
            // finished.
            disposable.dispose();

            emitter.complete();

            // Cleared here so that a failed or interrupted run does not block later syncs.
            inSync = false;

            trace.incrementMetric("create", counter[0]);
            trace.incrementMetric("update", counter[1]);
            trace.incrementMetric("delete", counter[2]);
            trace.stop();

            // The counts are whatever the counter subscription saw before disposal, so a failed
            // run reports partial totals.
            Crashlytics.log(Log.INFO, "sync", String.format(Locale.FRENCH, "Search cache product synced : create[%d] update[%d] delete[%d]",
                    counter[0], counter[1], counter[2]));
        }
    }
}
