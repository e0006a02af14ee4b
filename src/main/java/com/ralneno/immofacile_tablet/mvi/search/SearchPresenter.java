package com.ralneno.immofacile_tablet.mvi.search;

import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.engine.SearchEngineCriteria;
import com.ralneno.immofacile_tablet.sync.adapter.SyncListener;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public class SearchPresenter {

    public static Disposable bindProducts(String owner, SearchProductInteractor interactor, SearchView<Product, ProductSearchCriteria> view) {
        return bind(SyncListener.getInstance(SyncListener.PRODUCT_SEARCH_CACHE).inProgress(owner), interactor, view);
    }

    public static Disposable bindCustomers(String owner, SearchCustomerInteractor interactor, SearchView<Customer, CustomerSearchCriteria> view) {
        return bind(SyncListener.getInstance(SyncListener.CUSTOMER_SEARCH_CACHE).inProgress(owner), interactor, view);
    }

    /**
     * Each criteria, and the end of each sync of the owner's search cache, starts the search again;
     * switchMap drops the pages of the former one. The search runs on the io scheduler, and render
     * on the main thread.
     */
    private static <T, C extends SearchEngineCriteria> Disposable bind(Observable<Boolean> syncInProgress, SearchInteractor<T, C> interactor, SearchView<T, C> view) {
        Observable<Object> syncEnded = syncInProgress.skip(1).filter(inProgress -> !inProgress).map(x -> RxUtil.NONE);
        return Observable.combineLatest(view.criteria(), syncEnded.startWith(RxUtil.NONE), (criteria, x) -> criteria)
                .switchMap(criteria -> search(interactor, view, criteria))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::render);
    }

    /**
     * The first page, then one page for each load-more signal; a signal that comes while a page
     * loads is dropped. Each page starts from the last state of the one before.
     */
    private static <T, C extends SearchEngineCriteria> Observable<SearchViewState<T>> search(SearchInteractor<T, C> interactor, SearchView<T, C> view, C criteria) {
        AtomicReference<SearchViewState<T>> last = new AtomicReference<>(new SearchViewState<>(null, null, null, false, false));
        Observable<SearchViewState<T>> more = view.loadMore()
                .toFlowable(BackpressureStrategy.DROP)
                .flatMap(x -> Observable.defer(() -> interactor.page(criteria, last.get()))
                        .subscribeOn(Schedulers.io())
                        .toFlowable(BackpressureStrategy.BUFFER), 1)
                .toObservable();
        return Observable.defer(() -> interactor.page(criteria, last.get()))
                .subscribeOn(Schedulers.io())
                .concatWith(more)
                .doOnNext(last::set);
    }

}
