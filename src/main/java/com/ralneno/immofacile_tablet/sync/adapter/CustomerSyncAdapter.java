/*
 * Runs the customer sync for an account from a performer computed by CustomerSyncCalculator. The
 * performer's operation stream runs on a new thread while this thread blocks on it. A cached copy
 * of the stream that swallows errors feeds the create/update/delete counters and the progress
 * emitter. Errors other than interruption are reported. The finally block disposes the helpers,
 * completes the emitter, and records the counts in the trace and the log.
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
import com.ralneno.immofacile_tablet.sync.calculator.CustomerSyncCalculator;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class CustomerSyncAdapter extends AbstractThreadedSyncAdapter {

    public CustomerSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start search customers syncing, " + new AccountHelper().getInfo(account.name));
        Trace trace = FirebasePerformance.getInstance().newTrace("sync_customer");
        trace.start();
        // Incrementing by zero creates these metrics, so they are reported with a zero value when
        // nothing else touches them.
        trace.incrementMetric("success", 0);
        trace.incrementMetric("interrupted", 0);
        SyncListener.Emitter emitter = SyncListener.getInstance(SyncListener.CUSTOMER).create(account.name);
        emitter.start();
        final CompositeDisposable disposable = new CompositeDisposable();
        // Slots 0, 1 and 2 hold the create, update and delete counts written to the trace in the
        // finally block.
        final int[] counter = new int[3];
        try {
            CustomerSyncCalculator
                    .getInstance(account.name)
                    .compute()
                    .flatMapObservable(syncPerformer -> {
                        // 5 marks that the computation finished; the stream's progress is offset
                        // by the same 5.
                        emitter.update(5);
                        // cache() runs the sync stream once and replays it to the counter,
                        // progress and blocking subscribers.
                        Observable observable = syncPerformer.sync().subscribeOn(Schedulers.newThread()).cache();
                        // This copy completes empty instead of failing, so counting and progress
                        // never see the error; the returned stream still carries it.
                        Observable catcher = observable
                                .onErrorResumeNext(Observable.empty())
                                .cache();
                        disposable.add(RxUtil.updateCounter(counter, catcher));
                        disposable.add(
                                RxUtil.getProgressShifted(5, RxUtil.getProgress(syncPerformer.getTotalSyncOperationCount(), catcher))
                                        .subscribe(emitter::update)
                        );
                        return observable;
                    }).blockingSubscribe();
        } catch (Throwable t) {
            // Only errors whose cause is an InterruptedException count as interruptions; every
            // other Throwable, including ones with no cause, is reported.
            if (t.getCause() == null || !(t.getCause() instanceof InterruptedException)) {
                Error.reportRequest(t);
            } else {
                trace.incrementMetric("interrupted", 1);
                Crashlytics.log(Log.ERROR, "sync", "Interrupted");
            }
        } finally {
            // Runs on every path, so an interrupted or failed sync still completes the emitter and
            // records its partial counts.
            disposable.dispose();
            emitter.complete();
            trace.incrementMetric("create", counter[0]);
            trace.incrementMetric("update", counter[1]);
            trace.incrementMetric("delete", counter[2]);
            trace.stop();
            Crashlytics.log(Log.INFO, "sync", String.format(Locale.FRENCH, "Search customer synced : create[%d] update[%d] delete[%d]", counter[0], counter[1], counter[2]));
        }
    }
}
