/*
 * Implements the product side of BaseSearchEngine. Local searches and id lookups go through
 * ProductDBHelper. Remote searches and fetches go through RetrofitAPI calls made for the owner
 * given at construction, with notification turned off. Remote search returns only product ids,
 * which getRemoteEntity fetches in batches of 50. haveOnlineData and removeOnlineData split a
 * criteria by product status, treating the status ids in localData differently from all others.
 */
package com.ralneno.immofacile_tablet.engine;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ProductSearchEngine extends BaseSearchEngine<Product, ProductSearchCriteria> {

    /**
     * Status ids a criteria may hold without haveOnlineData returning true; removeOnlineData keeps
     * only these.
     */
    private static final List<String> localData = Arrays.asList("Estimation", "EnCours", "Suspendu", "SousOffre", "Reserve", "Compromis");

    private String owner;

    private ProductDBHelper dbHelper = ProductDBHelper.getInstance();

    public ProductSearchEngine(String owner) {
        this.owner = owner;
    }

    @Override
    public Single<List<Product>> localSearch(ProductSearchCriteria searchCriteria) {
        return dbHelper.rx().search(searchCriteria);
    }

    @Override
    public Single<List<Long>> remoteSearchIds(ProductSearchCriteria searchCriteria) {
        // Each returned map needs a products_id entry whose string form parses as a long; a
        // missing entry throws NullPointerException and a non-numeric one NumberFormatException,
        // and either makes the Single fail.
        return RetrofitAPI.get()
                          .withOwner(owner)
                          .shouldBeNotified(false)
                          .getSearchEngineApi()
                          .obsSearch(searchCriteria)
                          .map(list -> {
                              List<Long> result = new ArrayList<>(list.size());
                              for ( Map<String, Object> map : list ) {
                                  result.add(Long.parseLong(map.get("products_id").toString()));
                              }
                              return result;
                          });
    }

    @Override
    public Single<List<Product>> getLocalEntity(List<Long> ids) {
        // Single.just delays the getProducts call until subscription, so the lookup runs on the
        // subscriber's thread.
        return Single.just(ids).map(dbHelper::getProducts);
    }

    @Override
    public Single<List<Product>> getRemoteEntity(List<Long> ids) {
        List<Single<List<Product>>> result = new ArrayList<>();

        // Splits ids into consecutive chunks of at most 50, one request each: 120 ids give
        // requests of 50, 50 and 20, and an empty list gives no request and an empty result.
        for ( List<Long> partition : Lists.partition(ids, 50) ) {
            result.add(RetrofitAPI.get()
                                  .withOwner(owner)
                                  .shouldBeNotified(false)
                                  .getProductApi()
                                  .getProducts(partition)
                                  .map(Response::body));
        }

        // merge runs all requests and collects their bodies in completion order, so products may
        // not follow the order of ids. Any failed request, or a null body in map, fails the whole
        // result.
        return Single.merge(result).toList().map(Iterables::concat).map(Lists::newArrayList);
    }

    @Override
    public List<Long> localAvailable() {
        return dbHelper.getAvailableProducts();
    }

    @Override
    public boolean haveOnlineData(ProductSearchCriteria searchCriteria) {
        // Returns true as soon as any selected status id is outside localData; with no status
        // selected it returns false.
        for ( String val : CriteriaVal.extractIds(searchCriteria.getProductStatus()) )
            if ( !localData.contains(val) )
                return true;
        return false;
    }

    @Override
    public ProductSearchCriteria removeOnlineData(ProductSearchCriteria searchCriteria) {
        // Keeps only statuses found in localData, in their original order; every other field,
        // paging included, comes unchanged from the input.
        List<CriteriaVal> newProdStatus = new ArrayList<>();
        for ( CriteriaVal val : searchCriteria.getProductStatus() )
            if ( localData.contains(val.getCriteriaId()) )
                newProdStatus.add(val);
        return ProductSearchCriteria.newBuilder(searchCriteria)
                                    .productStatus(newProdStatus)
                                    .build();
    }
}
