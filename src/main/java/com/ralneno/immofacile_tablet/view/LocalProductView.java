/*
 * Displays one locally stored property as a card with text fields, a cover image or placeholder,
 * and a favorite star. Clicks on the star are pushed into a processor that callers read through
 * onFavorite, so the view never changes the favorite state itself. setData can be called again
 * when the view is reused, and it stops the previous cover load before starting the next one.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.processors.PublishProcessor;

public class LocalProductView extends FrameLayout {

    @BindView(R.id.cover)                               ImageView cover;
    @BindView(R.id.address)                             TextView address;
    @BindView(R.id.title)                               TextView title;
    @BindView(R.id.room)                                TextView room;
    @BindView(R.id.area)                                TextView area;
    @BindView(R.id.empty)                               ImageView empty;
    @BindView(R.id.favorite)                            ImageView favorite;

    /**
     * This processor lives as long as the view, so subscribers to onFavorite keep receiving clicks
     * across setData calls.
     */
    private PublishProcessor<Object> onFavorite = PublishProcessor.create();
    /**
     * Holds the current cover load. It starts empty so that the first dispose in setData does
     * nothing.
     */
    private Disposable subscription = Disposables.empty();

    public LocalProductView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_local_product, this);
        ButterKnife.bind(this);

        RxView.clicks(favorite).subscribe(onFavorite::onNext);
    }

    public void setData(LocalProductViewModel viewModel) {
        title.setText(viewModel.title());
        room.setText(viewModel.room());
        address.setText(viewModel.address());
        area.setText(viewModel.area());

        // Disposing first stops an earlier cover load from finishing into this reused view and
        // showing the wrong picture.
        subscription.dispose();
        if (viewModel.cover() == null) {
            // When there is no cover, any pending Picasso request on the ImageView is cancelled
            // and the placeholder is shown.
            Picasso.with(getContext()).cancelRequest(cover);
            empty.setVisibility(VISIBLE);
            cover.setImageDrawable(null);
        } else {
            empty.setVisibility(GONE);
            subscription = ViewHelper.bindImage(cover, Observable.just(viewModel.cover()));
        }
        favorite.setImageResource(viewModel.isFavorite() ? R.drawable.ic_star_white_24dp : R.drawable.ic_star_border_white_24dp);
    }

    public Observable<Object> onFavorite() {
        return onFavorite.toObservable();
    }

}
