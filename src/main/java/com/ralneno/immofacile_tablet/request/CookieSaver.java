package com.ralneno.immofacile_tablet.request;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.request.interceptor.AuthInterceptor;
import com.ralneno.immofacile_tablet.util.WebUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of one owner's OkHttp client. It keeps the cookies the server sets, sends them back,
 * and remembers the last session id (the {@link WebUtil#SESSION_ID} cookie) it was given.
 *
 * A request that carries a session as AuthInterceptor's token parameter is sent that session as
 * its cookie, in place of a stored one: CleanerInterceptor drops the parameter before the call
 * leaves, so the cookie is what the server sees.
 */
public class CookieSaver implements CookieJar {

    private final List<Cookie> cookies = new ArrayList<>();
    private String lastSessionId;

    /**
     * The session cookie of the agency's web pages, for a WebView.
     */
    public static List<Cookie> getCookieSession(String token) {
        return Collections.singletonList(session(HttpUrl.get(Global.getBaseUrl()).host(), Global.getCookiePath(), token));
    }

    private static Cookie session(String host, String path, String token) {
        return new Cookie.Builder().name(WebUtil.SESSION_ID).value(token).hostOnlyDomain(host).path(path).build();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            for (Iterator<Cookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
                Cookie stored = iterator.next();
                if (stored.name().equals(cookie.name()) && stored.domain().equals(cookie.domain()) && stored.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }

            // An expired cookie is the server's way to delete it.
            boolean alive = cookie.expiresAt() > System.currentTimeMillis();
            if (alive) {
                cookies.add(cookie);
            }
            if (WebUtil.SESSION_ID.equals(cookie.name())) {
                lastSessionId = alive ? cookie.value() : null;
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        String token = url.queryParameter(AuthInterceptor.TOKEN);
        List<Cookie> result = new ArrayList<>();

        for (Iterator<Cookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
            Cookie cookie = iterator.next();
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                iterator.remove();
            } else if (cookie.matches(url) && (token == null || !WebUtil.SESSION_ID.equals(cookie.name()))) {
                result.add(cookie);
            }
        }

        if (token != null) {
            result.add(session(url.host(), "/", token));
        }

        return result;
    }

    /**
     * Null until the server sets a session, and again once it deletes it.
     */
    public synchronized String getLastSessionId() {
        return lastSessionId;
    }
}
