/*
 * Lists customer search results, where each entry is either in progress, failed with an error, or
 * holds a Customer, optionally followed by one load-more row. getItemViewType maps each position
 * to one of four row types, onCreateViewHolder builds the matching view, and onBindViewHolder
 * fills the customer and error rows. Clicking a customer row publishes that Customer through
 * listenOnClick. setAll swaps the whole list, while setShowLoadMore adds or removes only the
 * trailing row.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.SearchResult;
import com.ralneno.immofacile_tablet.view.ErrorItemView;
import com.ralneno.immofacile_tablet.view.LocalCustomerView;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;

@Instrumented
public class LocalCustomerAdapter extends RecyclerView.Adapter<LocalCustomerAdapter.Holder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOAD = 1;
    private static final int TYPE_PROGRESS = 2;
    private static final int TYPE_ERROR = 3;

    /**
     * Receives the Customer of each clicked row; listenOnClick exposes it.
     */
    private PublishProcessor<Customer> publishClick = PublishProcessor.create();

    private ArrayList<SearchResult<Customer>> customers = new ArrayList<>();
    /**
     * When true, one extra row follows the results at index customers.size().
     */
    private boolean showLoadMore;

    public LocalCustomerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new Holder(new LocalCustomerView(parent.getContext()));
            case TYPE_LOAD:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customers_load_more, parent, false));
            case TYPE_PROGRESS:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_progress,parent,false));
            case TYPE_ERROR:
                ErrorItemView error = new ErrorItemView(parent.getContext());
                error.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder(error);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                final Customer customer = getItem(position);
                // The Customer is captured at bind time, so a click reports the Customer this row
                // was last bound to.
                holder.itemView.setOnClickListener(view -> publishClick.onNext(customer));
                ((LocalCustomerView) holder.itemView).setData(new LocalCustomerViewModel(holder.itemView.getContext(),
                        CriteriaValDBHelper.getDefaultInstance(),
                        customer));
                break;
            case TYPE_LOAD:
                break;
            case TYPE_PROGRESS:
                break;
            case TYPE_ERROR:
                ((ErrorItemView) holder.itemView).setError(customers.get(position).error);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks go in order: in progress, then error, then value, and an entry with none of these
        // throws. Positions at or past the list size can only be the load-more row.
        if (position < customers.size()) {
            SearchResult<Customer> item = customers.get(position);
            if (item.inProgress) {
                return TYPE_PROGRESS;
            } else if (item.error != null) {
                return TYPE_ERROR;
            } else if (item.value != null) {
                return TYPE_ITEM;
            } else {
                throw new IllegalStateException();
            }
        } else {
            return TYPE_LOAD;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 results with showLoadMore true give 6 rows, and row 5 is the load-more row.
        return customers.size() + (showLoadMore ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Only customer rows carry their Customer's id; progress, error and load-more rows report
        // -1.
        return getItemViewType(position) == TYPE_ITEM ? getItem(position).getId() : -1;
    }

    public void setAll(Collection<SearchResult<Customer>> customers) {
        // Copies the collection, so later changes to the caller's collection do not reach the
        // adapter.
        this.customers = new ArrayList<>(customers);
        this.notifyDataSetChanged();
    }

    public Customer getItem(int position) {
        return customers.get(position).value;
    }

    public boolean isShowLoadMore() {
        return showLoadMore;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // Only a real change sends a notification, and the row is inserted or removed at index
        // customers.size(), the slot after the last result; for example, with 5 results, turning
        // it on inserts row 5.
        boolean changed = (this.showLoadMore != showLoadMore);
        this.showLoadMore = showLoadMore;

        if (changed && showLoadMore) {
            notifyItemInserted(customers.size());
        }

        if (changed && !showLoadMore) {
            notifyItemRemoved(customers.size());
        }
    }

    public Observable<Customer> listenOnClick() {
        return publishClick.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
