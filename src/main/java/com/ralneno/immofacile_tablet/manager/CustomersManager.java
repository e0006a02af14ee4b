/*
 * Fetches customers by id from the local database and asks the API only for the ids it lacks;
 * customers fetched remotely are inserted into the database. getCustomers returns one combined
 * list in the order of the requested ids. getCustomersAsap first emits a map of what is local with
 * absent entries for the rest, then a second map once the remote customers arrive. One instance is
 * shared across the process.
 */
package com.ralneno.immofacile_tablet.manager;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class CustomersManager {

    private static CustomersManager manager;

    private final CustomerDBHelper dbHelper;
    private final CustomerAPI api;

    public CustomersManager(CustomerDBHelper dbHelper, CustomerAPI api) {
        this.dbHelper = dbHelper;
        this.api = api;
    }

    /**
     * The owner only matters on the first call; later calls return the same instance whatever
     * owner they pass.
     */
    public static synchronized CustomersManager getInstance(String owner) {
        if (manager == null)
            manager = new CustomersManager(CustomerDBHelper.getInstance(),
                    RetrofitAPI.get().withOwner(owner).getCustomerApi(false));
        return manager;
    }

    public Single<ArrayList<Customer>> getCustomers(final List<Long> ids) {

        return dbHelper.rx().getCustomers(ids).flatMap(customers -> {
            // When every id was found locally, no request is made and the database order is kept;
            // only the mixed case below is re-sorted.
            if (customers.size() == ids.size()) {
                return Single.just(new ArrayList<>(customers));
            } else {
                List<Long> remainingIds = new ArrayList<>(ids);
                remainingIds.removeAll(Lists.newArrayList(Iterables.transform(customers, Customer::getId)));
                return getRemotes(remainingIds).map(remoteCustomers -> {
                    ArrayList<Customer> list = Lists.newArrayList(Iterables.concat(customers, remoteCustomers));
                    // Sorts by position in the request: for ids [7, 3, 9] with 3 found locally,
                    // the result reads 7, 3, 9.
                    Collections.sort(list, (o1, o2) -> ids.indexOf(o1.getId()) - ids.indexOf(o2.getId()));
                    return list;
                });
            }
        });
    }

    public Observable<SortedMap<Long, Optional<Customer>>> getCustomersAsap(final List<Long> ids) {

        return dbHelper.rx().getCustomers(ids).flatMapObservable(customers -> {

            // Keys are ordered by their position in ids, not numerically, and an id listed twice
            // maps to a single entry.
            TreeMap<Long, Optional<Customer>> customerMap = new TreeMap<>(
                    (o1, o2) -> ids.indexOf(o1) - ids.indexOf(o2));
            for (Customer customer : customers) {
                customerMap.put(customer.getId(), Optional.of(customer));
            }

            if (customers.size() == ids.size()) {
                return Observable.just(customerMap);
            } else {
                List<Long> remainingIds = new ArrayList<>(ids);
                remainingIds.removeAll(Lists.newArrayList(Iterables.transform(customers, Customer::getId)));
                // Missing ids are present from the start as Optional.absent(), so the first
                // emission already has every slot in request order.
                for (long remainingId : remainingIds) {
                    customerMap.put(remainingId, Optional.absent());
                }

                return getRemotes(remainingIds).map(remoteCustomers -> {
                    for (Customer customer : remoteCustomers) {
                        customerMap.put(customer.getId(), Optional.of(customer));
                    }
                    // Each emission is its own copy, so the map emitted first is unchanged when
                    // remote results fill the shared map; a remote failure errors the stream after
                    // that first map.
                    return new TreeMap<>(customerMap);
                }).toObservable().startWith(new TreeMap<>(customerMap));
            }
        }).map(map -> (SortedMap<Long, Optional<Customer>>) map);
    }

    public Single<Customer> getCustomer(Long id) {
        // Falls back to getRemote when the database Single errors.
        return dbHelper.rx().getCustomer(id).onErrorResumeNext(getRemote(id));
    }

    public Single<Customer> getRemote(Long id) {
        // A non-successful response becomes an ApiException; the call is retried once and a
        // successful body is inserted into the database.
        return api.get(id)
                .flatMap(result -> result.isSuccessful() ? Single.just(result.body()) : Single.error(new ApiException(result)))
                .retry(1).doOnSuccess(dbHelper::insert);
    }

    public Single<ArrayList<Customer>> getLocal(List<Long> ids) {
        return dbHelper.rx().getCustomers(ids).map(Lists::newArrayList);
    }

    public Single<ArrayList<Customer>> getRemotes(List<Long> ids) {
        // Same handling as getRemote, for several ids in one request.
        return api.getCustomers(ids)
                .flatMap(result -> result.isSuccessful() ? Single.just(result.body()) : Single.error(new ApiException(result)))
                .retry(1).doOnSuccess(dbHelper::insert);
    }
}
