/*
 * Exposes the customer queries as RxJava Singles that do their work on subscription. Each search
 * hands CustomerDBHelper a fresh Disposable registered on the emitter, so disposing the subscriber
 * makes the query stop at its next check and return null, in which case nothing is emitted.
 */
package com.ralneno.immofacile_tablet.database.customer;

import android.content.res.Resources;

import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

public class RxCustomerDBHelper {
    private final CustomerDBHelper dbHelper;

    public RxCustomerDBHelper(CustomerDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public Single<List<Customer>> search(CustomerSearchCriteria criteria) {
        // Customers are loaded only after the id search emits; a disposed search emits nothing, so
        // the map never runs.
        return searchIds(criteria)
                .map(dbHelper::getCustomers);
    }

    public Single<List<Long>> searchIds(CustomerSearchCriteria criteria) {
        return Single.create(emitter -> {
            Disposable disposable = Disposables.empty();
            emitter.setDisposable(disposable);

            List<Long> ids = dbHelper.internalSearch(criteria, disposable);
            if (ids != null) {
                emitter.onSuccess(ids);
            }
        });
    }

    public Single<Long> searchCount(CustomerSearchCriteria criteria) {
        return Single.create(emitter -> {
            Disposable disposable = Disposables.empty();
            emitter.setDisposable(disposable);

            Long count = dbHelper.internalSearchCount(criteria, disposable);
            if (count != null) {
                emitter.onSuccess(count);
            }
        });
    }

    public Single<Customer> getCustomer(Long customerId) {
        return Single.create(emitter -> {
            Customer customer = CustomerDBHelper.getCustomer(customerId);

            if (customer != null) {
                emitter.onSuccess(customer);
            } else {
                // A missing customer is signalled as an error because a Single cannot emit null.
                emitter.onError(new Resources.NotFoundException());
            }
        });
    }

    public Single<List<Customer>> getCustomers(List<Long> ids){
        return Single.create(emitter -> emitter.onSuccess(dbHelper.getCustomers(ids)));
    }
}
