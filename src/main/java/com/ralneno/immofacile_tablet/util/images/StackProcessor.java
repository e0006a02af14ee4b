/*
 * Asynchronous image decoder contract: callers start decodes, count, list or cancel those in
 * flight, and get each result or failure through one listener.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.net.Uri;

import java.util.List;

public interface StackProcessor<T> {

    void decode(Uri uri);

    void decode(Uri uri, int width, int height);

    int  processCount();

    void cancel();

    List<Uri> getAll();

    void setListener(Listener<T> listener);

    interface Listener<T> {
        void onSuccess(Uri uri, T image);
        void onFailed(Uri uri);
    }
}
