/*
 * Shows CustomerSearch entries, each in a full-width CustomerSearchesView that is created in code
 * rather than inflated. The entry list and getItem come from RecyclerArrayAdapter. Binding wraps
 * each entry in a CustomerSearchViewModel that also receives the row position.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.database.customer.entity.CustomerSearch;
import com.ralneno.immofacile_tablet.view.CustomerSearchesView;
import com.ralneno.immofacile_tablet.viewmodel.CustomerSearchViewModel;

public class CustomerSearchAdapter extends RecyclerArrayAdapter<CustomerSearchAdapter.Holder, CustomerSearch> {
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new CustomerSearchesView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((CustomerSearchesView)holder.itemView).setData(new CustomerSearchViewModel(holder.itemView.getContext(), getItem(position), position));
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);

            // Full width and content height, since the view has no parent layout params of its
            // own.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
