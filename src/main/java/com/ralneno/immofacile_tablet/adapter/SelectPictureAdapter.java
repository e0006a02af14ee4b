/*
 * Backs a picture picker where each row either shows a chosen picture or acts as the add button.
 * The setters keep uris within maxPicture and append the null add slot at the end, and the view
 * type comes from whether an entry is null. Row clicks, long clicks and add clicks are republished
 * on the onClick, onOption and listenAddPicture streams. maxPicture starts at 0, so setAll accepts
 * no picture until setMaxPicture has raised it.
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
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows up to maxPicture slots. Uris fill from the start, and a null entry marks the slot that offers
 * adding a picture.
 */
public class SelectPictureAdapter extends RecyclerView.Adapter<SelectPictureAdapter.Holder> {

    private final ArrayList<Uri> uris = new ArrayList<>();
    /**
     * width is applied as the fixed width of each picture row, and stays 0 until setWidth is
     * called.
     */
    private int maxPicture, width;
    private PublishProcessor<Integer> addRequest = PublishProcessor.create();
    private PublishProcessor<Uri> onUri = PublishProcessor.create();
    private PublishProcessor<Integer> onOption = PublishProcessor.create();

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        switch (i) {
            case TYPE_PICTURE:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_pick_imageview, parent, false));
            case TYPE_ADD:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_pick_empty, parent, false));
        }
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // Holders start with Disposables.empty(), so there is always something to dispose, even on
        // the first bind.
        holder.disposable.dispose();
        switch (getItemViewType(i)) {
            case TYPE_PICTURE: {
                // Only picture rows get the configured width; add rows keep their inflated layout
                // params.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                Uri uri = getImage(i);
                ImageView imageView = ButterKnife.findById(holder.itemView, R.id.picture);
                CompositeDisposable disposable = new CompositeDisposable();
                // Image loading is part of this bind's disposable, so rebinding cancels the load
                // for the previous uri.
                disposable.add(ViewHelper.bindImage(imageView, Observable.just(uri)));
                disposable.add(RxView.clicks(holder.itemView).map(v -> uri).subscribe(onUri::onNext));
                // Emits the position captured at bind time, not the uri.
                disposable.add(RxView.longClicks(holder.itemView).map(v -> uri).subscribe(v -> onOption.onNext(i)));
                holder.disposable = disposable;
                break;
            }
            case TYPE_ADD: {
                // Emits the add slot's position, which equals the number of pictures, since the
                // null entry is only ever appended last.
                holder.disposable = RxView.clicks(holder.itemView).subscribe(v -> addRequest.onNext(i));
                break;
            }
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemCount() {
        // Includes the add slot when present; for example, 2 pictures with a max of 4 give 3 rows.
        return uris.size();
    }

    @Override
    public int getItemViewType(int i) {
        return getImage(i) != null ? TYPE_PICTURE : TYPE_ADD;
    }

    public Observable<Integer> listenAddPicture() {
        return addRequest.toObservable();
    }

    public Uri getImage(int position) {
        return uris.get(position);
    }

    /**
     * The copy ends with the null add slot whenever one is present.
     */
    public ArrayList<Uri> getAllUris() {
        return new ArrayList<>(uris);
    }

    public void setAll(Collection<Uri> data) {
        // More than maxPicture is refused; exactly maxPicture fills every slot and leaves no add
        // slot.
        if (data.size() > maxPicture)
            throw new IllegalStateException("Max picture is " + maxPicture + ", picture count " + data.size());
        uris.clear();
        uris.addAll(data);
        // For example, a max of 3 with 1 uri gives [uri, null], while 3 uris get no null.
        if (uris.size() < maxPicture)
            uris.add(null);
        notifyDataSetChanged();
    }

    public void clear() {
        // Removes the add slot too, leaving no rows at all.
        uris.clear();
        notifyDataSetChanged();
    }

    public int getMaxPicture() {
        return maxPicture;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        notifyDataSetChanged();
    }

    /**
     * Lowering the max keeps only the first maxPicture entries. A null add slot is then appended
     * if there is room and none is present.
     */
    public void setMaxPicture(@IntRange(from = 0) int maxPicture) {
        if (maxPicture < 0)
            throw new IndexOutOfBoundsException("Max picture must at least be 0");
        this.maxPicture = maxPicture;
        // With [a, b, c, null] and a max of 2, this keeps [a, b], and the check below adds no slot
        // because the size equals the max.
        if (uris.size() > maxPicture) {
            // copy the kept range before clearing the backing list
            List<Uri> uris = new ArrayList<>(this.uris.subList(0, maxPicture));
            this.uris.clear();
            this.uris.addAll(uris);
            notifyDataSetChanged();
        }
        // Reads the field after trimming; raising the max from 2 to 3 on [a, b] gives [a, b,
        // null].
        if (uris.size() < maxPicture && !uris.contains(null)) {
            uris.add(null);
            notifyDataSetChanged();
        }
    }

    public Observable<Uri> onClick() {
        return onUri.toObservable();
    }

    public Observable<Integer> onOption() {
        return onOption.toObservable();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Starts empty so that onBindViewHolder can dispose without a null check.
         */
        public Disposable disposable = Disposables.empty();

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
