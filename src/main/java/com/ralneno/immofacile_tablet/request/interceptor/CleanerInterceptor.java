/*
 * Rewrites each outgoing request so that the Auth marker header and every app_token query
 * parameter are gone and the User-Agent carries this app's own identity.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.util.Divers;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class CleanerInterceptor implements Interceptor {

    /**
     * Built once per instance from the app version, the Android release and the device model, in
     * the form "app/<version> (Android <release>, <model>)".
     */
    private String userAgent =  String.format("app/%s (Android %s, %s)", Divers.getAppVersion(MyApplication.getContext()), android.os.Build.VERSION.RELEASE, android.os.Build.MODEL);

    @Override
    public Response intercept(Chain chain) throws IOException {

        // User-Agent is removed before it is added so exactly one value remains, since addHeader
        // alone would append a second.
        Request.Builder builder = chain.request().newBuilder().removeHeader(AuthInterceptor.AUTH_HEADER).removeHeader("User-Agent").addHeader("User-Agent", userAgent);

        HttpUrl url = chain.request().url().newBuilder().removeAllQueryParameters(AuthInterceptor.TOKEN).build();

        Request request = builder.url(url).build();
        return chain.proceed(request);
    }
}
