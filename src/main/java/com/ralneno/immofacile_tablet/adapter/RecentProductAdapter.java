package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.product.entity.LocalProductInfo;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.view.LocalProductView;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

public class RecentProductAdapter extends RecyclerView.Adapter<RecentProductAdapter.Holder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 2;

    private ArrayList<Product> recentProduct = new ArrayList<>(), bookmarkedProduct = new ArrayList<>();
    private PublishProcessor<Product> onClick = PublishProcessor.create();
    private String owner;

    public RecentProductAdapter(String owner) {
        this.owner = owner;
        // Stable ids let RecyclerView track rows across the full refreshes this adapter issues;
        // headers take the ids -1 and -2 from getItemId.
        setHasStableIds(true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {

        switch (type) {
            case TYPE_ITEM:
                return new Holder(new LocalProductView(parent.getContext()));
            case TYPE_HEADER:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_simple_header, parent, false));
        }

        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {
        switch (getItemViewType(pos)) {
            case TYPE_ITEM: {
                // Cancels the subscriptions of the product this holder showed before it was
                // recycled.
                if (holder.disposable != null)
                    holder.disposable.dispose();
                Product data = getItem(pos);
                LocalProductView view = (LocalProductView) holder.itemView;
                view.setData(new LocalProductViewModel(holder.itemView.getContext(), data));
                CompositeDisposable disposable = new CompositeDisposable();
                // The toggle is read and saved on the io scheduler, and the section lists are
                // changed back on the main thread.
                disposable.add(view
                        .onFavorite()
                        .observeOn(Schedulers.io())
                        .map(v -> data.getLocalInfo(owner))
                        .doOnNext(d -> {
                            d.setBookmarked(!d.isBookmarked());
                            d.update();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(d -> {
                            // Moves the product to the section that matches its new state,
                            // appending it to the end of that list.
                            if (d.isBookmarked()) {
                                bookmarkedProduct.add(data);
                                recentProduct.remove(data);
                            } else {
                                bookmarkedProduct.remove(data);
                                recentProduct.add(data);
                            }
                            // Refreshes everything, because a move can add or remove a header and
                            // shift every later position.
                            notifyDataSetChanged();
                        }));
                disposable.add(RxView.clicks(view).map(v -> data).subscribe(onClick::onNext));
                holder.disposable = disposable;
            }
            break;
            case TYPE_HEADER: {
                TextView textView = ButterKnife.findById(holder.itemView, R.id.title);
                // With bookmarks there are two headers, and the one at position 0 is the
                // favourites header. Without bookmarks, bookmarkHeaderPosition is -1, so the only
                // header gets the consult title.
                if (pos == bookmarkHeaderPosition())
                    textView.setText(R.string.favorite);
                else
                    textView.setText(R.string.product_consult);
            }
            break;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds one header; for example, 2 bookmarked and 3 recent products
        // give 2+1+3+1 = 7 rows.
        int count = 0;
        if (haveBookmark())
            count += bookmarkedProduct.size() + 1;
        if (haveRecent())
            count += recentProduct.size() + 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (haveBookmark() && position == bookmarkHeaderPosition())
            return TYPE_HEADER;
        if (haveRecent() && position == recentHeaderPosition())
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        if (haveBookmark() && position == bookmarkHeaderPosition())
            return -1;
        if (haveRecent() && position == recentHeaderPosition())
            return -2;
        return getItem(position).getId();
    }

    private int bookmarkHeaderPosition() {
        // -1 matches no position, so no row is taken as the favourites header when there are no
        // bookmarks.
        return haveBookmark() ? 0 : -1;
    }

    /**
     * The recent header follows the bookmark header and its items: with 2 bookmarks it sits at 3,
     * and with none it sits at 0.
     */
    private int recentHeaderPosition() {
        int pos = 0;
        if (haveBookmark()) {
            pos += bookmarkedProduct.size() + 1;
        }
        return pos;
    }

    public void setAll(Collection<Product> data) {
        recentProduct.clear();
        bookmarkedProduct.clear();
        for (Product pd : data) {
            // The owner's local info decides the section of each product.
            LocalProductInfo local = pd.getLocalInfo(owner);
            if (local.isBookmarked())
                bookmarkedProduct.add(pd);
            else
                recentProduct.add(pd);
        }
        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to a product by stepping over headers. With 2 bookmarks and 3
     * recent products, position 1 gives bookmark 0, while position 4 becomes 3, then 1 after
     * removing the bookmark section, then 0 after the recent header, so it gives recent 0. Header
     * positions are not valid input.
     */
    public Product getItem(int position) {
        if (haveBookmark()) {
            position--;
        }
        if (haveBookmark() && position < bookmarkedProduct.size()) {
            return bookmarkedProduct.get(position);
        } else {
            if (haveBookmark()) {
                position -= bookmarkedProduct.size();
            }
            if (haveRecent()) {
                position--;
            }
            return recentProduct.get(position);
        }
    }

    public Observable<Product> onClick() {
        return onClick.toObservable();
    }

    private boolean haveBookmark() {
        return !bookmarkedProduct.isEmpty();
    }

    private boolean haveRecent() {
        return !recentProduct.isEmpty();
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Subscriptions of the last product bound; header rows leave it untouched.
         */
        public Disposable disposable;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
