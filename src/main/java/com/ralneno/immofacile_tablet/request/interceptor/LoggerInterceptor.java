/*
 * Writes a debug line under the tag "OkHttp" before each request and another after its response,
 * the second with the elapsed time; the shown location is either the full URL or a shortened path
 * plus a catalog segment.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs requests and responses, shortening the path of api and iphone requests
 */
public class LoggerInterceptor implements Interceptor {

    /**
     * group() returns the whole match, so "/v2/api/items/3" logs as "api/items/3".
     */
    private Pattern apiPattern = Pattern.compile("(api(/.*))");
    /**
     * Tried only when the api pattern finds nothing; it keeps everything from "iphone/" on.
     */
    private Pattern rootPattern = Pattern.compile("(iphone/.*)");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl url = request.url();

        String transformedPath = null;

        Matcher matcher = apiPattern.matcher(url.encodedPath());
        if (matcher.find()) {
            transformedPath = matcher.group();
        } else {
            matcher = rootPattern.matcher(url.encodedPath());
            if (matcher.find()) {
                transformedPath = matcher.group();
            }
        }

        if (transformedPath == null) {
            Log.d("OkHttp", String.format("--> %s %s", request.method(), url.toString()));
        } else {

            String catalog = "none";
            // Takes the first path segment that starts with "catalog", such as "catalog12", or
            // "none" when no segment does.
            for (String path : url.pathSegments()) {
                if (path.matches("catalog.*")) {
                    catalog = path;
                    break;
                }
            }

            Log.d("OkHttp", String.format("--> %s %s [%s]", request.method(), transformedPath, catalog));
        }

        // The timing covers only the rest of the chain, after the request line is logged.
        long startMs = System.currentTimeMillis();

        // A failing request throws from here, so only the outgoing line is logged for it.
        Response response = chain.proceed(request);

        long tookMs = System.currentTimeMillis() - startMs;

        if (transformedPath == null) {
            Log.d("OkHttp", String.format("<-- %s %s %s [%dms]", response.code(), response.message(), url.toString(), tookMs));
        } else {
            Log.d("OkHttp", String.format("<-- %d %s %s [%dms]", response.code(), response.message(), transformedPath, tookMs));
        }

        return response;
    }
}
