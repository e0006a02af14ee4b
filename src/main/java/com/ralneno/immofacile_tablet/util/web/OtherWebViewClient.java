package com.ralneno.immofacile_tablet.util.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.ralneno.immofacile_tablet.app.Global;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Web view client of the web back-office home. Links leaving the agency's server are not loaded
 * but published: Modelo links through onModelo(), the others through onOutdoorLink(). Each page
 * finished is published through onUrlLoaded(), and each page of the lock module ("verrouillage")
 * through onLockUpdate(), so the host refreshes its lock menus.
 */
public class OtherWebViewClient extends MyWebViewClient {

    private final PublishSubject<Uri>    onOutdoorLink = PublishSubject.create();
    private final PublishSubject<Uri>    onModelo      = PublishSubject.create();
    private final PublishSubject<String> onUrlLoaded   = PublishSubject.create();
    private final PublishSubject<String> onLockUpdate  = PublishSubject.create();

    public OtherWebViewClient(Activity activity, String owner) {
        super(activity, owner);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        boolean web = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        if (web && uri.getAuthority() != null && !uri.getAuthority().equals(Global.getDomain())) {
            if (uri.getAuthority().toLowerCase().contains("modelo")) {
                onModelo.onNext(uri);
            } else {
                onOutdoorLink.onNext(uri);
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url != null && url.contains("verrouillage")) {
            onLockUpdate.onNext(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onUrlLoaded.onNext(url);
    }

    public Observable<Uri> onOutdoorLink() {
        return onOutdoorLink;
    }

    public Observable<Uri> onModelo() {
        return onModelo;
    }

    public Observable<String> onUrlLoaded() {
        return onUrlLoaded;
    }

    public Observable<String> onLockUpdate() {
        return onLockUpdate;
    }
}
