/*
 * Wraps the blocking ProductDBHelper calls in RxJava Singles, so callers can subscribe to product
 * searches, counts and single lookups. The work runs when a subscriber subscribes, not when these
 * methods are called. search chains searchIds with a map to dbHelper.getProducts, so one
 * subscription fetches the ids and then the products.
 */
package com.ralneno.immofacile_tablet.database.product;

import android.content.res.Resources;

import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

public class RxProductDBHelper {

    private final ProductDBHelper dbHelper;

    public RxProductDBHelper(ProductDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public Single<List<Product>> search(ProductSearchCriteria search) {
        return searchIds(search).map(dbHelper::getProducts);
    }

    public Single<Long> searchCount(ProductSearchCriteria search) {
        return Single.create(emitter -> {
            // The empty Disposable is registered with the emitter and also passed to
            // internalSearchCount, so disposing the subscription disposes the same object the
            // search receives. A null result emits nothing.
            Disposable disposable = Disposables.empty();
            emitter.setDisposable(disposable);
            Long result = dbHelper.internalSearchCount(search, disposable);
            if (result != null) {
                emitter.onSuccess(result);
            }
        });
    }

    public Single<List<Long>> searchIds(ProductSearchCriteria search) {
        return Single.create(emitter -> {
            Disposable disposable = Disposables.empty();
            emitter.setDisposable(disposable);
            // The disposal link works as in searchCount. A null list is not emitted, while an
            // empty list succeeds normally.
            List<Long> result = dbHelper.internalSearch(search, disposable);
            if (result != null) {
                emitter.onSuccess(result);
            }
        });
    }

    public Single<Product> getProduct(Long productId) {
        return Single.create(emitter -> {
            Product product = dbHelper.getProduct(productId);
            if (product != null) {
                emitter.onSuccess(product);
            } else {
                // A missing product ends the Single with Resources.NotFoundException, because
                // onSuccess cannot carry null.
                emitter.onError(new Resources.NotFoundException());
            }
        });
    }

    public Single<List<Product>> getProducts(List<Long> productId) {
        // The list returned by getProducts is emitted as is, even when it is empty.
        return Single.create(emitter -> emitter.onSuccess(dbHelper.getProducts(productId)));
    }
}
