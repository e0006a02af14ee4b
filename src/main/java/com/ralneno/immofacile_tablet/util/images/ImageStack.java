/*
 * Buffers a queue of image URIs and decodes them through a StackProcessor, starting new decodes
 * only while decoded plus in-flight images stay below maxBuffCount. URIs wait in pending;
 * checkToResize pops them and hands each to the processor, scaling it down when maxPixel is set,
 * and finished images land in stack until pop takes them. Each add, pop, success and failure runs
 * checkToResize again, so the buffer refills as images are consumed, and the listener hears of
 * every ready image and every failure.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

@Instrumented
public class ImageStack<T> {

    private Stack<Uri>            pending;
    private Stack<BitmapHolder<T>> stack;

    private StackProcessor<T> processor;

    /**
     * Defaults start one image at a time and turn downscaling off.
     */
    private int maxBuffCount = 1;
    private int maxPixel     = 0;

    private Listener listener;

    public ImageStack(StackProcessor<T> processor) {
        this.pending   = new Stack<>();
        this.stack     = new Stack<>();
        this.processor = processor;

        // Replaces any listener already set on the processor, so results from it all flow into
        // this stack.
        processor.setListener(new StackProcessor.Listener<T>() {
            @Override
            public void onSuccess(Uri uri, T image) {
                stack.add(new BitmapHolder<>(uri, image));
                // Refills before notifying, so the next decode is already running while the
                // listener handles this image.
                checkToResize();
                if(listener != null)
                    listener.onBitmapReady(ImageStack.this);
            }

            @Override
            public void onFailed(Uri uri) {
                // A failed decode frees a slot, so another pending URI is started in its place.
                checkToResize();
                if(listener != null)
                    listener.onBitmapFailed(uri);
            }
        });
    }

    private void checkToResize() {
        // Decode pending images until the buffer is full
        while (stack.size() + processor.processCount() < maxBuffCount && !pending.isEmpty()) {
            // Stack.pop takes the most recently added URI, so after addAll of a, b, c the URI c is
            // decoded first.
            Uri uri = pending.pop();

            if(maxPixel == 0) {
                justDecode(uri);
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // Only the header is read for width and height; no pixels are allocated.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(uri.getPath(), bounds);

                // For example 4000 x 3000 gives 12,000,000 pixels.
                int pixels = bounds.outWidth * bounds.outHeight;
                if(pixels <= maxPixel) {
                    justDecode(uri);
                } else {
                    // Scale both sides so that the pixel count fits in maxPixel
                    float scaleBy = (float) Math.sqrt(((double)maxPixel) / ((double)pixels));

                    // Example: maxPixel 3,000,000 and 4000 x 3000 give scaleBy sqrt(0.25) = 0.5,
                    // so it decodes at 2000 x 1500; truncating to int can only lower the count.
                    processor.decode(
                            uri,
                            (int) (bounds.outWidth  * scaleBy),
                            (int) (bounds.outHeight * scaleBy)
                    );

                }
            }
        }
    }

    private void justDecode(Uri uri) {
        processor.decode(uri);
    }

    public void clear() {
        // Cancels in-flight decodes before emptying both stacks.
        processor.cancel();
        stack.clear();
        pending.clear();
    }

    public boolean bitmapAvailable() {
        return !stack.empty();
    }

    public int bitmapAvailableCount() {
        return stack.size();
    }

    public boolean bitmapInProcess() {
        return processor.processCount() > 0;
    }

    public int pendingUriCount() {
        return pending.size();
    }

    public int pendingCount() {
        // Counts every URI still held in any form: waiting, decoding, or decoded but not yet
        // popped.
        return pending.size() + stack.size() + processor.processCount();
    }

    public ArrayList<Uri> getAll() {
        // Order is waiting URIs, then in-flight ones, then decoded ones.
        ArrayList<Uri> list = new ArrayList<>(pendingCount());
        list.addAll(pending);
        list.addAll(processor.getAll());
        for(BitmapHolder<T> holder : stack)
            list.add(holder.uri);
        return list;
    }

    public BitmapHolder<T> pop() {
        // Throws EmptyStackException when no image is ready, so check bitmapAvailable first;
        // popping frees a slot, which starts the next decode.
        BitmapHolder<T> result = stack.pop();
        checkToResize();
        return result;
    }

    public boolean add(Uri uri) {
        boolean result = pending.add(uri);
        checkToResize();
        return result;
    }

    public boolean addAll(Collection<? extends Uri> uris) {
        boolean result = pending.addAll(uris);
        checkToResize();
        return result;
    }

    public int getMaxBuffCount() {
        return maxBuffCount;
    }

    public void setMaxBuffCount(int maxBuffCount) {
        // Zero would keep checkToResize from ever starting a decode.
        if(maxBuffCount <= 0)
            throw new IllegalArgumentException("Max buff count must be more than 0");
        this.maxBuffCount = maxBuffCount;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public void setMaxPixel(int maxPixel) {
        // Zero turns downscaling off; a positive value caps the decoded pixel count.
        this.maxPixel = maxPixel;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static class BitmapHolder<L> {
        public Uri uri;
        public L   image;

        public BitmapHolder(Uri uri, L image) {
            this.uri = uri;
            this.image = image;
        }
    }

    public interface Listener {
        void onBitmapReady(ImageStack stack);

        void onBitmapFailed(Uri uri);
    }
}
