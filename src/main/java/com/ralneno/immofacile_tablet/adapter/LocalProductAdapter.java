/*
 * Shows a list of search results in a RecyclerView, where each entry becomes a product row, a
 * progress row or an error row, with one extra row at the end when load-more is on.
 * getItemViewType picks the row kind from the entry's inProgress, error and value fields, and the
 * id, binding and lookup methods all rely on that choice. On each bind a product row wires two
 * actions: its favorite button flips the bookmark of the product's local info for the adapter's
 * owner on the io scheduler and then refreshes the row, and a tap on the row is passed out through
 * onProduct(). Each Holder keeps the subscriptions of its last bind so the next bind can dispose
 * them.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.SearchResult;
import com.ralneno.immofacile_tablet.view.ErrorItemView;
import com.ralneno.immofacile_tablet.view.LocalProductView;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

public class LocalProductAdapter extends RecyclerView.Adapter<LocalProductAdapter.Holder> {

    /**
     * View type of the extra row that sits after every result when showLoadMore is true; it is
     * public so callers can compare getItemViewType against it.
     */
    public static final int TYPE_LOAD = 1;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_PROGRESS = 2;
    private static final int TYPE_ERROR = 3;

    /**
     * Each entry is in progress, failed or holding a product; setAll swaps in a new copy and clear
     * empties it.
     */
    private ArrayList<SearchResult<Product>> products = new ArrayList<>();
    private PublishProcessor<Product> onProduct = PublishProcessor.create();

    /**
     * Passed to product.getLocalInfo(owner), choosing whose local info has its bookmark flag
     * flipped.
     */
    private final String owner;
    private boolean showLoadMore;

    public LocalProductAdapter(String owner) {
        super();
        this.owner = owner;
        // Stable ids come from getItemId: the product's id for product rows, NO_ID for every other
        // row.
        setHasStableIds(true);
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM: {
                LocalProductView itemView = new LocalProductView(parent.getContext());
                // Rows fill the list's width, as the error row does.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder(itemView);
            }
            case TYPE_LOAD:
                return new Holder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.view_customers_load_more,
                                        parent, false)
                );
            case TYPE_PROGRESS:
                return new Holder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.view_item_progress,
                                        parent, false)
                );
            case TYPE_ERROR: {
                ErrorItemView itemError = new ErrorItemView(parent.getContext());
                itemError.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder(itemError);
            }
            default:
                // Reached only for a view type outside the four constants.
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Drops the subscriptions of the previous bind, so a recycled row stops acting for its old
        // product and position; a new Holder starts with an empty disposable, so the first bind
        // works too.
        holder.disposable.dispose();

        switch (getItemViewType(position)) {
            case TYPE_ITEM: {
                final Product product = getItem(position);

                final LocalProductView cv = (LocalProductView) holder.itemView;
                cv.setData(new LocalProductViewModel(holder.itemView.getContext(), product));

                CompositeDisposable compositeDisposable = new CompositeDisposable();

                // Reads the local info, flips the flag and calls update() on the io scheduler,
                // then refreshes this row on the main thread using the position captured at bind
                // time.
                compositeDisposable.add(cv.onFavorite()
                        // Update the bookmark on a background thread.
                        .observeOn(Schedulers.io())
                        .map(ignored -> product.getLocalInfo(owner))
                        .doOnNext(localProduct -> {
                            // For example, a bookmarked product becomes unbookmarked and an
                            // unbookmarked one becomes bookmarked.
                            boolean newValue = !localProduct.isBookmarked();
                            localProduct.setBookmarked(newValue);
                            localProduct.update();
                        })
                        // Consume the value on the Main-thread
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newValue -> {
                            // The rebind shows the new bookmark state, and it also disposes these
                            // subscriptions and makes fresh ones.
                            notifyItemChanged(position);
                        })
                );

                // A tap anywhere on the row emits the bound product to onProduct() subscribers.
                compositeDisposable.add(RxView.clicks(cv)
                        .map(ignored -> product)
                        .subscribe(onProduct::onNext)
                );

                // Kept on the holder so the next bind of this row can dispose both subscriptions
                // together.
                holder.disposable = compositeDisposable;
                break;
            }
            case TYPE_PROGRESS:
                break;
            case TYPE_LOAD:
                break;
            case TYPE_ERROR: {
                ((ErrorItemView) holder.itemView).setError(products.get(position).error);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // With 5 results and showLoadMore on, the count is 6 and position 5 is the load-more row.
        return products.size() + (showLoadMore ? 1 : 0);
    }

    public void setAll(Collection<SearchResult<Product>> products) {
        // The given collection is copied into a new list, then every row is redrawn.
        this.products = new ArrayList<>(products);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            return getItem(position).getId();
        } else {
            return RecyclerView.NO_ID;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so an entry that is both in progress and failed shows as progress;
        // an entry neither in progress nor failed must have a value or this throws
        // IllegalStateException. Positions at or past the end of the list are the load-more row.
        if (position < products.size()) {
            SearchResult<Product> result = products.get(position);
            if (result.inProgress) {
                return TYPE_PROGRESS;
            }
            if (result.error != null) {
                return TYPE_ERROR;
            }

            if(result.value == null) {
                throw new IllegalStateException();
            }

            return TYPE_ITEM;
        } else {
            return TYPE_LOAD;
        }
    }

    public Product getItem(int position) {
        // Returns null for progress and error entries; at the load-more position the index is out
        // of range and get throws.
        return products.get(position).value;
    }


    /**
     * Scans in order and returns the first index whose value equals the product, skipping entries
     * with no value; -1 when none match.
     */
    public int indexOf(Product product) {
        for (int i = 0; i < this.products.size(); i++) {
            Product value = this.products.get(i).value;
            if (value != null && value.equals(product)) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        // showLoadMore is kept, so after clearing the count is 0 or 1.
        this.products.clear();
        notifyDataSetChanged();
    }

    public boolean isShowLoadMore() {
        return showLoadMore;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // Notifies only on a real change; the load-more row's index is products.size(), so with 3
        // results switching on inserts row 3 and switching off removes row 3.
        boolean changed = this.showLoadMore != showLoadMore;
        this.showLoadMore = showLoadMore;

        if (changed && showLoadMore) {
            notifyItemInserted(products.size());
        }
        if (changed && !showLoadMore) {
            notifyItemRemoved(products.size());
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Disposable disposable = Disposables.empty();

        public Holder(View itemView) {
            super(itemView);
        }
    }

    public Observable<Product> onProduct() {
        // Backed by a PublishProcessor, so a subscriber gets only taps made after it subscribes.
        return onProduct.toObservable();
    }
}
