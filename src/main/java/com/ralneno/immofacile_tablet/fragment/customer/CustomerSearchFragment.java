/*
 * Lists a customer's saved searches, using either one column or a two-column staggered grid. The
 * customer id comes from the arguments or the saved state and selects a CustomerManager. That
 * manager's customer() stream feeds the adapter, drives the progress and empty views, and keeps
 * the CustomerManager shared by the fragment's methods. Scroll events become an at-top flag that
 * callers read through scrollTop().
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.CustomerSearchAdapter;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

import java.util.List;

public class CustomerSearchFragment extends BaseFragment {

    private static final String ID = "id";

    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.content) View contentView;
    @BindView(R.id.progress) View progressView;
    @BindView(R.id.empty) View empty;

    private CustomerSearchAdapter adapter;
    private CustomerManager customerManager;
    /**
     * Holds only the last at-top value and replays it to new subscribers. It is made in the
     * constructor, so scrollTop() can be called before the view exists.
     */
    private ReplayProcessor<Boolean> publishScrollTop;


    public CustomerSearchFragment() {
        adapter = new CustomerSearchAdapter();
        publishScrollTop = ReplayProcessor.createWithSize(1);
    }


    /**
     * Callers need this factory because onCreate reads the id from getArguments() unless there is
     * saved state.
     */
    public static CustomerSearchFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong(ID, id);

        CustomerSearchFragment fragment = new CustomerSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the id saved by onSaveInstanceState wins over the arguments.
        long customerId = savedInstanceState == null
                ? getArguments().getLong(ID)
                : savedInstanceState.getLong(ID);

        customerManager = CustomerManager.getInstance(getOwner(), customerId);
        // Every customer emission replaces the adapter contents with getCustomerSearches(). The
        // subscription is scoped to DESTROY, so the list outlives view recreation.
        disposeOn(DESTROY, customerManager.customer().map(Customer::getCustomerSearches).subscribe(adapter::setAll));
    }






    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_search, container, false);
        butterBind(view);
        recyclerView.setAdapter(adapter);

        // TWO PANEL LAYOUT
        if (!getResources().getBoolean(R.bool.fragment_customer_search_two_pane)) {
            // A false two-pane resource flag gives a single vertical list; a true one gives a
            // two-column vertical staggered grid.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }


        // VISIBILITY
        Observable<Boolean> isNotEmpty = customerManager.customer()
                .map(Customer::getCustomerSearches).map(List::isEmpty)
                .map(b -> !b);

        disposeOn(DESTROY_VIEW, customerManager.inRefresh()
                .subscribe(this::showProgress));
        // showEmpty receives isEmpty after two negations; for example, zero searches shows the
        // empty view. startWith(false) hides it until the first customer is emitted.
        disposeOn(DESTROY_VIEW, isNotEmpty
                .map(b -> !b).startWith(false)
                .subscribe(this::showEmpty));


        // SCROLL
        disposeOn(DESTROY_VIEW, RxRecyclerView.scrollEvents(recyclerView)
                .map(event -> {
                    // Zero children, or a recyclerView nulled by unbind, yields 0 and so reads as
                    // at top. Otherwise the first child's top edge decides: 12 gives true, while
                    // -25 gives false.
                    if (recyclerView == null || recyclerView.getChildCount() == 0) {
                        return 0;
                    }
                    return recyclerView.getChildAt(0).getTop();
                }).map(p -> p >= 0)
                .subscribe(publishScrollTop::onNext));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id from the manager is saved so that onCreate can read it on recreation.
        outState.putLong(ID, customerManager.getId());
    }





    // =============================================================================================
    // TOP
    // =============================================================================================

    public Observable<Boolean> scrollTop() {
        return publishScrollTop.toObservable();
    }


    // =============================================================================================
    // BARS
    // =============================================================================================

    private void showProgress(boolean b) {
        progressView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void showEmpty(boolean b) {
        empty.setVisibility(b ? View.VISIBLE : View.GONE);
    }

}
