/*
 * Builds the sync plan for cached product search entries by comparing the server's id-to-timestamp
 * map with the one stored locally. Creation, update and deletion follow the inherited rules, and a
 * product cache processor carries out the result.
 */
package com.ralneno.immofacile_tablet.sync.calculator;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.ralneno.immofacile_tablet.request.api.SyncAPI;
import com.ralneno.immofacile_tablet.sync.performer.ProductCacheSyncProcessor;
import com.ralneno.immofacile_tablet.sync.performer.SyncPerformer;

import io.reactivex.Single;

import java.util.Map;

import org.joda.time.DateTime;

public class ProductCacheSyncCalculator extends SyncCalculator<ProductSearchCache> {

    /**
     * Looked up once per calculator, at construction.
     */
    private final ProductDBHelper dbHelper = ProductDBHelper.getInstance();

    private final SyncAPI syncApi;
    private final ProductAPI productApi;

    public ProductCacheSyncCalculator(SyncAPI syncApi, ProductAPI productApi) {
        this.syncApi = syncApi;
        this.productApi = productApi;
    }

    /**
     * The sync and product APIs are both taken from the client returned by withOwner(owner).
     */
    public static ProductCacheSyncCalculator getInstance(String owner) {
        RetrofitAPI api = RetrofitAPI.get().withOwner(owner);
        return new ProductCacheSyncCalculator(api.getSyncApi(false), api.getProductApi(false));
    }

    @Override
    public Single<Map<Long, DateTime>> remoteState() {
        // A non-successful response is turned into an ApiException. retry(1L) resubscribes the
        // request once, so it is sent at most twice before the error propagates.
        return syncApi.productsSCSync().<Map<Long, DateTime>>flatMap(response -> response.isSuccessful() ?
                Single.just(response.body()) :
                Single.error(new ApiException(response))).retry(1L);
    }

    @Override
    public Single<Map<Long, DateTime>> localState() {
        // The database read happens on subscription, and an exception thrown there becomes an
        // error of the Single.
        return Single.create(emitter -> emitter.onSuccess(dbHelper.getCacheSyncState()));
    }

    @Override
    public SyncPerformer.SyncPerformerProcessor<ProductSearchCache> getProcessor() {
        // A new processor is created on each call.
        return new ProductCacheSyncProcessor(productApi);
    }
}
