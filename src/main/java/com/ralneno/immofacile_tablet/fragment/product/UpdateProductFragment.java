/*
 * Shows the product-update web page for one product id inside a WebView, with JavaScript enabled.
 * newInstance stores the id in the arguments, and onCreate reads it back and registers a chrome
 * client with the default PoolProcessor. onDestroy unregisters that client, so each fragment
 * lifetime has one register and one unregister. onCreateView reuses the cached root while it
 * exists. Otherwise it inflates and configures the WebView, then restores state saved by
 * onSaveInstanceState or opens a new session at the update address.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.web.MyWebChromeClient;
import com.ralneno.immofacile_tablet.util.web.MyWebViewClient;
import com.crashlytics.android.Crashlytics;

public class UpdateProductFragment extends BaseFragment {

    /**
     * Argument key used both to write the id in newInstance and to read it in onCreate.
     */
    private static final String ID = "id";

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.empty)
    View empty;

    private MyWebChromeClient client;
    private View root;

    private long id;

    public static UpdateProductFragment newInstance(long id) {
        UpdateProductFragment frag = new UpdateProductFragment();

        Bundle args = new Bundle();
        args.putLong(ID, id);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstances) {
        super.onCreate(saveInstances);
        client = new MyWebChromeClient();
        PoolProcessor.getDefaultInstance().register(client);
        // As a retained instance, onCreate is not called again after a configuration change, so
        // client and id survive it.
        setRetainInstance(true);

        // Expects the arguments set by newInstance; if the key is missing, getLong returns 0.
        id = getArguments().getLong(ID);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root stays set until onDestroyView, so a repeat call returns the same view without
        // binding or loading it again.
        if(root != null) {
            return root;
        }

        root = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this, root);

        // Connectivity is checked only once, when the view is built.
        empty.setVisibility(Divers.isOnline(getContext()) ? View.GONE : View.VISIBLE);

        webView.setWebChromeClient(client);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // When the user preference turns hardware acceleration off, the WebView draws in a
        // software layer and the choice is logged for crash reports.
        if(! UserPreference.get(getOwner()).useHardwareAcceleration()) {
            Crashlytics.log(android.util.Log.INFO, "config", "Hardware acceleration disabled");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new MyWebViewClient(getActivity(), getOwner()));


        // restoreState returns null when the bundle holds no usable WebView state, so a fresh
        // session loads on first creation and also after a failed restore.
        if(savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            WebUtil.initSession(webView, getOwnerAccount(), Global.getWebUpdateProduct(id));
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null until the first onCreateView binds it, so no state is saved before then.
        if(webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is bound to the current activity, so a new one is built with the next activity.
        root = null;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed only here, at the end of the fragment's life; onDestroyView
        // only drops root.
        if(webView != null) {
            webView.destroy();
        }

        super.onDestroy();

        root = null;
        // Pairs with the register call in onCreate, and client is then cleared.
        PoolProcessor.getDefaultInstance().unregister(client);
        client = null;
    }


}
