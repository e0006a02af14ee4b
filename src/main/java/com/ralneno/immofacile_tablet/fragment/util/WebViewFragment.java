/*
 * Shows one or more web pages in a WebView, loading queued URLs one after another. The first URL
 * from the arguments opens through WebUtil.initSession. Later ones, including those given to
 * loadUrl and loadUrls, wait in urlsToLoad until the chrome client reports a finished process and
 * has none running. The client is registered with the shared PoolProcessor for the fragment's
 * life, while the WebView lives and dies with the view.
 */
package com.ralneno.immofacile_tablet.fragment.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.ralneno.immofacile_tablet.util.web.MyWebChromeClient;
import com.ralneno.immofacile_tablet.util.web.MyWebViewClient;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class WebViewFragment extends BaseFragment {
    private static final String ARG_URLS = "arg_urls";
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.empty)
    View empty;

    /**
     * ArrayDeque rejects null, so adding a null URL throws.
     */
    private final ArrayDeque<String> urlsToLoad = new ArrayDeque<>();

    private MyWebChromeClient client;

    public static WebViewFragment newInstance(String url) {
        ArrayList<String> urls = new ArrayList<>(1);
        urls.add(url);
        return newInstance(urls);
    }

    public static WebViewFragment newInstance(ArrayList<String> urls) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_URLS, urls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.client = new MyWebChromeClient();

        // The client is registered with the shared pool and unregistered in onDestroy.
        PoolProcessor.getDefaultInstance().register(client);

        client.registerListener(new ProcessListener() {
            @Override
            public void onAdded() {

            }

            @Override
            public void onProcessed() {
                // Each finished process is the point at which the next queued URL is tried.
                checkPendingUrlToLoad();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        butterBind(view);

        // The offline notice is set once, when the view is made, and does not follow later
        // connectivity changes.
        empty.setVisibility(Divers.isOnline(getContext()) ? View.GONE : View.VISIBLE);

        webView.setWebChromeClient(this.client);
        webView.setWebViewClient(new MyWebViewClient(getActivity(), getOwner()));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            ArrayList<String> strings = getArguments().getStringArrayList(ARG_URLS);
            if (strings != null) urlsToLoad.addAll(strings);
            // Takes the first URL; with a missing or empty list, pollFirst passes null on.
            WebUtil.initSession(webView, getOwnerAccount(), urlsToLoad.pollFirst());
        } else {
            // On recreation the WebView restores its own history from the Bundle, and the queue
            // starts empty because it is not saved.
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's state into the same Bundle that onViewCreated restores from.
        webView.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed with each view because onCreateView inflates a new one.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PoolProcessor.getDefaultInstance().unregister(client);
        this.client = null;
        super.onDestroy();
    }

    /**
     * Appends to the tail and loads at once only when it is the head and nothing is running;
     * otherwise it waits for onProcessed.
     */
    public void loadUrl(String url) {
        urlsToLoad.add(url);
        checkPendingUrlToLoad();
    }


    public void loadUrls(ArrayList<String> urls) {
        urlsToLoad.addAll(urls);
        checkPendingUrlToLoad();
    }

    /**
     * Takes the head only when the view exists and the client reports no running process, and
     * loads it when it differs from the page's original url. Otherwise the head stays queued.
     */
    private synchronized void checkPendingUrlToLoad() {
        // synchronized makes the peek and the poll one step, so two callers cannot take the same
        // head.
        String url = urlsToLoad.peekFirst();
        if (url != null && webView != null && this.client.currentProcess() == 0) {
            urlsToLoad.pollFirst();
            if (!url.equals(webView.getOriginalUrl())) webView.loadUrl(url);
        }
    }
}
