/*
 * Shows the web agenda in a WebView with JavaScript, zoom and multiple windows enabled. A chrome
 * client registered with the shared PoolProcessor is attached to the view and released when the
 * view is destroyed. On a first start the session is opened for the owner account at the agenda
 * URL. After recreation, the WebView state saved in onSaveInstanceState is restored instead. The
 * menu can add an event by running a page script, or reload the agenda URL.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.web.MyWebChromeClient;
import com.ralneno.immofacile_tablet.util.web.MyWebViewClient;

public class AgendaWebFragment extends BaseFragment {

    public static AgendaWebFragment newInstance() {
        return new AgendaWebFragment();
    }

    private MyWebChromeClient client;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.empty)
    View empty;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A chrome client registered with the default PoolProcessor until the view is destroyed;
        // onCreateView creates and registers a new one when the view is recreated.
        client = new MyWebChromeClient();
        PoolProcessor.getDefaultInstance().register(client);
        setHasOptionsMenu(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        butterBind(view);
        // The empty placeholder is shown only while the device is offline, and is checked once
        // each time the view is created.
        empty.setVisibility(Divers.isOnline(getContext()) ? View.GONE : View.VISIBLE);
        // The client is null only after onDestroyView has run, so a view recreated on the same
        // fragment instance gets a fresh client and registration.
        if (client == null) {
            client = new MyWebChromeClient();
            PoolProcessor.getDefaultInstance().register(client);
        }
        webView.setWebChromeClient(client);
        webView.setWebViewClient(new MyWebViewClient(getActivity(), getOwner()));
        // JavaScript must stay enabled for the javascript: URL used by the add action to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSupportMultipleWindows(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null bundle means no saved WebView state exists, so the session is initialised.
        // Otherwise the history stored by saveState below is restored, and the page is not
        // reloaded.
        if (savedInstanceState == null) {
            WebUtil.initSession(webView, getOwnerAccount(), Global.getWebUrlAgenda());
        } else {
            webView.restoreState(savedInstanceState);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_agenda, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add:
                // Loading a javascript: URL evaluates addEventJs() inside the page already loaded,
                // so it depends on the agenda page defining that function.
                webView.loadUrl(String.format("javascript:%s", "addEventJs()"));
                return true;
            case R.id.action_refresh:
                // Refresh loads the agenda URL directly and does not call WebUtil.initSession
                // again.
                webView.loadUrl(Global.getWebUrlAgenda());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView writes its state into the same bundle that onViewCreated passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before destroying the WebView, pairing with the registration in onCreate or onCreateView.
        PoolProcessor.getDefaultInstance().unregister(client);
        // Clearing the field is what lets onCreateView detect that a new client must be created.
        client = null;
        webView.destroy();
        super.onDestroyView();
    }
}
