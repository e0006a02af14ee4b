/*
 * Lists Compromise items, each in a CompromiseView, and emits the clicked Compromise through
 * onClick. The items come from the RecyclerArrayAdapter base through getItem.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.database.customer.entity.Compromise;
import com.ralneno.immofacile_tablet.view.CompromiseView;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

@Instrumented
public class CompromiseAdapter extends RecyclerArrayAdapter<CompromiseAdapter.Holder, Compromise> {
    private PublishProcessor<Compromise> onClick = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new CompromiseView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Compromise compromise = getItem(position);
        holder.getView().setCompromise(compromise);
        // The click listener is set again on every bind, so a recycled view reports the item it
        // now shows.
        holder.getView().setOnClickListener((v) -> onClick.onNext(compromise));
    }

    public Observable<Compromise> onClick() {
        return onClick.toObservable();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        public CompromiseView getView() {
            return (CompromiseView) itemView;
        }
    }
}
