/*
 * Shows photo URIs in PhotoView rows and forwards each row's delete request on one shared
 * onDelete() stream. The delete subscription is made once per created view, not per bind, so a
 * recycled view keeps a single subscription. The URI list and getItem come from
 * RecyclerArrayAdapter.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.view.PhotoView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class FormPhotoAdapter extends RecyclerArrayAdapter<FormPhotoAdapter.Holder, Uri> {

    private PublishProcessor<Uri> onDelete = PublishProcessor.create();

    @Override
    public FormPhotoAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoView photoView = new PhotoView(parent.getContext());
        photoView.listenOnDelete().subscribe(onDelete::onNext);
        return new FormPhotoAdapter.Holder(photoView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The view receives the URI at this position; which URI its delete reports is left to
        // PhotoView.
        holder.getView().setData(getItem(position));
    }

    public Observable<Uri> onDelete() {
        return onDelete.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }

        public PhotoView getView() {
            return (PhotoView) itemView;
        }
    }
}
