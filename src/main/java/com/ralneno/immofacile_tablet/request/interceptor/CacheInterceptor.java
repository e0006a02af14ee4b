/*
 * Adds a Cache-Control header to a request when its URL carries a "cache" tag, read through
 * TagsUtil from the full URL string; a missing or empty tag lets the request through unchanged.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class CacheInterceptor implements Interceptor {

    public static final String TAG = "cache";

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Retrieve exact tag of the request
        String url = chain.request().url().toString();

        String cache = TagsUtil.getTags(url).get(TAG);

        if (!TextUtils.isEmpty(cache)) {

            // Build new request on chain
            Request.Builder builder = chain.request().newBuilder();

            // Cache the response
            Request newRequest = builder.header("Cache-Control", "max-age=" + cache).build();
            return chain.proceed(newRequest);
        }

        return chain.proceed(chain.request());
    }
}
