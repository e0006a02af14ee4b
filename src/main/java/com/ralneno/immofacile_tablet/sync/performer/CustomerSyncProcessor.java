/*
 * Moves Customer records between the customer API and the local customer database. download
 * fetches the customers for the given ids. save inserts, update updates and delete removes rows,
 * each as an Observable that runs on subscription, emits one id per row handled and then
 * completes.
 */
package com.ralneno.immofacile_tablet.sync.performer;

import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer_Table;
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

public class CustomerSyncProcessor implements SyncPerformer.SyncPerformerProcessor<Customer> {
    private CustomerAPI api;

    /**
     * Scopes the Retrofit API to the agency name before taking its customer API.
     */
    public static CustomerSyncProcessor getInstance(String agencyName) {
        return new CustomerSyncProcessor(RetrofitAPI.get().withOwner(agencyName).getCustomerApi(false));
    }

    public CustomerSyncProcessor(CustomerAPI api) {
        this.api = api;
    }

    @Override
    public Single<List<Customer>> download(List<Long> identifiers) {
        // Unsuccessful responses turn into an ApiException. retry(1) then resubscribes once, so
        // any failure gets one more attempt before it is passed on.
        return api.getCustomers(identifiers)
                .<List<Customer>>flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new ApiException(response));
                    }
                }).retry((long)1);
    }

    @Override
    public Observable<Long> save(List<Customer> resources) {
        return Observable.create(emitter -> {
            // Model::insert runs for each customer in one transaction. The listener emits each
            // inserted customer's id on the same thread, so every onNext comes before onComplete.
            FlowManager.getDatabase(CustomerDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<Customer>(Model::insert)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> update(List<Customer> resources) {
        return Observable.create(emitter -> {
            // Same as save but with Model::update, emitting one id per customer in the list.
            FlowManager.getDatabase(CustomerDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<Customer>(Model::update)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> delete(List<Long> identifiers) {
        return Observable.create(emitter -> {
            // A single DELETE with an IN clause on the id column removes the whole batch.
            SQLite.delete(Customer.class)
                    .where(Customer_Table.id.in(identifiers))
                    .execute();

            // The emitted ids are the requested ones, not proof that a row was actually deleted.
            for (Long identifier : identifiers) {
                emitter.onNext(identifier);
            }

            emitter.onComplete();
        });
    }
}
