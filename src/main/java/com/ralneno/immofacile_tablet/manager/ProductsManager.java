package com.ralneno.immofacile_tablet.manager;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Cet objet achemine les infos et requêtes concernant un ensemble de produits la base locale et le serveur.
 * Potentiellement, les requêtes obtiennent d'abord la version locale du produit avant d'obtenir sa version distante
 * et de mettre la base locale à jour.
 */
public class ProductsManager {

	/**
	 * Created once for the first owner asked. Later owners get the same instance and its API.
	 */
	private static ProductsManager manager;

	private final ProductDBHelper dbHelper;
	private final ProductAPI api;

	/**
	 * Construit un bien qui attend une base et un unique backend, et donc un seul utilisateur.
	 */
	public ProductsManager(ProductDBHelper dbHelper, ProductAPI api) {

		this.dbHelper = dbHelper;
		this.api = api;
	}

	/**
	 * Obtient l'instance unique de ProductsManager, créée pour le premier owner demandé.
	 */
	public static synchronized ProductsManager getInstance(String owner) {

		if(manager == null) {
			manager = new ProductsManager(ProductDBHelper.getInstance(), RetrofitAPI.get().withOwner(owner).getProductApi(false));
		}

		return manager;
	}

	/**
	 * Donne la liste des produits connus, ordonnés par rapport à la liste d'id donnée en entrée.
	 * Les biens sont le plus possible présents en local où ils sont complétés par le serveur.
	 * @param idsShouldSorted une liste d'id triée
	 * @return une liste de produit triée
	 */
	public Single<ArrayList<Product>> getProducts(final List<Long> idsShouldSorted) {
		return dbHelper.rx().getProducts(idsShouldSorted)
					   .flatMap(local -> {
						   // Equal sizes mean every id was found locally, so no request is made.
						   if(local.size() == idsShouldSorted.size()) {
							   return Single.just(new ArrayList<>(local));
						   }
						   List<Long> queryList = new ArrayList<>(idsShouldSorted);
						   // Ids already found locally are left out of the server request.
						   queryList.removeAll(Lists.newArrayList(Iterables.transform(local, Product::getId)));

						   return getRemotes(queryList).map(remote -> {
							   ArrayList<Product> list = Lists.newArrayList(Iterables.concat(local, remote));
							   // Restores input order. indexOf is linear per comparison, and an id
							   // not in the input gets -1 and sorts first. Ids the server does not
							   // return are missing from the result.
							   Collections.sort(list,
									 (p1, p2) -> idsShouldSorted.indexOf(p1.getId()) - idsShouldSorted.indexOf(p2.getId())
							   );
							   return list;
						   });
					   });
	}

	/**
	 * Donne la liste des produits connus, ordonnés par rapport à la liste d'id donnée en entrée.
	 * Les biens sont le plus possible présents en local où ils sont complétés par le serveur.
	 * Contrairement à {@link #getProducts(List)}, les résultats sont donnés aussitôt que les biens de la base locale
	 * en répondent et les résultats peuvent être partiels.
	 * @param idsShouldSorted une liste d'id triée
	 * @return une liste de produit triée
	 */
	public Observable<SortedMap<Long, Optional<Product>>> getProductsAsap(final List<Long> idsShouldSorted) {
		return dbHelper.rx().getProducts(idsShouldSorted)
					   .flatMapObservable(local -> {
						   // Keys are ordered by position in the input. Ids not in the input all
						   // map to -1 and would compare as a single key.
						   SortedMap<Long, Optional<Product>> product = new TreeMap<>(
								   (Long id1, Long id2) -> idsShouldSorted.indexOf(id1) - idsShouldSorted.indexOf(id2)
						   );
						   for(Product p : local) {
							   product.put(p.getId(), Optional.of(p));
						   }
						   if(local.size() == idsShouldSorted.size()) {
							   return Observable.just(product);
						   } else {
							   List<Long> queryList = Lists.newArrayList();
							   queryList.addAll(idsShouldSorted);
							   queryList.removeAll(Lists.newArrayList(Iterables.transform(local, Product::getId)));

							   // Missing ids get an absent entry, so the first emission already
							   // lists every requested id.
							   for(Long anId : queryList) {
								   product.put(anId, Optional.absent());
							   }

							   return getRemotes(queryList).map(remote -> {
								   for(Product p : remote) {
									   product.put(p.getId(), Optional.of(p));
								   }
								   // Each emission is a separate copy. The startWith snapshot is
								   // taken before the remote answer and is not changed by it. A
								   // remote error reaches the subscriber after that first
								   // emission.
								   return new TreeMap<>(product);
							   }).toObservable().startWith(new TreeMap<>(product));
						   }
					   }).map(products -> (SortedMap<Long, Optional<Product>>)products);
	}

	/**
	 * Obtient le produit demandé par l'id. Cherche dabord de facon local et complete par la ressource du server
	 */
	public Single<Product> getProduct(Long id) {
		// Any local read error falls back to the server.
		return dbHelper.rx().getProduct(id)
					   .onErrorResumeNext(getRemote(id));
	}

	/**
	 * Contacte le {@link ProductAPI} pour obtenir les données d'un produit. Tente de mettre à jour l'instance locale
	 * de ce produit pour les prochains appels de {@link #getProduct(Long)}.
	 * @return observable émettant une erreur ou le bien isntance.
	 */
	public Single<Product> getRemote(Long id) {
		// A non-successful response becomes an ApiException. retry(1) allows at most two requests,
		// and a success is inserted locally.
		return api.get(id)
				  .flatMap(r -> r.isSuccessful() ? Single.just(r.body()) : Single.error(new ApiException(r)))
				  .retry(1)
				  .doOnSuccess(dbHelper::insert);
	}

	/**
	 * Obtient les produits de la liste d'id connus de la base locale.
	 */
	public Single<ArrayList<Product>> getLocal(List<Long> idsShouldSorted) {
		return dbHelper.rx().getProducts(idsShouldSorted).map(Lists::newArrayList);
	}

	/**
	 * Obtient du serveur les produits de la liste d'id et les enregistre dans la base locale.
	 */
	public Single<ArrayList<Product>> getRemotes(List<Long> idsShouldSorted) {
		// A non-successful response becomes an ApiException. retry(1) allows at most two requests,
		// and the returned list is inserted locally.
		return api.getProducts(idsShouldSorted)
				  .flatMap(r -> r.isSuccessful() ? Single.just(r.body()) : Single.error(new ApiException(r)))
				  .retry(1)
				  .doOnSuccess(dbHelper::insert);
	}
}
