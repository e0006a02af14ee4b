/*
 * Shows a list of image Uris, inflating view_gallery_item for each row and loading the row's Uri
 * into its cover image with Picasso.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.squareup.picasso.Picasso;

public class GalleryAdapter extends RecyclerArrayAdapter<GalleryAdapter.Holder,Uri> {
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_item,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView cover = ButterKnife.findById(holder.itemView, R.id.cover);
        // Picasso loads in the background, so a recycled holder just receives a new load for its
        // new Uri into the same ImageView.
        Picasso.with(holder.itemView.getContext()).load(getItem(position)).into(cover);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
