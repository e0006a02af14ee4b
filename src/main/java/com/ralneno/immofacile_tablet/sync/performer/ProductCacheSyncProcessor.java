/*
 * Syncs the product search cache table between the product API and the local product database.
 * download fetches cache entries by id and fails with ApiException on a non-successful response.
 * save, update and delete return cold Observables that write on subscription, emit the id of each
 * entry handled and then complete.
 */
package com.ralneno.immofacile_tablet.sync.performer;

import com.ralneno.immofacile_tablet.database.product.ProductDatabase;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache_Table;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ProductCacheSyncProcessor implements SyncPerformer.SyncPerformerProcessor<ProductSearchCache> {
    private ProductAPI api;

    /**
     * Takes the product API from a RetrofitAPI scoped to the agency name.
     */
    public static ProductCacheSyncProcessor getInstance(String agencyName) {
        return new ProductCacheSyncProcessor(RetrofitAPI.get().withOwner(agencyName).getProductApi(false));
    }

    public ProductCacheSyncProcessor(ProductAPI api) {
        this.api = api;
    }

    @Override
    public Single<List<ProductSearchCache>> download(List<Long> identifiers) {
        // A failed response is turned into an ApiException. retry(1) then subscribes once more
        // after any error, giving at most two attempts.
        return api.getSearchProducts(identifiers)
                .<List<ProductSearchCache>>flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new ApiException(response));
                    }
                }).retry((long)1);
    }

    @Override
    public Observable<Long> save(List<ProductSearchCache> resources) {
        // Errors thrown while the transaction runs inside create are delivered as onError instead
        // of escaping.
        return Observable.create(emitter -> {
            // Inserts run in one transaction. Running the listener on the same thread keeps every
            // onNext ahead of onComplete, instead of letting DBFlow post it to the main thread.
            FlowManager.getDatabase(ProductDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<ProductSearchCache>(Model::insert)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> update(List<ProductSearchCache> resources) {
        return Observable.create(emitter -> {
            // Identical to save except that each entry goes through Model::update.
            FlowManager.getDatabase(ProductDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<ProductSearchCache>(Model::update)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> delete(List<Long> identifiers) {
        return Observable.create(emitter -> {
            // Removes every row whose id is in the list with one DELETE statement.
            SQLite.delete(ProductSearchCache.class)
                    .where(ProductSearchCache_Table.id.in(identifiers))
                    .execute();

            // Echoes the requested ids, whether or not each matched a row.
            for (Long identifier : identifiers) {
                emitter.onNext(identifier);
            }

            emitter.onComplete();
        });
    }
}
