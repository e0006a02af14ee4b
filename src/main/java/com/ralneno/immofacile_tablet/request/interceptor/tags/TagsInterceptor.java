package com.ralneno.immofacile_tablet.request.interceptor.tags;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Removes the tags segment that TagsUtil wrote into the URL, once the interceptors before this one
 * have read it, so the server gets the plain path.
 */
public class TagsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        int index = TagsUtil.indexOf(url);

        if (index < 0) {
            return chain.proceed(chain.request());
        }

        return chain.proceed(chain.request().newBuilder().url(url.newBuilder().removePathSegment(index).build()).build());
    }
}
