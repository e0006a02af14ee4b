package com.ralneno.immofacile_tablet.util.web;

import android.accounts.Account;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.util.WebUtil;

/**
 * Web view client of the agency's pages for the account `owner`: http(s) links stay in the web
 * view, other schemes (tel:, mailto:, ...) are handed to the system; a page refused for a lost
 * session (401) opens the session again and reloads it.
 */
public class MyWebViewClient extends WebViewClient {

    protected final Activity activity;
    protected final String   owner;

    public MyWebViewClient(Activity activity, String owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        openExternally(uri);
        return true;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame() && errorResponse.getStatusCode() == 401) {
            Account account = new AccountHelper().getAccount(owner);
            if (account != null) {
                WebUtil.initSession(view, account, request.getUrl().toString());
            }
        }
    }

    protected void openExternally(Uri uri) {
        if (activity == null) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // No application handles this kind of link.
        }
    }
}
