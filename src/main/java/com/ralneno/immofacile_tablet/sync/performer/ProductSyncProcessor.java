/*
 * Syncs Product records between the product API and the local product database. download returns
 * the products for the given ids or an ApiException. save inserts, update updates and delete
 * removes rows; each is an Observable that does nothing until subscribed, then emits one id per
 * row handled and completes.
 */
package com.ralneno.immofacile_tablet.sync.performer;

import com.ralneno.immofacile_tablet.database.product.ProductDatabase;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.Product_Table;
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

public class ProductSyncProcessor implements SyncPerformer.SyncPerformerProcessor<Product> {
    private ProductAPI api;

    /**
     * Uses the agency name to scope RetrofitAPI before getting its product API.
     */
    public static ProductSyncProcessor getInstance(String agencyName) {
        return new ProductSyncProcessor(RetrofitAPI.get().withOwner(agencyName).getProductApi(false));
    }

    public ProductSyncProcessor(ProductAPI api) {
        this.api = api;
    }

    @Override
    public Single<List<Product>> download(List<Long> identifiers) {
        // Non-successful responses become ApiException errors. retry(1) resubscribes one time on
        // any error, so a failure gets a single second try.
        return api.getProducts(identifiers)
                .<List<Product>>flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new ApiException(response));
                    }
                }).retry((long)1);
    }

    @Override
    public Observable<Long> save(List<Product> resources) {
        return Observable.create(emitter -> {
            // Each product is inserted in one transaction. The listener runs on the same thread,
            // so each id is emitted before onComplete rather than later on the main thread.
            FlowManager.getDatabase(ProductDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<Product>(Model::insert)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> update(List<Product> resources) {
        return Observable.create(emitter -> {
            // Works like save but calls Model::update for each product.
            FlowManager.getDatabase(ProductDatabase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<Product>(Model::update)
                            .addAll(resources)
                            .runProcessListenerOnSameThread(true)
                            .processListener((index, total, result) -> emitter.onNext(result.getId())).build());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Long> delete(List<Long> identifiers) {
        return Observable.create(emitter -> {
            // A single DELETE with an IN clause clears all listed ids at once.
            SQLite.delete(Product.class)
                    .where(Product_Table.id.in(identifiers))
                    .execute();

            // Emits each requested id, not only those that matched a row.
            for (Long identifier : identifiers) {
                emitter.onNext(identifier);
            }

            emitter.onComplete();
        });
    }
}
