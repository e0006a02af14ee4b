/*
 * Shows Bien entries in FormProductView rows and forwards each row's select and delete events on
 * two shared streams, onSelect() and onDelete(). As in FormPhotoAdapter, the subscriptions are
 * made once when a view is created, so rebinding a recycled view adds none. The entry list and
 * getItem come from RecyclerArrayAdapter.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.view.FormProductView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class FormProductAdapter extends RecyclerArrayAdapter<FormProductAdapter.Holder, Bien> {

    @Override
    public FormProductAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FormProductView bienView = new FormProductView(parent.getContext());
        // The processors are declared below this method, but field initializers run at
        // construction, before any view is created.
        bienView.listenOnSelect().subscribe(onSelect::onNext);
        bienView.listenOnDelete().subscribe(onDelete::onNext);
        return new FormProductAdapter.Holder(bienView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getView().setData(getItem(position));
    }

    /**
     * Shared by every row, so a subscriber gets selections from all views, each carrying the Bien
     * its view reports.
     */
    private PublishProcessor<Bien> onSelect = PublishProcessor.create();
    private PublishProcessor<Bien> onDelete = PublishProcessor.create();

    public Observable<Bien> onSelect() {
        return onSelect.toObservable();
    }

    public Observable<Bien> onDelete() {
        return onDelete.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }

        public FormProductView getView() {
            return (FormProductView) itemView;
        }
    }
}
