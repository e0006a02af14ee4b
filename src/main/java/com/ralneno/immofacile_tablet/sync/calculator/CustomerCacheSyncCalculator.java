/*
 * Builds the sync plan for cached customer search entries. It compares the server's map of id to
 * last modification time with the same map read from the local database. The inherited creation,
 * update and deletion rules apply unchanged, and the resulting performer passes its work to a
 * customer cache processor.
 */
package com.ralneno.immofacile_tablet.sync.calculator;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.ralneno.immofacile_tablet.request.api.SyncAPI;
import com.ralneno.immofacile_tablet.sync.performer.CustomerCacheSyncProcessor;
import com.ralneno.immofacile_tablet.sync.performer.SyncPerformer;

import io.reactivex.Single;

import java.util.Map;

import org.joda.time.DateTime;

public class CustomerCacheSyncCalculator extends SyncCalculator<CustomerSearchCache> {

    /**
     * Looked up once, when the calculator is constructed, and reused by every localState() call.
     */
    private final CustomerDBHelper dbHelper = CustomerDBHelper.getInstance();

    private final SyncAPI syncApi;
    private final CustomerAPI customerApi;

    public CustomerCacheSyncCalculator(SyncAPI syncApi, CustomerAPI customerApi) {
        this.syncApi = syncApi;
        this.customerApi = customerApi;
    }

    /**
     * Both APIs come from the client returned by withOwner(owner), so the sync and customer
     * requests share that owner.
     */
    public static CustomerCacheSyncCalculator getInstance(String owner) {
        RetrofitAPI api = RetrofitAPI.get().withOwner(owner);
        return new CustomerCacheSyncCalculator(api.getSyncApi(false), api.getCustomerApi(false));
    }

    @Override
    public Single<Map<Long, DateTime>> remoteState() {
        // A non-successful HTTP response becomes an ApiException error. retry(1L) resubscribes the
        // whole chain once, so the request is sent at most twice before the error reaches
        // compute().
        return syncApi.customersSCSync().<Map<Long, DateTime>>flatMap(response -> response.isSuccessful() ?
                Single.just(response.body()) :
                Single.error(new ApiException(response))).retry(1L);
    }

    @Override
    public Single<Map<Long, DateTime>> localState() {
        // The database is read only when the Single is subscribed, not when localState() is
        // called. An exception thrown by the read is delivered as an error of the Single.
        return Single.create(emitter -> emitter.onSuccess(dbHelper.getCacheSyncState()));
    }

    @Override
    public SyncPerformer.SyncPerformerProcessor<CustomerSearchCache> getProcessor() {
        // A new processor is created on each call.
        return new CustomerCacheSyncProcessor(customerApi);
    }
}
