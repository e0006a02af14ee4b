/*
 * Turns a bound CustomerManager's customer stream into the list of customers linked to that
 * customer, each paired with the association that links them. It also exposes a progress flag that
 * combines its own work with the bound manager's refresh state. Linked customers come from the
 * local database when found and from the API otherwise.
 */
package com.ralneno.immofacile_tablet.manager;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;
import java.util.List;

public class CustomerAssoManager {
    /**
     * Replays only the latest list, so a new subscriber gets it at once.
     */
    private ReplayProcessor<List<CustomerAssociationHolder>> customer = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<Boolean> progress = ReplayProcessor.createWithSize(1);
    private CompositeDisposable previousDisposable = new CompositeDisposable();
    private CustomerDBHelper dbHelper;
    private RetrofitAPI retrofitAPI;

    public CustomerAssoManager(CustomerDBHelper dbHelper, RetrofitAPI retrofitAPI) {
        this.dbHelper = dbHelper;
        this.retrofitAPI = retrofitAPI;
    }

    public void bind(CustomerManager manager) {
        // Binding again drops the subscriptions to the previously bound manager, so only one
        // manager feeds this one.
        previousDisposable.clear();

        PublishProcessor<Boolean> assoProgress = PublishProcessor.create();

        // assoProgress is true while the linked customers of each incoming customer are being
        // resolved.
        previousDisposable.add(manager.customer()
                .doOnNext(ignored -> assoProgress.onNext(true))
                .flatMapSingle(this::getAssociateCustomer)
                .doOnNext(ignored -> assoProgress.onNext(false))
                .subscribe(customer::onNext));

        // Progress is true while either this manager or the bound CustomerManager is busy;
        // combineLatest emits only once both sources have emitted.
        previousDisposable.add(Observable.combineLatest(assoProgress.toObservable(), manager.inRefresh(),
                (b1, b2) -> b1 || b2).subscribe(progress::onNext));
    }

    public Observable<Boolean> inRefresh() {
        return progress.toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<CustomerAssociationHolder>> getAssociateCustomer(Customer customer) {
        List<Maybe<CustomerAssociationHolder>> associationHolders = new ArrayList<>();

        for (CustomerAssociation association : customer.getAssociations()) {
            // Loads the other end of each association and skips associations where neither end is
            // this customer.
            if (association.getParentId() == customer.getId()) {
                associationHolders.add(getCustomer(association, association.getChildId()));
            } else if (association.getChildId() == customer.getId()) {
                associationHolders.add(getCustomer(association, association.getParentId()));
            }
        }

        // Maybe.merge emits lookups as they finish, so the list follows completion order rather
        // than association order.
        return Maybe.merge(associationHolders).toList();
    }

    private Maybe<CustomerAssociationHolder> getCustomer(CustomerAssociation association, long customerId) {
        return getCustomer(customerId)
                .map(p -> new CustomerAssociationHolder(p, association));
    }

    private Maybe<Customer> getCustomer(long customerId) {
        // A customer found locally is returned directly; otherwise it is fetched from the API
        // through RxUtil.network.
        Customer customer = CustomerDBHelper.getCustomer(customerId);
        return customer != null
                ? Maybe.just(customer)
                : retrofitAPI.getCustomerApi().get(customerId).to(RxUtil::network);
    }

    public Observable<List<CustomerAssociationHolder>> customers() {
        return customer.toObservable().observeOn(AndroidSchedulers.mainThread());
    }
}
