/*
 * Finds product ids, then turns them into SearchResult lists in id order. It takes ids from the
 * search API when the status criteria include a status the local database cannot answer, and from
 * the local database otherwise. Products missing locally are downloaded. In that case a first list
 * marks them in progress, and a second holds their values or errors.
 */
package com.ralneno.immofacile_tablet.engine;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.manager.ProductsManager;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.Error;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PSearchEngine {

    /**
     * Status ids the local database search can serve. Any other selected status sends the search
     * to the server.
     */
    private static final List<String> localData = Arrays.asList("Estimation", "EnCours", "Suspendu", "SousOffre", "Reserve", "Compromis");

    private ProductsManager manager;

    private ProductDBHelper dbHelper = ProductDBHelper.getInstance();

    private RetrofitAPI retrofit;

    public PSearchEngine(String owner) {
        this.manager = ProductsManager.getInstance(owner);
        // One client configured with the owner, reused by every remote id search of this engine.
        this.retrofit = RetrofitAPI.get().withOwner(owner).shouldBeNotified(false);
    }

    public Observable<List<SearchResult<Product>>> search(ProductSearchCriteria searchCriteria) {

        // A failure of either id source fails the returned Observable, because recoverProducts is
        // only reached with a list.
        return (PSearchEngine.haveOnlineData(searchCriteria) ?
                remoteSearchIds(searchCriteria) : dbHelper.rx().searchIds(searchCriteria))
                .flatMapObservable((Function<List<Long>, ObservableSource<List<SearchResult<Product>>>>) this::recoverProducts);

    }

    private Observable<List<SearchResult<Product>>> recoverProducts(List<Long> ids) {

        return manager.getLocal(ids)
                .flatMapObservable(localProducts -> {

                    //Les résultats sous ordonnés selon la liste de bases
                    TreeMap<Long, SearchResult<Product>> results = new TreeMap<>((left, right) -> ids.indexOf(left) - ids.indexOf(right));
                    // The map orders keys by their position in ids, so the output follows the
                    // order of the id source. Duplicate ids share one entry.
                    for (Product product : localProducts) {
                        results.put(product.getId(), SearchResult.hasValue(product.getId(), product));
                    }

                    //Si on a récupéré dans la base locale tous ce dont on avait besoin, on n'a pas besoin de télécharger les valeurs manquante
                    if (localProducts.size() == ids.size()) {

                        // All products were local, so exactly one list is emitted.
                        return Observable.just(results);

                    } else {

                        //Recherche des produits à télécharger
                        List<Long> remotesIds = new ArrayList<>(ids);
                        // The ids left over are those getLocal did not return.
                        remotesIds.removeAll(Lists.newArrayList(Iterables.transform(localProducts, Product::getId)));

                        //Ajout des résultat par défaut de téléchargement
                        for (Long remotesId : remotesIds) {
                            // Placeholders let the first emission, given through startWith, show
                            // every id.
                            results.put(remotesId, SearchResult.inProgress(remotesId));
                        }

                        //Résultat de téléchargement
                        return manager.getRemotes(remotesIds)
                                .map(remotes -> {
                                    for (Product remote : remotes) {
                                        // An id the download does not return stays marked in
                                        // progress.
                                        results.put(remote.getId(), SearchResult.hasValue(remote.getId(), remote));
                                    }
                                    // Copying a SortedMap keeps its comparator, and each emission
                                    // gets its own snapshot.
                                    return new TreeMap<>(results);
                                })
                                .onErrorReturn(throwable -> {
                                    // A failed download marks every missing id as an error and
                                    // completes normally.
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

    /**
     * Example: statuses ["EnCours"] give false. Any status id outside localData gives true. An
     * empty status list gives false.
     */
    public static boolean haveOnlineData(ProductSearchCriteria searchCriteria) {
        for (String s : CriteriaVal.extractIds(searchCriteria.getProductStatus())) {
            if (!localData.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private Single<List<Long>> remoteSearchIds(ProductSearchCriteria criteria) {
        return retrofit.getSearchEngineApi()
                .obsSearch(criteria)
                .map(maps -> {
                    // Each map is a product record; only its products_id value is kept, in server
                    // order.
                    List<Long> toReturn = new ArrayList<>(maps.size());
                    // The value is converted to text and parsed. A missing key or a non-numeric
                    // value throws, which fails the Single and the search.
                    for (Object map : maps)
                        //noinspection unchecked
                        toReturn.add(Long.parseLong(((Map<String, Object>) map).get("products_id").toString()));
                    return toReturn;
                });
    }
}
