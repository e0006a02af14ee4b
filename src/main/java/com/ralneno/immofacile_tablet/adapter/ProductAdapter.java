/*
 * Shows TinyProduct items as ProductView rows, building a new ProductViewModel on each bind from
 * the Context given to the constructor.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.TinyProduct;
import com.ralneno.immofacile_tablet.view.ProductView;
import com.ralneno.immofacile_tablet.viewmodel.ProductViewModel;

public class ProductAdapter extends RecyclerArrayAdapter<ProductAdapter.Holder, TinyProduct> {

    /**
     * This is used only for the view models; the views themselves are built with the RecyclerView
     * parent's context.
     */
    private Context context;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ProductView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductView view = ((ProductView) holder.itemView);
        view.setData(new ProductViewModel(context, getItem(position)));
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
