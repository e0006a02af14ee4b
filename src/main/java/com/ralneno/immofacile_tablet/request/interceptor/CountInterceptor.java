/*
 * Counts in-flight requests whose URL "notify" tag parses as true, and tells registered listeners
 * as each such request starts and ends. One shared instance from getInstance acts both as the
 * interceptor and as the Processor whose currentProcess gives the live count. The counter only
 * changes inside the instance lock.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsUtil;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.ralneno.immofacile_tablet.util.process.Processor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CountInterceptor implements Interceptor, Processor {

    public static final String TAG = "notify";

    private static CountInterceptor interceptor;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CountInterceptor getInstance() {
        if (interceptor == null) {
            interceptor = new CountInterceptor();
        }
        return interceptor;
    }

    private HashSet<ProcessListener> listeners = new HashSet<>();

    private int count = 0;

    private CountInterceptor() {
        // No implementation
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Retrieve exact tag of the request
        String url = chain.request().url().toString();
        String notifyTag = TagsUtil.getTags(url).get(TAG);

        // parseBoolean gives true only for "true" in any letter case, so a missing (null) or other
        // tag value leaves the request uncounted.
        boolean notify = Boolean.parseBoolean(notifyTag);

        if (notify) {
            synchronized (this) { count++; }
            notifyAdded();
        }

        // Perform the request
        IOException exception = null;
        Response response = null;
        // The IOException is held rather than thrown at once, so a failed request still decrements
        // the count and notifies listeners, keeping increments and decrements paired.
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            exception = e;
        }

        if (notify) {
            synchronized (this) { count--; }
            notifyProcessed();
        }

        if (exception != null) {
            // The original exception is rethrown only after that bookkeeping.
            throw exception;
        }

        return response;
    }

    @Override
    public int currentProcess() {
        synchronized (this) { return count; }
    }

    @Override
    public void registerListener(ProcessListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(ProcessListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls onAdded on each registered listener, with the iteration scheduled on the Android main
     * thread, so listeners run there rather than on the network thread.
     */
    protected void notifyAdded() {
        Observable
                .fromIterable(listeners)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ProcessListener::onAdded
                );
    }

    /**
     * Same as notifyAdded but calls onProcessed, after count has already been decremented.
     */
    protected void notifyProcessed() {
        Observable
                .fromIterable(listeners)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ProcessListener::onProcessed
                );
    }
}
