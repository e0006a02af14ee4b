/*
 * Shows one image from a Uri in a pinch-zoomable view, with a progress view until Picasso finishes
 * loading. With the static flag the image is center-cropped and zoom is turned off. The
 * PhotoViewAttacher is created with each view and cleaned up in onDestroyView.
 */
package com.ralneno.immofacile_tablet.fragment.util;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Fragment to zoom on a picture
 */

public class PictureFragment extends BaseFragment {
    private static final String ARG_URI = "uri";
    private static final String ARG_STATIC = "static";
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.image)
    ImageView image;

    private Uri uri;
    private PhotoViewAttacher attacher;


    public static PictureFragment newInstance(Uri uri) {
        // Zoom stays on by default.
        return newInstance(uri, false);
    }

    public static PictureFragment newInstance(Uri uri, boolean isStatic) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        // The Bundle is attached before it is filled; the fragment holds the same object, so the
        // later puts still apply.
        fragment.setArguments(args);
        args.putParcelable(ARG_URI, uri);
        args.putBoolean(ARG_STATIC, isStatic);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = getArguments().getParcelable(ARG_URI);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        butterBind(view);

        attacher = new PhotoViewAttacher(image);

        if (getArguments().getBoolean(ARG_STATIC)) {
            attacher.setZoomable(false);
            attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Picasso loads asynchronously, so a callback may run after unbind has set progress to
        // null; the null checks skip the work then.
        Picasso.with(getContext()).load(uri).into(image, new Callback() {
            @Override
            public void onSuccess() {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                    // Lets the attacher recompute its zoom state for the newly loaded drawable.
                    attacher.update();
                }
            }

            @Override
            public void onError() {
                // On failure only the progress view is hidden.
                if (progress != null) progress.setVisibility(View.GONE);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the attacher before the base class tears down the view; the next onCreateView
        // makes a new one.
        attacher.cleanup();
        attacher = null;
        super.onDestroyView();
    }
}
