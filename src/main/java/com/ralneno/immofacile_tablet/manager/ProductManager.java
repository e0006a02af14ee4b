package com.ralneno.immofacile_tablet.manager;

import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.raizlabs.android.dbflow.structure.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Cet objet achemine les infos et requêtes concernant un produit la base locale et le serveur.
 * Potentiellement, les requêtes obtiennent d'abord la version locale du produit avant d'obtenir sa version distante
 * et de mettre la base locale à jour.
 * Les objets ProductManagers références les instances de facon globale et unique. De ce fait, si un ProductManager
 * est déclaré pour un produit, il est conseiller de le réutiliser lors de réquetes concernant ce produit.
 */
public class ProductManager {

	/**
	 * Shared by all callers and searched by id, so there is one manager per product id.
	 */
	private static Collection<ProductManager> managers = new ArrayList<>();

	private final ProductDBHelper dbHelper;
	private final ProductAPI      api;
	private       long            id;
	private       PublishProcessor<Object> update = PublishProcessor.create();
	/**
	 * Size 1, so a late subscriber gets the latest product at once.
	 */
	private       ReplayProcessor<Product> product = ReplayProcessor.createWithSize(1);
	private       ReplayProcessor<Boolean> progress = ReplayProcessor.createWithSize(1);

	/**
	 * Construit un bien qui attend une base et un unique backend, et donc un seul utilisateur.
	 * Fait d'emblé une requête et une seule au backend pour mettre à jour la version local du produit.
	 */
	public ProductManager(ProductDBHelper dbHelper, ProductAPI api, long id) {

		this.dbHelper = dbHelper;
		this.api = api;
		this.id = id;

		// Seeded so that inRefresh emits a value before any load starts.
		progress.onNext(false);

		// startWith triggers the first load at construction. switchMap drops a running load when
		// update emits again. Load errors end that load quietly so the chain keeps running.
		// progress returns to false on each emitted product, so it is already false once the local
		// copy arrives, even while the remote one is pending.
		update.toObservable()
			  .startWith(RxUtil.NONE)
			  .doOnNext(__ -> progress.onNext(true))
			  .switchMap(__ -> getProduct().subscribeOn(Schedulers.newThread())
										   .onErrorResumeNext(Observable.empty())
										   .doOnComplete(() -> progress.onNext(false)))
			  .doOnNext(__ -> progress.onNext(false))
			  .subscribe(product::onNext);
	}

	/**
	 * Obtient l'instance de ProductManager cible par l'id pour ce produit.
	 */
	public static synchronized ProductManager getInstance(String owner, long id) {

		// An existing manager is returned as it is, keeping the API of the owner it was first
		// built for.
		for(ProductManager manager : managers) {
			if(manager.getId() == id) {
				return manager;
			}
		}

		ProductManager manager = new ProductManager(ProductDBHelper.getInstance(), RetrofitAPI.get()
																							.withOwner(owner)
																							.getProductApi(false), id);
		managers.add(manager);

		return manager;
	}

	/**
	 * Oublie tous les ProductManagers déclarés.
	 */
	public static void clearAll() {
		managers.clear();
	}

	/**
	 * Obtient l'état courant de la requête au serveur de mise a jour datant du dernier getProduct ou de la construction
	 * du ProductManager.
	 *
	 * @return vrai tant qu'une requête est en cours
	 */
	public Observable<Boolean> inRefresh() {
		return progress.toObservable().observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Émet le produit local s'il existe, puis sa version distante si elle est plus récente.
	 * Sans produit local, émet la version distante et l'enregistre en base.
	 */
	public Observable<Product> getProduct() {
		// A local read error falls back to the remote-only path.
		return dbHelper.rx().getProduct(id)
					   .flatMapObservable(this::mostUpdate)
					   .onErrorResumeNext(mostUpdate(null));
	}

	private Observable<Product> mostUpdate(@Nullable Product local) {

		// A non-successful response becomes an ApiException. retry(1) allows at most two requests.
		Observable<Product> remote = api.get(id)
										.flatMap(r -> r.isSuccessful() ? Single.just(r.body()) : Single.error(new ApiException(r)))
										.retry(1)
										.toObservable();
		// Without a local copy, remote errors propagate and the result is inserted. With one,
		// remote errors are ignored, and the remote copy is emitted and stored only if its
		// lastSync is strictly later.
		return local == null
			   ? remote.doOnNext((Consumer<Product>) dbHelper::insert)
			   : remote.onErrorResumeNext(Observable.empty())
					   .filter(remoteProduct -> remoteProduct.getLastSync().isAfter(local.getLastSync()))
					   .doOnNext(BaseModel::update)
					   .startWith(local);
	}

	/**
	 * Lis le dernier id utilisé pour designer le produit.
	 */
	public long getId() {
		return id;
	}
}
