// Stand-in for the libwebp JNI binding (com.google.webp.libwebp; not served by any registry): encodes
// through Android's own WebP encoder, Bitmap.compress with Bitmap.CompressFormat.WEBP.
package com.google.webp;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class libwebp {
    private libwebp() {
    }

    /** Encodes RGBA rows of the given stride; quality runs from 0 to 100. */
    public static byte[] WebPEncodeRGBA(byte[] rgba, int width, int height, int stride, float quality) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (stride == width * 4) {
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba, 0, width * height * 4));
        } else {
            ByteBuffer packed = ByteBuffer.allocate(width * height * 4);
            for (int y = 0; y < height; y++) {
                packed.put(rgba, y * stride, width * 4);
            }
            packed.rewind();
            bitmap.copyPixelsFromBuffer(packed);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, Math.round(quality), out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
