/*
 * Loads one customer by id and publishes it, together with a progress flag and an error stream.
 * The local copy comes first, then the API's copy if the server's is newer. Every refresh goes
 * through the update processor into the pipeline built in the constructor: the first one at
 * construction, later ones from requestUpdate() or a swipe on a bound refresh layout. Instances
 * are kept per id in a static list until clearAll() empties it.
 */
package com.ralneno.immofacile_tablet.manager;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

public class CustomerManager {

    /**
     * getInstance searches this list linearly by id; the owner is not part of the match.
     */
    private static Collection<CustomerManager> managers = new ArrayList<>();

    private final CustomerDBHelper dbHelper;
    private final CustomerAPI api;
    private PublishProcessor<Object> update = PublishProcessor.create();

    /**
     * Replays the last loaded customer to late subscribers.
     */
    private ReplayProcessor<Customer> customer = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<Boolean> progress = ReplayProcessor.createWithSize(1);
    private PublishProcessor<Throwable> error = PublishProcessor.create();

    private long id;

    public CustomerManager(CustomerDBHelper dbHelper, CustomerAPI api, long id) {
        this.dbHelper = dbHelper;
        this.api = api;
        this.id = id;

        // Seeds the flag so inRefresh() and bound layouts have a value before any load starts.
        progress.onNext(false);

        // startWith triggers the first load. switchMap drops a load still running when a new
        // refresh arrives. Errors go to error(), then are swallowed so later refreshes still work.
        update.toObservable()
                .startWith(RxUtil.NONE)
                .doOnNext(ignored -> progress.onNext(true))
                .switchMap(ignored -> getCustomer()
                        .subscribeOn(Schedulers.newThread())
                        .doOnError(error::onNext)
                        .onErrorResumeNext(Observable.empty())
                        .doOnComplete(() -> progress.onNext(false)))
                .doOnNext(ignored -> progress.onNext(false))
                .subscribe(customer::onNext);
    }


    /**
     * Synchronized so concurrent callers for the same id share one instance.
     */
    synchronized public static CustomerManager getInstance(String owner, long id) {
        for (CustomerManager manager : managers)
            if (manager.getId() == id)
                return manager;
        CustomerManager manager = new CustomerManager(CustomerDBHelper.getInstance(),
                RetrofitAPI.get().withOwner(owner).getCustomerApi(false), id);
        managers.add(manager);
        return manager;
    }

    /**
     * Only forgets the instances; their pipelines stay subscribed.
     */
    public static void clearAll() {
        managers.clear();
    }

    public Disposable bindRefreshLayout(SwipeRefreshLayout layout) {
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(RxSwipeRefreshLayout.refreshes(layout)
                .subscribe(update::onNext));
        // Stops the spinner each time progress turns false; because the last value is replayed,
        // binding while idle clears the spinner at once.
        disposable.add(progress.filter(p -> !p)
                .observeOn(AndroidSchedulers.mainThread())
                .map(To::Void)
                .subscribe(ignored -> layout.setRefreshing(false)));
        return disposable;
    }

    public Observable<Boolean> inRefresh() {
        return progress.toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Customer> getCustomer() {
        // If the database Single errors, mostUpdate(null) fetches from the API and stores the
        // result.
        return dbHelper.rx().getCustomer(id)
                .flatMapObservable(this::mostUpdate)
                .onErrorResumeNext(mostUpdate(null));
    }

    private Observable<Customer> mostUpdate(@Nullable Customer customer) {
        Observable<Customer> customerObservable =
                api.get(id)
                        .flatMap(result -> result.isSuccessful() ? Single.just(result.body()) : Single.error(new ApiException(result)))
                        .retry(1).toObservable();
        // With a local copy, the local customer is emitted first. The remote one follows only if
        // its last sync time is later, and then Customer.update is called on it. Remote failures
        // are swallowed, so the local copy stands. Without a local copy, failures reach the error
        // stream and the fetched customer is inserted.
        return customer != null
                ? customerObservable
                .onErrorResumeNext(Observable.empty())
                .filter(p -> p.getLastSync().isAfter(customer.getLastSync()))
                .doOnNext(Customer::update)
                .startWith(customer)
                : customerObservable
                .doOnNext(dbHelper::insert);
    }


    public void requestUpdate() {
        update.onNext(RxUtil.NONE);
    }

    public Observable<Customer> customer() {
        return customer.toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Failed loads, which the customer stream leaves out.
     */
    public Observable<Throwable> error() {
        return error.toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public long getId() {
        return id;
    }
}
