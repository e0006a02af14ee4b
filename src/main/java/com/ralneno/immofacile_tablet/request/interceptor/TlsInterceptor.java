/*
 * A shared singleton that can switch each request's URL scheme to http or https, using two flags
 * read afresh on every call so a changed config value applies without rebuilding the client.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class TlsInterceptor implements Interceptor {

    private static TlsInterceptor interceptor;

    /**
     * Lazily creates the one instance and returns it on later calls.
     */
    public static TlsInterceptor getInstance() {
        if (interceptor == null) {
            interceptor = new TlsInterceptor();
        }
        return interceptor;
    }

    private TlsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Remote config may force the scheme; a failed TLS handshake is reported and rethrown
        boolean forceHttp = FirebaseRemoteConfig.getInstance().getBoolean("force_http");
        boolean forceHttps = FirebaseRemoteConfig.getInstance().getBoolean("force_https");

        try {
            // force_http wins when both flags are true; with neither set the request goes out
            // unchanged.
            if (forceHttp) {
                return rewriteIntercept(chain, "http");
            } else {
                if (forceHttps) {
                    return rewriteIntercept(chain, "https");
                } else {
                    return chain.proceed(chain.request());
                }
            }
        } catch (SSLHandshakeException e) {
            // Only SSLHandshakeException is reported here; other IOExceptions propagate without a
            // report, and the same exception object is rethrown.
            com.ralneno.immofacile_tablet.util.Error.report(e);
            throw e;
        }
    }

    private Response rewriteIntercept(Chain chain, String scheme) throws IOException {
        HttpUrl url = chain.request().url().newBuilder().scheme(scheme).build();

        Request.Builder builder = chain.request().newBuilder().url(url);
        return chain.proceed(builder.build());
    }
}
