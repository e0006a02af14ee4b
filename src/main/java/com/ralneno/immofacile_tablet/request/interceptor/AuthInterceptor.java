package com.ralneno.immofacile_tablet.request.interceptor;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.exception.InvokeAuthenticationException;
import com.ralneno.immofacile_tablet.util.auth.AuthTokenProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class AuthInterceptor implements Interceptor {

    public static final String AUTH_HEADER = "Auth";
    public static final String TOKEN = "app_token";

    private AuthTokenProvider authTokenProvider;
    private String owner;

    public AuthInterceptor(AuthTokenProvider authTokenProvider, String owner) {
        this.authTokenProvider = authTokenProvider;
        this.owner = owner;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (TextUtils.isEmpty(chain.request().header(AUTH_HEADER))) {
            return chain.proceed(chain.request());
        }

        String token = null;

        Request request = chain.request();


        // If requires authentication
        if (chain.request().header(AUTH_HEADER).equals("need-token")) {
            try {
                token = authTokenProvider.getToken();
                HttpUrl url = request.url().newBuilder().addQueryParameter(TOKEN, token).build();
                request = request.newBuilder().url(url).build();
            } catch (Exception e) {
                // Not possible to set required token
                throw new InvokeAuthenticationException(e);
            }
        }


        // Try request
        Response response = chain.proceed(request);

        // Check whether unauthorized
        if (response.code() == 401 /* UNAUTHORIZED */) {
            response.close();

            // Invalidate current token
            authTokenProvider.invalidateToken(token);

            try {
                // Retrieve new token, if possible
                token = authTokenProvider.getToken();
            } catch (Exception e) {
                // Not possible to retrieve new token
                throw new InvokeAuthenticationException(e);
            }

            // Update url param with new token
            HttpUrl url = request.url().newBuilder().removeAllQueryParameters(TOKEN).addQueryParameter(TOKEN, token).build();
            request = request.newBuilder().url(url).build();

            // Try to get the response with refreshed request
            response = chain.proceed(request);
        }

        // Check whether unauthorized
        if (response.code() == 401 /* UNAUTHORIZED */) {

            // Invalidate current token
            authTokenProvider.invalidateToken(token);

            // Throw Unauthenticate exception now
            response.close();
            throw UnAuthorizedException.get(request, owner);
        }

        return response;
    }
}
