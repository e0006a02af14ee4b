/*
 * Answers any request whose URL contains "save_product.php" with a locally built 200 plain-text
 * response whose body is "0", so that request never reaches the network; every other request
 * passes through.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Instrumented
public class ReadOnlyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // This is a substring test on the whole URL string, so a query or a longer path containing
        // that name matches too.
        if (chain.request().url().toString().contains("save_product.php")) {
            String responseString = "0"; //just a mock response
            Response response = new Response.Builder()
                    .code(200)
                    .message("Mock response")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("text/plain"), responseString))
                    .addHeader("content-type", "text/plain")
                    .build();

            return response;
        }

        return chain.proceed(chain.request());
    }
}
