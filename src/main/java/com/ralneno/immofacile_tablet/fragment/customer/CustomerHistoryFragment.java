/*
 * Shows one customer's action history in a recycler laid out by the superslim LayoutManager. The
 * customer id comes from the arguments on first creation and from saved state after that, and it
 * picks a CustomerManager whose customer stream feeds two paths. The adapter receives each
 * customer's full history list for the fragment's whole life. A second, shared stream keeps only
 * entries with an action date and drives the empty view. Progress follows the manager's refresh
 * state, and scrollTop reports whether the list is at its top.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.CustomerHistoryAdapter;
import com.ralneno.immofacile_tablet.database.customer.entity.ActionHistory;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.tonicartos.superslim.LayoutManager;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;
import java.util.List;

public class CustomerHistoryFragment extends BaseFragment {
	@BindView(R.id.recycler)
	 RecyclerView        recyclerView;
	@BindView(R.id.progress)
	 View                progressView;
	@BindView(R.id.content)
	 View                contentView;
	@BindView(R.id.empty)
	 View                empty;
	private CustomerHistoryAdapter adapter = new CustomerHistoryAdapter();

	private static final String ID = "id";
	private CustomerManager            customerManager;
    /**
     * Entries with an action date; replay(1).refCount() shares one upstream subscription among its
     * subscribers and replays the latest list to each new one.
     */
    private Observable<ArrayList<ActionHistory>> actionHistory;
    /**
     * Replays only the latest at-top flag to new scrollTop subscribers and outlives view
     * recreation.
     */
    private ReplayProcessor<Boolean> publishScrollTop = ReplayProcessor.createWithSize(1);


    public static CustomerHistoryFragment newInstance(long id) {
		CustomerHistoryFragment self = new CustomerHistoryFragment();
		Bundle args = new Bundle();
		args.putLong(ID, id);
		self.setArguments(args);
		return self;
	}

	@Override
	 public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long id = savedInstanceState == null ? getArguments().getLong(ID) : savedInstanceState.getLong(ID);
		customerManager = CustomerManager.getInstance(getOwner(), id);
		// If a customer has three histories and one has a null action date, this stream emits a
		// list of two.
		actionHistory = customerManager
				.customer()
				.map(Customer::getActionHistories)
				.map(histories -> Lists.newArrayList(Iterables.filter(histories, history -> history.getActionDate() != null)))
				.replay(1)
				.refCount();
		// The adapter gets the unfiltered histories, so entries without an action date are still
		// passed to it.
		disposeOn(DESTROY, customerManager
				.customer()
				.map(Customer::getActionHistories)
				.subscribe(adapter::setAll));
	}

	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_customer_history, container, false);
		butterBind(view);

		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LayoutManager(getContext()));

		// False when no entry has an action date, so a list where every date is null counts as
		// empty.
		Observable<Boolean> loaded = actionHistory.map(List::isEmpty).map(empty -> !empty);

		disposeOn(DESTROY_VIEW,
				customerManager
						.inRefresh()
						.subscribe(this::showProgress)
		);
		// startWith(false) hides the empty view until the first history list arrives.
		disposeOn(DESTROY_VIEW,
				loaded
						.map(present -> !present)
						.startWith(false)
						.subscribe(this::showEmpty)
		);

        // On each scroll, the list counts as at its top when its first child's top edge is at or
        // below the recycler's top; a list with no children counts as at the top.
        disposeOn(DESTROY_VIEW, RxRecyclerView
                .scrollEvents(recyclerView)
                .map(event -> {
                    int top = 0;
                    if(recyclerView != null && recyclerView.getChildCount() != 0) {
                        top = recyclerView.getChildAt(0).getTop();
                    }
                    return top >= 0;
                })
                .subscribe(publishScrollTop::onNext)
        );

		return view;
	}

	@Override
	 public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the id so onCreate can rebuild the same CustomerManager after recreation.
		outState.putLong(ID, customerManager.getId());
	}

    public Observable<Boolean> scrollTop() {
         return publishScrollTop.toObservable();
     }


	private void showProgress(boolean show) {
		progressView.setVisibility(show ? View.VISIBLE : View.GONE);
	}


	private void showEmpty(boolean show) {
		empty.setVisibility(show ? View.VISIBLE : View.GONE);
	}

}
