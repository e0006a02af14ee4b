/*
 * Builds the sync plan for full customer records, limited to customers already stored on the
 * device. The local id-to-timestamp map is read first, and its ids are sent to the server; the
 * server's answer becomes the remote state. Updates are further limited to recently opened
 * customers. Creation and deletion use the inherited rules, so a local id missing from the
 * server's answer is scheduled for deletion.
 */
package com.ralneno.immofacile_tablet.sync.calculator;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.ralneno.immofacile_tablet.request.api.SyncAPI;
import com.ralneno.immofacile_tablet.sync.performer.CustomerSyncProcessor;
import com.ralneno.immofacile_tablet.sync.performer.SyncPerformer;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.joda.time.DateTime;

public class CustomerSyncCalculator extends SyncCalculator<Customer> {

    private final CustomerDBHelper dbHelper = CustomerDBHelper.getInstance();

    private final SyncAPI syncApi;
    private final CustomerAPI customerApi;

    public CustomerSyncCalculator(SyncAPI syncApi, CustomerAPI customerApi) {
        this.syncApi = syncApi;
        this.customerApi = customerApi;
    }

    public static CustomerSyncCalculator getInstance(String owner) {
        RetrofitAPI api = RetrofitAPI.get().withOwner(owner);
        return new CustomerSyncCalculator(api.getSyncApi(false), api.getCustomerApi(false));
    }

    @Override
    public Single<Map<Long, DateTime>> remoteState() {
        // When driven by compute(), localState() is subscribed both here and by compute() itself,
        // so the database is read twice. With no local customers, no request is made and the
        // remote state is an empty map. retry(1L) wraps only the request, so a failure resends the
        // same id list without rereading the database.
        return localState()
                .map(localState -> Lists.newArrayList(localState.keySet()))
                .flatMap(list -> list.isEmpty() ? Single.just(new HashMap<>()) :
                        syncApi.customers(list).flatMap(response -> response.isSuccessful() ?
                                Single.just(response.body()) :
                                Single.error(new ApiException(response))).retry(1L));
    }

    @Override
    public Single<Map<Long, DateTime>> localState() {
        return Single.create(emitter -> emitter.onSuccess(dbHelper.getSyncState()));
    }

    @Override
    public Single<ImmutableSet<Long>> getToUpdate(Map<Long, DateTime> remote, Map<Long, DateTime> local) {
        return Single.create(emitter -> {
            // Only customers opened during the last week are refreshed
            HashSet<Long> value = Sets.newHashSet(Sets.intersection(Sets.intersection(remote.keySet(), local.keySet()),
                    Sets.newHashSet(dbHelper.getOpenedIds(null, DateTime.now().minusWeeks(1)))));
            // For example, id 7, present on both sides and opened three days ago, is kept when the
            // remote stamp is 10:00 and the local one 09:00. It is dropped when both are 09:00.
            // The one-week window is measured from the moment the Single is subscribed.
            Iterables.removeIf(value,
                    id -> !remote.get(id).isAfter(local.get(id)));
            emitter.onSuccess(ImmutableSet.copyOf(value));
        });
    }

    @Override
    public SyncPerformer.SyncPerformerProcessor<Customer> getProcessor() {
        // A new processor is created on each call.
        return new CustomerSyncProcessor(customerApi);
    }
}
