/*
 * Shows customer search results for one set of criteria and acts as the SearchView that
 * SearchPresenter drives. Criteria enter through setCriteria and reach the presenter through
 * criteria(). Load-more requests come from the list coming to rest with its load-more row last.
 * The presenter answers with SearchViewState objects passed to render, which switches between the
 * progress, empty, error and list views.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.customer.CustomerActivity;
import com.ralneno.immofacile_tablet.adapter.LocalCustomerAdapter;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.CSearchEngine;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.engine.CustomerSearchEngine;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.mvi.search.SearchCustomerInteractor;
import com.ralneno.immofacile_tablet.mvi.search.SearchPresenter;
import com.ralneno.immofacile_tablet.mvi.search.SearchView;
import com.ralneno.immofacile_tablet.mvi.search.SearchViewState;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.util.sync.CustomerSyncListener;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;

public class CustomerSRFragment
        extends BaseFragment
        implements SearchView<Customer, CustomerSearchCriteria> {

    private static final String ARG_CRITERIA = "criteria";
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    View        progress;
    @BindView(R.id.empty)
    View        empty;
    @BindView(R.id.progress_indicator)
    DonutProgress progressIndicator;
    @BindView(R.id.error)
    View        error;
    @BindView(R.id.error_message)
    TextView errorMessage;
    private CustomerSearchEngine engine;
    private LocalCustomerAdapter adapter;
    /**
     * Holds only the latest criteria and replays it. The presenter subscribes in onCreateView,
     * after onCreate has already called setCriteria, and still receives the value.
     */
    private ReplayProcessor<CustomerSearchCriteria> publishCriteria;
    /**
     * Fires once for each scroll that comes to rest with the load-more row as the last visible
     * item, and is read through loadMore().
     */
    private PublishProcessor<Object>                loadMore;
    @State
    CustomerSearchCriteria criteria;

    /**
     * The criteria travel in the arguments and are read in onCreate only on first creation; after
     * recreation the saved state wins.
     */
    public static CustomerSRFragment newInstance(CustomerSearchCriteria criteria) {
        CustomerSRFragment fragment = new CustomerSRFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(ARG_CRITERIA, criteria);
        fragment.setArguments(arg);
        return fragment;
    }

    {
        this.publishCriteria = ReplayProcessor.createWithSize(1);
        this.loadMore = PublishProcessor.create();
        this.adapter = new LocalCustomerAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.engine = new CustomerSearchEngine(getOwner());
        // Registered here and unregistered in onDestroy, so the engine stays in the pool for the
        // fragment's whole life.
        PoolProcessor.getDefaultInstance().register(engine);
        // With no saved state, the criteria come from the arguments and a customer cache sync may
        // start. Otherwise the criteria saved by Icepick are restored and replayed.
        if (savedInstanceState == null) {
            setCriteria(getArguments().getParcelable(ARG_CRITERIA));
            SyncHelper.launchCustomerCacheSyncIfNeeded(getOwnerAccount());
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
            setCriteria(criteria);
        }
        // A click on a customer opens its CustomerActivity by id; this subscription lasts until
        // the fragment is destroyed, not just its view.
        disposeOn(DESTROY, adapter.listenOnClick().subscribe(customer -> startActivity(CustomerActivity.newIntent(
                getContext(),
                customer.getId()))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View       view          = inflater.inflate(R.layout.fragment_search_result_customer, container, false);
        Observable lastItemClick = null;
        butterBind(view);
        // A span above 1 gives a grid; a span of 1 or less gives a linear list.
        int span = getResources().getInteger(R.integer.fragment_customers_span_count);
        if (span > 1) {
            GridLayoutManager grid = new GridLayoutManager(getContext(), span);
            // With a span of 3, each customer cell takes one column and the load-more row takes
            // all three, so that row always sits alone.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 1 (load-more row) takes the full row
                    return adapter.getItemViewType(position) == LocalCustomerAdapter.TYPE_LOAD ? span : 1;
                }
            });
            recyclerView.setLayoutManager(grid);
            lastItemClick = RxRecyclerView.scrollStateChanges(recyclerView)
                    .filter(i -> i == RecyclerView.SCROLL_STATE_IDLE)
                    .map(i -> grid.findLastVisibleItemPosition());
        } else {
            LinearLayoutManager linear = new LinearLayoutManager(getContext());
            lastItemClick = RxRecyclerView.scrollStateChanges(recyclerView)
                    .filter(i -> i == RecyclerView.SCROLL_STATE_IDLE)
                    .map(i -> linear.findLastVisibleItemPosition());
            recyclerView.setLayoutManager(linear);
        }

        recyclerView.setAdapter(adapter);

        disposeOn(DESTROY_VIEW, CustomerSyncListener.alertSyncStart(getOwner(), view));
        disposeOn(DESTROY_VIEW, CustomerSyncListener.alertSyncStop(getOwner(), view));
        // Only coming to rest on the final item while the load-more row is shown counts: with 21
        // items, position 20 emits and position 19 does not.
        disposeOn(DESTROY_VIEW, lastItemClick.filter((Predicate<Integer>) last -> last == adapter.getItemCount() - 1 && adapter.isShowLoadMore())
                .map(To::Void).subscribe(loadMore::onNext));
        // Binds this fragment as the presenter's view until the view is destroyed, with a step
        // size of 60 when span is positive and 40 otherwise.
        disposeOn(DESTROY_VIEW, SearchPresenter.bindCustomers(
                getOwner(),
                SearchCustomerInteractor.stepByStep(
                        new CSearchEngine(getOwner()),
                        span > 0 ? 60 : 40

                ),
                this
        ));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PoolProcessor.getDefaultInstance().unregister(engine);
    }

    /**
     * Keeps the field for state saving and feeds the replay stream, so a call made before the
     * presenter subscribes is not lost.
     */
    public void setCriteria(CustomerSearchCriteria c) {
        this.criteria = c;
        this.publishCriteria.onNext(c);
    }

    @Override
    public Observable<CustomerSearchCriteria> criteria() {
        return this.publishCriteria.toObservable();
    }

    @Override
    public Observable<?> loadMore() {
        return this.loadMore.toObservable();
    }

    @Override
    public void render(SearchViewState<Customer> state) {
        // Hides every overlay first, so only the parts present in this state end up visible.
        progress.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        // The load-more row stays while a page is loading, not only while more pages exist.
        adapter.setShowLoadMore(state.canLoadMore || state.loadMoreLoading);
        if (state.progress != null) {
            progress.setVisibility(View.VISIBLE);
            progressIndicator.setProgress(state.progress.intValue());
        }
        // A null result hides the list, an empty one shows the empty view instead, and only a
        // non-empty one refreshes the adapter.
        if (state.result != null) {
            if (state.result.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setAll(state.result);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // An error shows its short message on top of whatever progress or result state was set
        // above.
        if (state.error != null) {
            error.setVisibility(View.VISIBLE);
            errorMessage.setText(Error.getShortMessage(getContext(), state.error));
        }
    }
}
