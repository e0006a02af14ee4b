/*
 * Shows the customers associated with one customer in a recycler, as a two-column grid or a
 * single-column list depending on a boolean resource. The customer id comes from the arguments on
 * first creation and from saved state after that. The id picks a CustomerManager, a
 * CustomerAssoManager is bound to it, and that manager's customers stream fills one adapter kept
 * for the fragment's whole life. onCreate sets up the data and click subscriptions; onCreateView
 * wires the progress, empty and content visibility and the scroll tracking for each new view.
 * scrollTop reports whether the list is scrolled to its top.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.customer.CustomerActivity;
import com.ralneno.immofacile_tablet.adapter.CustomerAssoAdapter;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CustomerAssoManager;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.view.recycler.GridSpacingDecorator;
import com.ralneno.immofacile_tablet.view.recycler.ListSpacingDecorator;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

import java.util.List;

public class CustomerAssoFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView        recyclerView;
    @BindView(R.id.progress)
    View                progressView;
    @BindView(R.id.content)
    View                contentView;
    @BindView(R.id.empty)
    View                empty;
    private CustomerAssoAdapter adapter = new CustomerAssoAdapter();
    /**
     * Holds only the latest at-top flag and replays it, so a late subscriber to scrollTop gets the
     * current state at once; being a fragment field, it outlives view recreation.
     */
    private ReplayProcessor<Boolean> publishScrollTop = ReplayProcessor.createWithSize(1);

    /**
     * The same key is used in the arguments bundle and in the saved-state bundle.
     */
    private static final String ID = "id";
    private CustomerManager customerManager;
    private CustomerAssoManager customerAssoManager;


    /**
     * The id goes into the arguments so the framework can recreate the fragment with its no-arg
     * constructor; onCreate expects these arguments to be present.
     */
    public static CustomerAssoFragment newInstance(long id) {
        CustomerAssoFragment self = new CustomerAssoFragment();
        Bundle args = new Bundle();
        args.putLong(ID, id);
        self.setArguments(args);
        return self;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the id is read from the bundle written by onSaveInstanceState, not from
        // the arguments.
        long id = savedInstanceState == null ? getArguments().getLong(ID) : savedInstanceState.getLong(ID);
        customerManager = CustomerManager.getInstance(getOwner(), id);
        customerAssoManager = new CustomerAssoManager(customerDBHelper(), retrofitAPI());
        customerAssoManager.bind(customerManager);
        // Filling the adapter once per fragment, not once per view, lets a recreated view reuse
        // the same adapter with its items.
        customerAssoManager.customers().subscribe(customers -> adapter.setAll(customers));
        // Each click is mapped to its holder's customer and opens that customer's activity; it is
        // tied to DESTROY because the adapter outlives single views.
        disposeOn(DESTROY,
                adapter
                        .onClick()
                        .map(CustomerAssociationHolder::getCustomer)
                        .subscribe(customer -> startActivity(CustomerActivity.newIntent(getContext(), customer.getId())))
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_asso, container, false);
        butterBind(view);

        recyclerView.setAdapter(adapter);
        // The resource value picks the layout, so different configurations can get a grid or a
        // list without code changes.
        if (getResources().getBoolean(R.bool.fragment_customer_asso_two_pane)) {
            GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {

                // Header rows span both columns and other rows one column, so a header at position
                // 0 fills row one and items 1 and 2 share row two.
                @Override
                public int getSpanSize(int i) {
                    // items of view type 1 take the full width
                    return adapter.getItemViewType(i) == CustomerAssoAdapter.TYPE_HEADER ? 2 : 1;
                }
            };

            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setSpanSizeLookup(lookup);

            recyclerView.setLayoutManager(manager);
            // The decorator gets the same lookup and span count as the layout manager, so its
            // spacing follows the same column arrangement.
            recyclerView.addItemDecoration(new GridSpacingDecorator.Builder()
                    .lookup(lookup)
                    .spanCount(2)
                    .edgeMargin((int)getResources().getDimension(R.dimen.activity_horizontal_margin))
                    .midMargin((int)getResources().getDimension(R.dimen.grid_mid_margin))
                    .build()
            );
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Only horizontal padding is applied, and it is skipped for rows of view type 1.
            recyclerView.addItemDecoration(new ListSpacingDecorator.Builder(getContext())
                    .paddingHorizontal(R.dimen.activity_horizontal_margin)
                    .paddingVerticalPixel(0)
                    .shouldApply(position -> adapter.getItemViewType(position) != 1)
                    .build()
            );
        }


        // True when at least one associated customer is present; an empty list gives false.
        Observable<Boolean> loaded = customerAssoManager.customers().map(List::isEmpty).map(empty -> !empty);

        disposeOn(DESTROY_VIEW,
                customerAssoManager
                        .inRefresh()
                        .subscribe(this::showProgress)
        );
        // startWith(false) keeps the empty view hidden until the first list arrives, so it does
        // not show before loading ends.
        disposeOn(DESTROY_VIEW,
                loaded
                        .map(present -> !present)
                        .startWith(false)
                        .subscribe(this::showEmpty)
        );
        // combineLatest emits only after both sources have emitted; content is visible only for a
        // non-empty list with no refresh running, so loaded true and inRefresh true hides it.
        disposeOn(DESTROY_VIEW,
                Observable
                        .combineLatest(
                                loaded,
                                customerAssoManager.inRefresh(),
                                (loadedValue, inRefresh) -> loadedValue && !inRefresh
                        )
                        .subscribe(this::showContent)
        );

        // On each scroll, the list counts as at its top when its first child's top edge is at or
        // below the recycler's top; a top of -12 gives false, and a list with no children counts
        // as at the top.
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

    private void showContent(boolean show) {
        contentView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
