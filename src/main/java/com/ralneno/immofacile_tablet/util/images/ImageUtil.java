/*
 * Loads bitmaps either fitted to a width or capped at a pixel count, with async variants that run
 * on the IO scheduler. getPicture sends network URLs through a download to a temp file and all
 * other URIs through the content resolver. Both paths first read only the image bounds, then, when
 * the image is too large, decode it at sides scaled by the square root of maxPixel over its pixel
 * count, which keeps the aspect ratio. The Single wrappers forward IOExceptions as errors.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.google.common.io.ByteStreams;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

@Instrumented
public class ImageUtil {

    /**
     * Width is fixed and height unbounded, and centerInside then fits the image, so a 4000 x 3000
     * photo at width 800 comes back 800 x 600.
     */
    public static Single<Bitmap> getPictureByWidthAsync(Uri uri, int width) {
        return Single
                .<Bitmap>create(event -> {
                    try {
                        // Note: don't use Picasso memory cache
                        Bitmap bitmap = Picasso
                                .with(MyApplication.getContext())
                                .load(uri)
                                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                                .resize(width, Integer.MAX_VALUE)
                                .centerInside()
                                .get();
                        event.onSuccess(bitmap);
                    } catch (IOException e) {
                        event.onError(e);
                    }
                 })
                .subscribeOn(Schedulers.io());
    }

    public static Single<Bitmap> getPictureAsync(Uri uri, int maxPixel) {
        return Single
                .<Bitmap>create(event -> {
                    try {
                        // The blocking getPicture runs on the IO thread chosen by subscribeOn
                        // below.
                        event.onSuccess(getPicture(uri, maxPixel));
                    } catch (IOException e) {
                        event.onError(e);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public static Bitmap getPicture(@NonNull Uri uri,
                                    @IntRange(from = 0L) int maxPixel) throws IOException {
        // isNetworkUrl matches http and https URLs; content, file and other schemes take the local
        // path.
        if(URLUtil.isNetworkUrl(uri.toString()))
            return getNetworkPicture(uri.toString(), maxPixel);
        return getLocalPicture(uri, maxPixel);
    }

    private static Bitmap getLocalPicture(Uri uri, int maxPixel) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The content is opened twice: here for the bounds and again by Picasso for the real
        // decode.
        InputStream in = MyApplication.getContext().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            // openInputStream may return null, hence the guard.
            if (in != null) in.close();
        }
        int pixels = options.outWidth * options.outHeight;

        RequestCreator creator = Picasso.with(MyApplication.getContext())
                .load(uri)
                .memoryPolicy(MemoryPolicy.NO_STORE);

        // Strictly greater, so an image of exactly maxPixel pixels is loaded at full size.
        if (pixels > maxPixel) {

            // Scale both sides so that the pixel count fits in maxPixel
            float scaleBy = (float) Math.sqrt(((double) maxPixel) / ((double) pixels));

            creator = creator.resize(
                    (int) (options.outWidth  * scaleBy),
                    (int) (options.outHeight * scaleBy)
            );
        }

        // get() decodes synchronously on the calling thread.
        return creator.get();
    }

    private static Bitmap getNetworkPicture(String url, int maxPixel) throws IOException {
        // The download goes to a temp file so its bounds can be read before the full decode; the
        // outer finally deletes it on every path.
        File file = File.createTempFile("get_picture", null);
        try {

        // Takes the client from RetrofitAPI, passing null as its argument.
        OkHttpClient client = RetrofitAPI.getOkHttpClient(null);

        Request.Builder requestBuilder = new Request.Builder()
                .get()
                .url(url);

        okhttp3.Call call = client.newCall(requestBuilder.build());
        okhttp3.Response response = call.execute();
        ResponseBody body = response.body();
        try {
            // Any status outside 200 to 299 aborts before anything is written; the body is still
            // closed by the finally.
            if (!response.isSuccessful())
                throw new IOException("Unexpected response code " + response.code());
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            try {
                ByteStreams.copy(body.byteStream(), os);
            } finally {
                // Closing flushes the buffer, so the file is complete before it is decoded.
                os.close();
            }
        } finally {
            body.close();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the dimensions of the downloaded file.
        BitmapFactory.decodeFile(file.toString(), options);
        int pixels = options.outWidth * options.outHeight;

        Bitmap bitmap;
        // Here an image of exactly maxPixel pixels takes the scaled branch, where scaleBy works
        // out to 1.
        if(pixels < maxPixel) {
            bitmap = BitmapFactory.decodeFile(file.toString());
        } else {
            // Example: maxPixel 1,000,000 and a 2000 x 2000 image give scaleBy 0.5, so Picasso
            // decodes it at 1000 x 1000.
            float scaleBy = (float) Math.sqrt(((double) maxPixel) / ((double) pixels));
            bitmap = Picasso.with(MyApplication.getContext())
                    .load(file)
                    .resize(
                            (int) (options.outWidth * scaleBy),
                            (int) (options.outHeight * scaleBy)
                    )
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .get();
        }

        return bitmap;
        } finally {
            file.delete();
        }
    }
}
