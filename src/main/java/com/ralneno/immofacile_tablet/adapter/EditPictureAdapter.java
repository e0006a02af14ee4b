/*
 * Edits an ordered list of picture URIs, up to maxPicture items, shown as picture tiles followed
 * by an "add" tile while more pictures are allowed. Taps on a picture are published as its URI on
 * onUri(). Taps on the add tile are published on onAddRequest(). Each holder keeps the
 * subscriptions made at bind time and disposes them on the next bind. Through
 * DraggableItemAdapter, pictures can be reordered by drag, and only picture rows take part in
 * dragging.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EditPictureAdapter extends RecyclerView.Adapter<EditPictureAdapter.Holder> implements DraggableItemAdapter<EditPictureAdapter.Holder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    /**
     * Picture order here is the display order and is what getAllUris() returns.
     */
    private final ArrayList<Uri> uris = new ArrayList<>();

    /**
     * Starts at 0, which allows no pictures and hides the add tile until setMaxPicture is called.
     */
    private int maxPicture;

    /**
     * Emits once per tap on the add tile; the item is the click event from RxView.
     */
    private PublishProcessor<Object> addRequest = PublishProcessor.create();
    private PublishProcessor<Uri> onUri = PublishProcessor.create();

    public EditPictureAdapter() {
        // Stable ids come from getItemId, which the drag library relies on to follow a row while
        // it moves.
        setHasStableIds(true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PICTURE:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_horizontal_imageview, parent, false));
            case TYPE_ADD:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_add_picture, parent, false));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A recycled holder still holds the image load and click subscription of its previous row;
        // disposing them stops old clicks from emitting the previous URI.
        if (holder.disposable != null) {
            holder.disposable.dispose();
        }

        switch (getItemViewType(position)) {
            case TYPE_PICTURE: {
                final Uri uri = getImage(position);
                final ImageView imageView = ButterKnife.findById(holder.itemView, R.id.picture);
                final CompositeDisposable disposable = new CompositeDisposable();

                disposable.add(ViewHelper.bindImage(imageView, Observable.just(uri)));

                // The URI is captured at bind time, so a click emits the picture this holder was
                // bound to.
                disposable.add(RxView.clicks(holder.itemView).map(ignored -> uri).subscribe(onUri::onNext));

                holder.disposable = disposable;
                break;
            }
            case TYPE_ADD:
                holder.disposable = RxView.clicks(holder.itemView).subscribe(addRequest::onNext);
                break;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemCount() {
        int count = getImageCount();

        // Example: maxPicture 3 with 2 pictures gives 3 rows, the last being the add tile; with 3
        // pictures there is no add tile.
        if (canAdd()) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the pictures is the add tile, which getItemCount allows only once
        // and only while canAdd().
        return position < uris.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    public int getImageCount() {
        return uris.size();
    }

    public Uri getImage(int idx) {
        return uris.get(idx);
    }

    @Override
    public long getItemId(int position) {
        // Pictures use the URI's hash code; the add tile uses 0.
        return (position < getImageCount()) ? getImage(position).hashCode() : 0;
    }

    public ArrayList<Uri> getAllUris() {
        // A copy, so callers cannot change the adapter's list.
        return new ArrayList<>(uris);
    }

    public void add(Uri uri) {
        // Throws once the count equals maxPicture, including any call while maxPicture is 0.
        if (maxReached()) {
            throw new IllegalStateException("Can't add more picture, max is " + maxPicture);
        }

        uris.add(uri);

        //TODO add only one
        notifyDataSetChanged();
    }

    public boolean remove(Uri uri) {
        final int pos = uris.indexOf(uri);

        if (pos != -1) {
            // A full list has no add tile: it comes back once a picture is removed.
            final boolean wasFull = maxReached();
            uris.remove(pos);
            notifyItemRemoved(pos);
            if (wasFull && canAdd()) notifyItemInserted(getImageCount());
        }

        return pos != -1;
    }

    public void setAll(Collection<Uri> all) {
        // Rejects the whole collection before changing anything, so a too-large input leaves the
        // current pictures in place.
        if (all.size() > maxPicture) {
            throw new IllegalStateException("Max picture is " + maxPicture + ", picture count " + all.size());
        }

        uris.clear();
        uris.addAll(all);
        notifyDataSetChanged();
    }

    public void clear() {
        // The size must be read before clearing, because the removal notice needs the old count.
        // A full list had no add tile, which comes back once the list is cleared.
        final int count = getImageCount();
        final boolean wasFull = maxReached();
        uris.clear();
        notifyItemRangeRemoved(0, count);
        if (wasFull && canAdd()) notifyItemInserted(0);
    }

    public boolean maxReached() {
        // Uses equality, which holds with 0 pictures when maxPicture is 0.
        return getImageCount() == maxPicture;
    }

    public boolean canAdd() {
        // False when the limit is 0, so the add tile never shows then.
        return !maxReached() && maxPicture > 0;
    }

    public int getMaxPicture() {
        return maxPicture;
    }

    public void setMaxPicture(@IntRange(from = 0) int maxPicture) {
        // Checked at runtime as well, because the annotation is only a lint hint.
        if (maxPicture < 0) {
            throw new IndexOutOfBoundsException("Max picture must at least be 0");
        } else {
            this.maxPicture = maxPicture;

            // Extra pictures at the end are dropped: with 5 pictures and a new max of 3, the first
            // 3 are kept.
            if (uris.size() > maxPicture) {
                // Copy the kept range, as a subList view is invalidated by clear()
                final List<Uri> subList = new ArrayList<>(uris.subList(0, maxPicture));
                uris.clear();
                uris.addAll(subList);
                notifyDataSetChanged();
            }
        }
    }

    public Observable<Object> onAddRequest() {
        return addRequest.toObservable();
    }

    public Observable<Uri> onUri() {
        return onUri.toObservable();
    }

    //<DraggableItemAdapter>
    @Override
    public boolean onCheckCanStartDrag(Holder holder, int position, int x, int y) {
        // Only picture rows can start a drag; the add tile cannot.
        return position < uris.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(Holder holder, int position) {
        // Limits drag targets to picture positions, from 0 to the last picture.
        return new ItemDraggableRange(0, uris.size() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing first and then inserting at toPosition moves the URI; the drag library issues
        // the move notification.
        final Uri uri = getImage(fromPosition);
        uris.remove(fromPosition);
        uris.add(toPosition, uri);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Keeps a drop from landing on the add tile position.
        return getItemViewType(dropPosition) == TYPE_PICTURE;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds all rows so holders reflect the drag state.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
    //</DraggableItemAdapter>

    public static class Holder extends AbstractDraggableItemViewHolder {
        /**
         * Subscriptions from the last bind, disposed when the holder is bound again.
         */
        public Disposable disposable;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
