/*
 * Finds customer ids with the local database search, then turns them into SearchResult lists in
 * the same order as the ids. Customers found locally arrive with their values. Any others are
 * downloaded. In that case two lists are emitted: first one with the missing customers marked in
 * progress, then one where they hold values or errors.
 */
package com.ralneno.immofacile_tablet.engine;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.manager.CustomersManager;
import com.ralneno.immofacile_tablet.util.Error;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CSearchEngine {

    private CustomersManager manager;

    private CustomerDBHelper dbHelper = CustomerDBHelper.getInstance();

    public CSearchEngine(String owner) {
        this.manager = CustomersManager.getInstance(owner);
    }

    public Observable<List<SearchResult<Customer>>> search(CustomerSearchCriteria searchCriteria) {
        return dbHelper.rx()
                .searchIds(searchCriteria)
                .flatMapObservable(this::recoverCustomers);
    }

    /**
     * Each emitted list is built from its own TreeMap snapshot, because results keeps changing
     * after the first emission is built.
     */
    private Observable<List<SearchResult<Customer>>> recoverCustomers(List<Long> ids) {

        return manager.getLocal(ids)
                .flatMapObservable(localCustomers -> {

                    //Les résultats sous ordonnés selon la liste de bases
                    TreeMap<Long, SearchResult<Customer>> results = new TreeMap<>((left, right) -> ids.indexOf(left) - ids.indexOf(right));
                    // The map orders keys by their position in ids. Example: ids [9,3,7] always
                    // come out as 9,3,7, whatever order getLocal returns them in. Equal ids
                    // compare as 0 and share one entry.
                    for (Customer customer : localCustomers) {
                        results.put(customer.getId(), SearchResult.hasValue(customer.getId(), customer));
                    }

                    //Si on a récupéré dans la base locale tous ce dont on avait besoin, on n'a pas besoin de télécharger les valeurs manquante
                    if (localCustomers.size() == ids.size()) {

                        // Every id already has a value, so exactly one list is emitted.
                        return Observable.just(results);

                    } else {

                        //Recherche des clients à télécharger
                        List<Long> remotesIds = new ArrayList<>(ids);
                        // The ids left over are those getLocal did not return.
                        remotesIds.removeAll(Lists.newArrayList(Iterables.transform(localCustomers, Customer::getId)));

                        //Ajout des résultat par défaut de téléchargement
                        for (Long remotesId : remotesIds) {
                            // Placeholders make the first emission, given through startWith, list
                            // every id.
                            results.put(remotesId, SearchResult.inProgress(remotesId));
                        }

                        //Résultat de téléchargement
                        return manager.getRemotes(remotesIds)
                                .map(remotes -> {
                                    // An id the download does not return stays marked in progress
                                    // in the second list.
                                    for (Customer remote : remotes) {
                                        results.put(remote.getId(), SearchResult.hasValue(remote.getId(), remote));
                                    }
                                    // Copying a SortedMap keeps its comparator, so the snapshot
                                    // still follows the ids order.
                                    return new TreeMap<>(results);
                                })
                                .onErrorReturn(throwable -> {
                                    // A failed download marks every missing id as an error and
                                    // completes normally. Only failures outside this block reach
                                    // doOnError.
                                    Error.reportRequest(throwable);
                                    for (Long id : remotesIds) {
                                        results.put(id, SearchResult.hasError(id, throwable));
                                    }
                                    return new TreeMap<>(results);
                                })
                                .toObservable()
                                .startWith(new TreeMap<>(results));

                    }

                })
                .doOnError(Error::report)
                .map(results -> Lists.newArrayList(results.values()));

    }

}
