/*
 * Single-choice list of Critere names in which the chosen position lives in a one-slot replay
 * processor as an Optional, with absent meaning nothing is chosen. Binding checks the row whose
 * position equals that value, and a click on a row calls setSelection. onSelect maps each present
 * position to its Critere, and late subscribers first receive the latest value.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.view.ListItemView;
import com.google.common.base.Optional;
import com.google.common.collect.Range;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

@Instrumented
public class ListItemAdapter extends RecyclerArrayAdapter<ListItemAdapter.Holder,Critere> {
    private ReplayProcessor<Optional<Integer>> lastChecked = ReplayProcessor.createWithSize(1);

    public ListItemAdapter() {
        // A present position outside [0, getItemCount()) makes this subscriber raise
        // IndexOutOfBoundsException; for example, with 3 items positions 0 to 2 pass, while 3 or
        // -1 fail.
        lastChecked.filter(position -> position.isPresent() && !Range.closedOpen(0, getItemCount()).contains(position.get())).subscribe(position -> {
            throw new IndexOutOfBoundsException("Position " + position.get() + " not in range [0, " + getItemCount() + "]");
        });

        // The range check is already subscribed when this first absent value arrives, and its
        // filter ignores it.
        lastChecked.onNext(Optional.absent());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ListItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getView().setText(getItem(position).getNom());
        holder.getView().setChecked(position == flatLastChecked());
        // The click handler keeps the position from this bind.
        holder.getView().setOnClickListener(view -> setSelection(position));
    }

    private int flatLastChecked() {
        // -1 matches no bound position, so no row is checked while nothing is selected.
        return !lastChecked.getValue().isPresent() ? -1 : lastChecked.getValue().get();
    }

    public Observable<Optional<Integer>> lastChecked() {
        return lastChecked.toObservable();
    }

    public Observable<Critere> onSelect() {
        return lastChecked.filter(Is::present).map(i -> getItem(i.get())).toObservable();
    }

    public void setSelection(@Nullable Integer position) {
        // The previous value is read before the new one is pushed, so both rows get refreshed; for
        // example, moving from 2 to 5 rebinds rows 2 and 5, and null clears the choice by
        // rebinding only row 2.
        Optional<Integer> last = lastChecked.getValue();
        lastChecked.onNext(Optional.fromNullable(position));

        if (last.isPresent()) {
            notifyItemChanged(last.get());
        }

        if (position != null) {
            notifyItemChanged(position);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public ListItemView getView() {
            return (ListItemView)itemView;
        }
    }
}
