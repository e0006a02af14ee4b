/*
 * Decodes image files into Bitmaps with Picasso, resized or not, and reports each result to one
 * listener. Each request gets its own target, kept in pendingResize until it succeeds or fails;
 * that list yields the in-flight count and URIs, and cancel stops every request still in it. These
 * loads do not store their bitmaps in Picasso's memory cache.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BitmapProcessor implements StackProcessor<Bitmap> {

    private Context context;

    /**
     * Also keeps every target strongly reachable while its load runs, since Picasso holds targets
     * only weakly and an unreferenced one could be collected before its callback.
     */
    private ArrayList<MyTarget> pendingResize = new ArrayList<>();

    private Listener<Bitmap> listener;

    public BitmapProcessor(Context context) {
        this.context = context;
    }

    @Override
    public void decode(Uri uri) {
        MyTarget target = new MyTarget(uri);
        pendingResize.add(target);
        // Only the URI's path is read, so the URI has to name a local file.
        Picasso.with(context)
                .load(new File(uri.getPath()))
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(target);
    }

    @Override
    public void decode(Uri uri, int width, int height) {
        MyTarget target = new MyTarget(uri);
        pendingResize.add(target);
        // Picasso scales to exactly width by height, so any aspect ratio has to be kept by whoever
        // computes them.
        Picasso.with(context)
                .load(new File(uri.getPath()))
                .resize(width, height)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(target);
    }

    @Override
    public int processCount() {
        return pendingResize.size();
    }

    @Override
    public void cancel() {
        for(MyTarget target : pendingResize) {
            Picasso.with(context).cancelRequest(target);
        }
        // Cancelled targets get no callback, so clearing here is what drops processCount to zero.
        pendingResize.clear();
    }

    @Override
    public List<Uri> getAll() {
        ArrayList<Uri> list = new ArrayList<>(processCount());
        for(MyTarget target: pendingResize)
            list.add(target.getUri());
        return list;
    }

    @Override
    public void setListener(Listener<Bitmap> listener) {
        this.listener = listener;
    }

    private class MyTarget implements Target {

        private Uri uri;

        public MyTarget(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Removed before the listener runs, so processCount already excludes this load when
            // the listener asks for more work.
            pendingResize.remove(this);
            if(listener != null)
                listener.onSuccess(getUri(), bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // A failure frees the slot the same way as a success does.
            pendingResize.remove(this);
            if(listener != null)
                listener.onFailed(getUri());
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {}

        public Uri getUri() {
            return uri;
        }
    }
}
