/*
 * Converts an image file into a WebP file in a temporary location, shrinking it first when it has
 * more pixels than a set limit. generatePictureSync reads only the source dimensions, picks a
 * target size, and lets Picasso decode and resize the image without keeping it in its memory
 * cache. It then copies the pixels into a byte buffer, hands them to the native libwebp RGBA
 * encoder and writes the result to a new temp file. generatePicture wraps the same work in an
 * Observable, and instances come from the Builder, whose defaults are 3,000,000 pixels and quality
 * 90.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import com.google.common.io.Files;
import com.google.webp.libwebp;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

@Instrumented
public class WebpEncoder {
    static {
        // The native library must be loaded before any libwebp call, so it is loaded once when the
        // class is initialised.
        System.loadLibrary("webp");
    }

    private Context context;
    private int maxPixel;
    private float quality;

    /**
     * Use the {@link Builder} to get an instance of this class
     */
    private WebpEncoder(Builder builder) {
        this.context = builder.context;
        this.maxPixel = builder.maxPixel;
        this.quality = builder.quality;
    }

    public Observable<File> generatePicture(File source) {
        return Observable.create(emitter -> {
            try {
                // The encoding runs when the Observable is subscribed, on the subscriber's thread,
                // and emits exactly one file before completing.
                emitter.onNext(generatePictureSync(source));
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    public File generatePictureSync(File source) throws IOException {
        BitmapFactory.Options dimension = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // decoded.
        dimension.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(source.getPath(), dimension);

        // NO_STORE keeps the decoded bitmap out of Picasso's memory cache.
        RequestCreator requestCreator = Picasso.with(context).load(source).memoryPolicy(MemoryPolicy.NO_STORE);

        if (dimension.outWidth * dimension.outHeight > maxPixel) {
            // Resizing both sides by scale multiplies the pixel count by scale squared, hence the
            // square root. For example, 4000x3000 is 12,000,000 pixels, and with a limit of
            // 3,000,000 the scale is sqrt(0.25) = 0.5, giving 2000x1500.
            float scale = (float) Math.sqrt(maxPixel / (double) (dimension.outWidth * dimension.outHeight));
            requestCreator.resize((int) (dimension.outWidth * scale), (int) (dimension.outHeight * scale));
        }

        Bitmap bitmapResource = requestCreator.get();
        int width = bitmapResource.getWidth();
        int height = bitmapResource.getHeight();

        // Four bytes per pixel, matching the row stride of width * 4 passed to the encoder.
        ByteBuffer buf = ByteBuffer.allocate(width * height * 4);
        bitmapResource.copyPixelsToBuffer(buf);

        byte[] webp = libwebp.WebPEncodeRGBA(buf.array(), width, height, width * 4, quality);

        // A null suffix makes createTempFile use ".tmp", and the caller owns the returned file and
        // must move or delete it.
        File dest = File.createTempFile("img_", null);
        Files.write(webp, dest);

        return dest;
    }

    public static final class Builder {
        private Context context;
        private int maxPixel = 3000000;
        private float quality = 90;

        /**
         * @param context for use with Picasso
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxPixel(@IntRange(from=0) int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public Builder quality(@FloatRange(from=0, to=100) float quality) {
            this.quality = quality;
            return this;
        }

        public WebpEncoder build() {
            return new WebpEncoder(this);
        }
    }
}
