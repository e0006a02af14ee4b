/*
 * Syncs the customer search cache table. download fetches records by id from the customer API, and
 * save, update and delete apply batches to the local customer database. The write methods are cold
 * Observables: they do their work only on subscription, emit the id of each row handled and then
 * complete.
 */
package com.ralneno.immofacile_tablet.sync.performer;

import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache_Table;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class CustomerCacheSyncProcessor implements SyncPerformer.SyncPerformerProcessor<CustomerSearchCache> {
    private CustomerAPI api;

    /**
     * Builds the API through RetrofitAPI, scoped to the given agency name.
     */
    public static CustomerCacheSyncProcessor getInstance(String agencyName) {
        return new CustomerCacheSyncProcessor(RetrofitAPI.get().withOwner(agencyName).getCustomerApi(false));
    }

    public CustomerCacheSyncProcessor(CustomerAPI api) {
        this.api = api;
    }

    @Override
    public Single<List<CustomerSearchCache>> download(List<Long> identifiers) {
        // A non-successful HTTP response becomes an ApiException error, so only successful bodies
        // reach subscribers. retry(1) resubscribes once after any error, so a failing fetch is
        // tried at most twice before the error passes on.
        return api.getSearchCustomers(identifiers)
                .<List<CustomerSearchCache>>flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new ApiException(response));
                    }
                }).retry((long)1);
    }

    @Override
    public Observable<Long> save(List<CustomerSearchCache> resources) {
        // Any exception thrown inside create, such as a failed transaction, reaches the subscriber
        // as onError.
        return Observable.create(emitter -> {
            // The listener must run on the transaction's thread; otherwise DBFlow posts it to the
            // main thread, and the ids could arrive after onComplete.
            FlowManager.getDatabase(CustomerDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<CustomerSearchCache>(Model::insert)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> update(List<CustomerSearchCache> resources) {
        return Observable.create(emitter -> {
            // Mirrors save with Model::update, emitting one id per cache entry passed in.
            FlowManager.getDatabase(CustomerDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<CustomerSearchCache>(Model::update)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> delete(List<Long> identifiers) {
        return Observable.create(emitter -> {
            // One DELETE with an IN clause removes all matching rows in a single statement.
            SQLite.delete(CustomerSearchCache.class)
                    .where(CustomerSearchCache_Table.id.in(identifiers))
                    .execute();

            // Emits every requested id whether or not a row matched it.
            for (Long identifier : identifiers) {
                emitter.onNext(identifier);
            }

            emitter.onComplete();
        });
    }
}
