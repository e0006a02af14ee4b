package com.ralneno.immofacile_tablet.request.interceptor.tags;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;

/**
 * Carries per-call options (notify, cache) from RetrofitAPI to the interceptors inside the base
 * URL: they are written as one extra path segment, "_tags;key=value;...", that every relative path
 * of the API is appended after. TagsInterceptor removes that segment before the call leaves.
 */
public class TagsUtil {

    static final String SEGMENT = "_tags";

    private TagsUtil() {
    }

    /**
     * Appends the tags segment to url. With no tags, url comes back unchanged.
     */
    public static String convert(String url, Map<String, String> tags) {
        if (tags.isEmpty()) {
            return url;
        }

        StringBuilder segment = new StringBuilder(SEGMENT);
        for (Map.Entry<String, String> tag : new TreeMap<>(tags).entrySet()) {
            segment.append(';').append(encode(tag.getKey())).append('=').append(encode(tag.getValue()));
        }

        return (url.endsWith("/") ? url : url + "/") + segment;
    }

    /**
     * Reads the tags back from a URL built on a converted base; empty when it has none.
     */
    public static Map<String, String> getTags(String url) {
        Map<String, String> tags = new HashMap<>();
        HttpUrl httpUrl = HttpUrl.parse(url);
        int index = httpUrl != null ? indexOf(httpUrl) : -1;

        if (index >= 0) {
            String[] parts = httpUrl.encodedPathSegments().get(index).split(";");
            for (int i = 1; i < parts.length; i++) {
                int equal = parts[i].indexOf('=');
                if (equal > 0) {
                    tags.put(decode(parts[i].substring(0, equal)), decode(parts[i].substring(equal + 1)));
                }
            }
        }

        return tags;
    }

    /**
     * Index of the tags segment in url's path, -1 when it has none.
     */
    static int indexOf(HttpUrl url) {
        for (int i = 0; i < url.pathSize(); i++) {
            String segment = url.encodedPathSegments().get(i);
            if (segment.equals(SEGMENT) || segment.startsWith(SEGMENT + ";")) {
                return i;
            }
        }
        return -1;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
