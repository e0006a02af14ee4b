/*
 * Shows image Uris as fixed-size ImageViews, each loaded by Picasso, resized and center-cropped to
 * the size given to setSize, with the primary color shown while it loads.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralneno.immofacile_tablet.R;
import com.squareup.picasso.Picasso;

public class HorizontalGalleryAdapter extends RecyclerArrayAdapter<HorizontalGalleryAdapter.Holder,Uri> {
    private int width;
    private int height;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The size is applied at every bind, so a change from setSize also reaches recycled views.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width,height));
        Picasso.with(holder.itemView.getContext()).load(getItem(position)).resize(width,height).centerCrop().placeholder(R.color.primaryColor).into(holder.imageView);
    }

    public void setSize(int width,int height) {
        this.width = width;
        this.height = height;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There are no rows until both dimensions are positive, so nothing loads before setSize;
        // for example, setSize(300, 0) still gives 0 rows.
        return (width <= 0 || height <= 0) ? 0 : super.getItemCount();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
