package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked picture's uri into the path of a file that can be read directly.
 */
public class UriToFile {

    /**
     * A file uri gives its path; a content uri gives the media store's file when it names one,
     * otherwise a copy of its content in the cache folder. Returns null when the content cannot be
     * read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }

        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // no DATA column: the content is copied below
        }

        File copy = new File(context.getCacheDir(), "picked_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            ByteStreams.copy(in, out);
            return copy.getPath();
        } catch (IOException e) {
            Error.report(e);
            return null;
        }
    }
}
