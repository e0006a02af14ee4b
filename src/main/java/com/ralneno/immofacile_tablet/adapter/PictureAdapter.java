/*
 * Shows images from Uris, one per row, each row being a FrameLayout that wraps a SquareImageView.
 * Binding starts an image load through ViewHelper.bindImage and keeps its Disposable on the
 * holder. Before a recycled holder starts a new load, the previous one is disposed, so an earlier
 * image cannot arrive in the wrong row.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.view.SquareImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PictureAdapter extends RecyclerArrayAdapter<PictureAdapter.Holder, Uri> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareImageView imageView = new SquareImageView(parent.getContext());
        // The id lets onBindViewHolder find the image view inside the frame with findById.
        imageView.setId(R.id.picture);
        imageView.setByWidth(false);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(imageView);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A recycled holder may still have a load running for its old position, so that load is
        // disposed before the new one starts.
        if (holder.disposable != null) {
            holder.disposable.dispose();
        }
        holder.disposable = ViewHelper.bindImage((ImageView) ButterKnife.findById(holder.itemView, R.id.picture),
                Observable.just(getItem(position)));
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Disposable disposable;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
