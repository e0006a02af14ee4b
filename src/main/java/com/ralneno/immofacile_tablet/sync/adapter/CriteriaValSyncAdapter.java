/*
 * Rebuilds an account's local criteria-value store from the server. The CriteriaValDBHelper store
 * is cleared first. A list of Maybe jobs is then built, and each job writes into the helper when
 * it succeeds: a cache refresh with its errors swallowed, the keyed criteria values, the global
 * criteria values, and one request per CValueType. The jobs are merged and awaited on the sync
 * thread. After the wait the criteria are flagged as synced and the search preferences' criteria
 * are reset. getCValue maps each enum constant to its endpoint and tags the values with their
 * type.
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
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValueType;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.DataAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;

import retrofit2.Response;

public class CriteriaValSyncAdapter extends AbstractThreadedSyncAdapter {

    public CriteriaValSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, true);
    }

    @AddTrace(name = "sync_criteria")
    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        Trace trace = FirebasePerformance.startTrace("sync_criteria");
        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start criterias syncing, " + new AccountHelper().getInfo(account.name));
        SyncListener.Emitter emitter = SyncListener.getInstance(SyncListener.CRITERIA).create(account.name);
        emitter.start();
        // The helper is looked up per account name, so each account writes to its own store.
        CriteriaValDBHelper helper = CriteriaValDBHelper.getInstance(account.name);
        helper.clearAll(false);
        RetrofitAPI retrofitAPI = RetrofitAPI.get().shouldBeNotified(false).withOwner(account.name);
        List<Maybe<?>> maybes = new ArrayList<>();
        DataAPI dataAPI = retrofitAPI.getDataAPI();
        helper.clearAll(false);

        // onErrorComplete turns a failed cache update into an empty completion, so a cache failure
        // cannot fail the merged criteria sync.
        maybes.add(CacheManager.getInstance(account.name).update().toMaybe().onErrorComplete());
        maybes.add(dataAPI.criteriaValues().to(RxUtil::network).doOnSuccess(criterias -> {
            // Each list from the response map is stored under its own map key.
            for (Map.Entry<String, ArrayList<CriteriaVal>> entry : criterias.entrySet()) {
                helper.addAll(entry.getValue(), entry.getKey());
            }
        }));
        maybes.add(dataAPI.globalCriteriaValues().to(RxUtil::network).doOnSuccess(helper::save));
        // One job per enum constant; getCValue is called here while the list is built, so an
        // unmapped constant throws IllegalStateException before the try block.
        for (CValueType cValueType : CValueType.values()) {
            // The Pair is (type, values): getValue1() is the list and getValue0() the type, passed
            // to saveCValues in that order.
            maybes.add(getCValue(dataAPI, cValueType).doOnSuccess(cValue -> helper.saveCValues(cValue.getValue1(), cValue.getValue0())));
        }
        try {
            // Blocks until every merged job has terminated; the jobs run concurrently, so their
            // writes to the helper can interleave.
            Maybe.merge(maybes).blockingSubscribe();
            SyncPreference.get(account).setCriteriaSynced(true);
            ProductSEPreference.get(account).setCriteria(null);
            CustomerSEPreference.get(account).setCriteria(null);
        } catch (RuntimeException e) {
            // An interrupted wait is only logged; any other runtime error stops the trace and is
            // rethrown, skipping the sync count and complete().
            if (e.getCause() == null || !(e.getCause() instanceof InterruptedException)) {
                trace.stop();
                throw e;
            } else {
                Crashlytics.log(Log.ERROR, "sync", "Interrupted");
            }
        }
        // Also runs after an interruption, because only non-interrupt errors leave the method
        // early.
        helper.incrementSyncCount();
        emitter.complete();
        Crashlytics.log(Log.INFO, "sync", "Criterias synced");
        trace.stop();
    }

    /**
     * Only PHONE, PICTO, GENDER, ORIGIN, ROOM and MANUFACTURER are mapped; any other constant
     * throws IllegalStateException before a request is made. The type is kept next to the values
     * so the caller knows where to save them.
     */
    private Maybe<Pair<CValueType, ArrayList<CValue>>> getCValue(DataAPI dataAPI, CValueType cValueType) {
        Single<Response<ArrayList<CValue>>> observable;
        switch (cValueType) {
            case PHONE:
                observable = dataAPI.phone();
                break;

            case PICTO:
                observable = dataAPI.picto();
                break;

            case GENDER:
                observable = dataAPI.gender();
                break;

            case ORIGIN:
                observable = dataAPI.origin();
                break;

            case ROOM:
                observable = dataAPI.room();
                break;

            case MANUFACTURER:
                observable = dataAPI.manufacturer();
                break;

            default:
                throw new IllegalStateException();
        }

        // RxUtil.network turns the Retrofit Response Single into a Maybe of the value list, and
        // map pairs that list with its type.
        return observable.to(RxUtil::network).map(values -> Pair.with(cValueType, values));
    }
}
