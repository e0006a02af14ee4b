/*
 * Runs the product sync for an account and reports its progress and counts. A calculator produces
 * a performer whose sync stream runs on a new thread and is cached. An error-swallowing copy feeds
 * the create/update/delete counters and the progress for the PRODUCT SyncListener emitter. The
 * original stream is blocked on, so failures reach the catch block. The finally block completes
 * the emitter, disposes the subscriptions and records the counts in a trace and a log, whatever
 * the outcome.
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
import com.ralneno.immofacile_tablet.sync.calculator.ProductSyncCalculator;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class ProductSyncAdapter extends AbstractThreadedSyncAdapter {

    public ProductSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start search products syncing, " + new AccountHelper().getInfo(account.name));

        Trace trace = FirebasePerformance.getInstance().newTrace("sync_product");
        trace.start();

        // Zero increments make these metrics exist in every trace; only interrupted is ever raised
        // above 0.
        trace.incrementMetric("success", 0);
        trace.incrementMetric("interrupted", 0);

        // The emitter is registered per account name; its start call makes observers of that owner
        // see in-progress true and progress 0.
        SyncListener.Emitter emitter = SyncListener.getInstance(SyncListener.PRODUCT).create(account.name);
        emitter.start();

        CompositeDisposable disposable = new CompositeDisposable();
        // Filled by RxUtil.updateCounter; slots 0, 1 and 2 become the create, update and delete
        // metrics.
        int[] counter = new int[3];

        try {
            ProductSyncCalculator.getInstance(account.name).compute().flatMapObservable(performer -> {
                emitter.update(5);

                // cache lets the counter, progress and blocking subscriptions share a single run
                // of the sync.
                Observable syncOp = performer.sync().subscribeOn(Schedulers.newThread()).cache();

                // The counter and progress subscribers end quietly on failure, so the error
                // reaches only the returned stream and the catch block.
                Observable syncOpError = syncOp.onErrorResumeNext(Observable.empty()).cache();

                disposable.add(RxUtil.updateCounter(counter, syncOpError));
                disposable.add(RxUtil.getProgressShifted(5, RxUtil.getProgress(performer.getTotalSyncOperationCount(), syncOpError))
                        .subscribe(emitter::update));

                return syncOp;
            }).blockingSubscribe();
        } catch (Throwable error) {
            // An InterruptedException cause counts as an interruption; any other throwable is
            // reported.
            if (error.getCause() != null && error.getCause() instanceof InterruptedException) {
                trace.incrementMetric("interrupted", 1);
                Crashlytics.log(Log.ERROR, "sync", "Interrupted");
            } else {
                Error.reportRequest(error);
            }
        } finally {
            // Completing first pushes progress 100 and in-progress false before the counter and
            // progress subscriptions are disposed.
            emitter.complete();
            disposable.dispose();

            trace.incrementMetric("create", counter[0]);
            trace.incrementMetric("update", counter[1]);
            trace.incrementMetric("delete", counter[2]);
            trace.stop();

            Crashlytics.log(Log.INFO, "sync", String.format(Locale.FRENCH, "Search product synced : create[%d] update[%d] delete[%d]",
                    counter[0], counter[1], counter[2]));
        }
    }
}
