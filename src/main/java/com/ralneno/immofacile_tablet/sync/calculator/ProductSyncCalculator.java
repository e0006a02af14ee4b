/*
 * Builds the sync plan for full product records stored on the device. The local id-to-timestamp
 * map is read, and its ids are sent to the server, whose reply serves as the remote state. Updates
 * are narrowed to bookmarked or recently opened products. Creation and deletion keep the inherited
 * rules, so a local id absent from the reply is scheduled for deletion.
 */
package com.ralneno.immofacile_tablet.sync.calculator;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.ralneno.immofacile_tablet.request.api.SyncAPI;
import com.ralneno.immofacile_tablet.sync.performer.ProductSyncProcessor;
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

public class ProductSyncCalculator extends SyncCalculator<Product> {

    private final ProductDBHelper dbHelper = ProductDBHelper.getInstance();

    private final SyncAPI syncApi;
    private final ProductAPI productApi;

    public ProductSyncCalculator(SyncAPI syncApi, ProductAPI productApi) {
        this.syncApi = syncApi;
        this.productApi = productApi;
    }

    public static ProductSyncCalculator getInstance(String owner) {
        RetrofitAPI api = RetrofitAPI.get().withOwner(owner);
        return new ProductSyncCalculator(api.getSyncApi(false), api.getProductApi(false));
    }

    @Override
    public Single<Map<Long, DateTime>> remoteState() {
        // Under compute(), the local state is read here and again by compute() itself. An empty
        // local map skips the request and yields an empty remote state, and retry(1L) resends only
        // the request, not the database read.
        return localState()
                .map(localState -> Lists.newArrayList(localState.keySet()))
                .flatMap(list -> list.isEmpty() ? Single.just(new HashMap<>()) :
                        syncApi.products(list).flatMap(response -> response.isSuccessful() ?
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
            // Only bookmarked products and products opened during the last week are refreshed
            HashSet<Long> value = Sets.newHashSet(Sets.intersection(Sets.intersection(remote.keySet(), local.keySet()),
                    Sets.newHashSet(Iterables.concat(
                            dbHelper.getBookmarkedIds(null),
                            dbHelper.getOpenedIds(null, DateTime.now().minusWeeks(1))))));
            // For example, id 12, bookmarked but not opened for a month, is kept when its remote
            // stamp is later than its local one. An id that is neither bookmarked nor recently
            // opened is never updated, whatever its stamps, and equal stamps drop the id.
            Iterables.removeIf(value,
                    id -> !remote.get(id).isAfter(local.get(id)));
            emitter.onSuccess(ImmutableSet.copyOf(value));
        });
    }

    @Override
    public SyncPerformer.SyncPerformerProcessor<Product> getProcessor() {
        // A new processor is created on each call.
        return new ProductSyncProcessor(productApi);
    }
}
