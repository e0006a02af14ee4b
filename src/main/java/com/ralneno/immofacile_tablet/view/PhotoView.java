/*
 * Thumbnail row for one photo Uri, with a delete control. setData stores the Uri and loads it into
 * the image with Picasso. A click on photo_suppr emits the stored Uri through onDelete, and
 * callers observe it through listenOnDelete to learn which photo to remove.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class PhotoView extends FrameLayout {

    /**
     * Set only by setData; onDelete emits whatever value it holds at click time.
     */
    private Uri uri;

    @BindView(R.id.photoView)
    ImageView imageView;

    /**
     * Created in each constructor before init; it keeps no past values for late subscribers.
     */
    private PublishProcessor<Uri> onDelete;

    public PhotoView(@NonNull Context context) {
        super(context);
        this.onDelete = PublishProcessor.create();
        init();
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.onDelete = PublishProcessor.create();
        init();
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.onDelete = PublishProcessor.create();
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.row_photo, this, true);
        ButterKnife.bind(this);
    }

    public void setData(Uri uri) {
        this.uri = uri;
        // uri is stored before the asynchronous Picasso load starts, so a delete click while the
        // image is still loading still names this photo.
        Picasso.with(getContext()).load(uri).into(imageView);
    }

    @OnClick(R.id.photo_suppr)
    public void onDelete() {
        onDelete.onNext(uri);
    }

    public Observable<Uri> listenOnDelete() {
        // Exposes the processor read-only to the owner of the row.
        return onDelete.toObservable();
    }
}
