/*
 * Shows a horizontally scrolling list of product summaries and publishes the product that is
 * tapped. On construction it inflates and binds the layout. It then wires up a ProductAdapter, a
 * horizontal linear layout manager, a RecyclerItemCenterer scroll listener and two touch
 * listeners. The click listener maps the tapped position back through the adapter to a product.
 * setData replaces the adapter's contents, and onSelect exposes taps as an observable.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.ProductAdapter;
import com.ralneno.immofacile_tablet.model.TinyProduct;
import com.ralneno.immofacile_tablet.util.RecyclerItemCenter;
import com.ralneno.immofacile_tablet.util.RecyclerItemCenterer;
import com.ralneno.immofacile_tablet.util.RecyclerItemClickListener;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.Collection;

public class GalleryProductView extends FrameLayout {

    @BindView(R.id.recycler) RecyclerView recyclerView;

    /**
     * Created once in init and reused by every setData, so the recycler keeps one adapter for its
     * whole life.
     */
    private ProductAdapter adapter;
    /**
     * Only subscribers present at tap time receive the product.
     */
    private PublishProcessor<TinyProduct> onSelect = PublishProcessor.create();

    public GalleryProductView(Context context) {
        super(context);
        init();
    }

    public GalleryProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gallery_product, this, true);
        ButterKnife.bind(this);
        adapter = new ProductAdapter(getContext());
        // The same layout manager is given to both the recycler and the centering scroll listener,
        // so both work from the same item positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerItemCenterer(layoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerItemCenter(getContext()));
        // The product is read from the adapter at click time, so it reflects the latest setData.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> {
            GalleryProductView.this.notifyClick(adapter.getItem(position));
        }));
    }

    public void setData(Collection<TinyProduct> products) {
        adapter.setAll(products);
    }

    private void notifyClick(TinyProduct item) {
        onSelect.onNext(item);
    }

    public Observable<TinyProduct> onSelect() {
        return onSelect.toObservable();
    }
}
