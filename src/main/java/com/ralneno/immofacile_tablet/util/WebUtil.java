/*
 * Opens a page in a WebView within the user's session: it checks authentication over the API,
 * fetches the account's token, clears the WebView cookies, copies the session cookies stored for
 * that token into the CookieManager for the target URL, and only then loads the URL. This order
 * matters, because loading before the cookies are set would send the request without the session.
 */
package com.ralneno.immofacile_tablet.util;

import android.accounts.Account;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ralneno.immofacile_tablet.request.CookieSaver;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.auth.TokenProvider;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Cookie;

public class WebUtil
{
    public static final String SESSION_ID = "ac3_sessionAdminId";


    public static Disposable initSession(WebView webView, Account account, String loadUri)
    {
        // A failed auth check or token fetch is reported and then swallowed by onErrorComplete, so
        // in that case the page is never loaded; the token is fetched on a new thread and the
        // result delivered on the main thread for the WebView calls.
        return RetrofitAPI.get().withOwner(account.name).getLoginApi().checkAuth()
                .to(RxUtil::networkVoid)
                .flatMapSingleElement(ignored -> TokenProvider.token(account).subscribeOn(Schedulers.newThread()))
                .doOnError(Error::reportRequest)
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> initSession(webView, loadUri, res));
    }


    public static void initSession(WebView webView, String loadUri, String token)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // From API 21 removal is asynchronous, so the cookies are set in its callback, after
            // the old ones are gone; below that the removal call returns when done and setting
            // follows directly.
            CookieManager.getInstance().removeAllCookies(success -> findAndSet(webView, loadUri, token));
        }
        else
        {
            CookieManager.getInstance().removeAllCookie();
            findAndSet(webView, loadUri, token);
        }
    }

    private static void findAndSet(WebView webView, String loadUri, String token)
    {
        List<Cookie> cookieList = CookieSaver.getCookieSession(token);
        setCookieAndLoad(webView, cookieList, loadUri);
    }

    private static void setCookieAndLoad(WebView webView, List<Cookie> cookieList, String loadUri)
    {
        for (Cookie cookie : cookieList)
        {
            // Each cookie is set for the load URL itself; OkHttp's Cookie.toString gives it in
            // Set-Cookie header form.
            CookieManager.getInstance().setCookie(loadUri, getRaw(cookie));
        }
        webView.loadUrl(loadUri);
    }

    private static String getRaw(Cookie cookie)
    {
        return cookie.toString();
    }


}
