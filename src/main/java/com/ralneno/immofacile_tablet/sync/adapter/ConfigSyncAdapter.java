/*
 * Pulls per-account settings from the server into ConfigPreference. It builds two independent
 * Maybe jobs: the user config, and the user profile zipped with the data configuration. Each job
 * writes its values into the preference as a side effect. Both jobs are merged and the sync thread
 * blocks until they terminate. After that the config is flagged as synced and the product and
 * customer search preferences lose their stored criteria. A SyncListener emitter reports start and
 * completion, and a Firebase Performance trace times the run.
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
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConfigSyncAdapter extends AbstractThreadedSyncAdapter {

    public ConfigSyncAdapter(Context context, boolean autoInitialize) {
        // The third argument is allowParallelSyncs, so the framework may run this adapter for
        // several accounts at the same time.
        super(context, autoInitialize, true);
    }

    @AddTrace(name = "sync_config")
    @Override
    public void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        // Every exit path below stops this trace, including the rethrow branch, so failed runs are
        // still timed.
        Trace trace = FirebasePerformance.startTrace("sync_config");
        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start config syncing, " + new AccountHelper().getInfo(account.name));
        // The emitter is keyed by the CONFIG channel and the account name; start() here is matched
        // by complete() at the end.
        SyncListener.Emitter emitter = SyncListener.getInstance(SyncListener.CONFIG).create(account.name);
        emitter.start();
        final ConfigPreference preference = ConfigPreference.get(account);
        RetrofitAPI retrofitAPI = RetrofitAPI.get().shouldBeNotified(false).withOwner(account.name);
        List<Maybe<?>> maybes = new ArrayList<>();
        // The preference is written only when this call emits a config; no value means no change.
        maybes.add(retrofitAPI
                .getUserApi()
                .config()
                .to(RxUtil::network)
                .map(configHolder -> configHolder.config)
                .doOnSuccess(config -> {
                    preference.setMentionFAI(config.isMentionFAI());
                    preference.setLoyerHc(config.isLoyerHc());
                    preference.setPrefNetVendeur(config.isNetVendeur());
                    preference.setExcludedCriteria(config.getCriteriaExcluded());
                    preference.setExcludedConfidentialCriteria(config.getConfidentialCriteriaExcluded());
                }));

        // zip waits for both the profile and the data configuration and emits only when both
        // produced a value, so these fields are written together or not at all.
        maybes.add(Maybe.zip(
                retrofitAPI.getUserApi().profile().to(RxUtil::network),
                retrofitAPI.getDataAPI().configuration().to(RxUtil::network),
                (profil, configuration) -> {
                    preference.setPositionReference(profil.getRefPosition());
                    // A null job list stays null; otherwise it is copied into a HashSet, which
                    // also drops duplicate jobs.
                    preference.setJobs(profil.getJobs() != null ? new HashSet<>(profil.getJobs()) : null);
                    preference.setSolVue(configuration.isSolVue());
                    preference.setMandat(configuration.isMandat());
                    preference.setProspection(configuration.isProspection());
                    preference.setBDV(configuration.isBdv());
                    preference.setAlur(configuration.isAlur());
                    preference.setMaxPictureWidth(configuration.getMaxPictureWidth());
                    // RxJava 2 rejects null emissions, so a shared placeholder is returned; the
                    // real work is the preference writes above.
                    return RxUtil.NONE;
                }
        ));

        try {
            // Merge subscribes to both jobs concurrently, and the call blocks until both have
            // terminated.
            Maybe.merge(maybes).blockingSubscribe();
            // The search preferences' criteria are set to null after a new config, so criteria
            // held before this sync are not kept.
            SyncPreference.get(account).setConfigSynced(true);
            ProductSEPreference.get(account).setCriteria(null);
            CustomerSEPreference.get(account).setCriteria(null);
        } catch (RuntimeException e) {
            // An interruption wrapped in a RuntimeException (the framework interrupts the thread
            // on cancel) is only logged and the run ends normally; any other runtime error stops
            // the trace and propagates, skipping complete().
            if (e.getCause() == null || !(e.getCause() instanceof InterruptedException)) {
                trace.stop();
                throw e;
            } else {
                Crashlytics.log(Log.ERROR, "sync", "Interrupted");
            }
        }

        // This is also reached after an interruption, so listeners see completion even though
        // setConfigSynced was not called.
        emitter.complete();
        Crashlytics.log(Log.INFO, "sync", "Config synced");
        trace.stop();
    }
}
