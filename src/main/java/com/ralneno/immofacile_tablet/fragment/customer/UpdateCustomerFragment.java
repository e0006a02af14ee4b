/*
 * Shows, in a WebView, the page built by Global.getWebUpdateCustomer for the id given to
 * newInstance, opening a session for the owner account. The fragment is retained across
 * configuration changes, and onCreateView hands back the view it already built while root is set;
 * onDestroyView clears root so the next call inflates and binds again. The chrome client is
 * created and registered with the shared PoolProcessor in onCreate and unregistered in onDestroy,
 * so its lifetime follows the fragment rather than its view.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

// => web edit customer
public class UpdateCustomerFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.empty)
    View empty;
    private View root;

    private MyWebChromeClient client;

    private long id;

    private static final String ID = "id";

    /**
     * The id goes into the arguments so that it survives re-creation of the fragment; onCreate
     * reads it back.
     */
    public static UpdateCustomerFragment newInstance(long id) {
        UpdateCustomerFragment fragment = new UpdateCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        client = new MyWebChromeClient();
        PoolProcessor.getDefaultInstance().register(client);
        // The retained instance outlives configuration changes.
        setRetainInstance(true);
        // getArguments() is only set when the fragment is built through newInstance, so that
        // factory must be used.
        id = getArguments().getLong(ID);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Returning the cached root skips inflating, binding and session setup.
        if (root != null) {
            return root;
        }
        root = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this, root);

        // Connectivity is checked only here, so the empty view does not change if the device goes
        // online or offline while the view is shown.
        empty.setVisibility(Divers.isOnline(getContext()) ? View.GONE : View.VISIBLE);

        webView.setWebChromeClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        // When the user preference turns hardware acceleration off, the WebView renders in
        // software and the choice is logged to Crashlytics.
        if (!UserPreference.get(getOwner()).useHardwareAcceleration()) {
            Crashlytics.log(Log.INFO, "config", "Hardware acceleration disabled");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new MyWebViewClient(getActivity(), getOwner()));
        // Starts a new session on first creation or when no saved WebView state can be restored.
        // Otherwise the page is restored from the saved WebView state.
        if(bundle == null || webView.restoreState(bundle) == null)
            WebUtil.initSession(webView, getOwnerAccount(), Global.getWebUpdateCustomer(id));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is bound to the current activity, so a new one is built with the next activity.
        root = null;
    }

    @Override
    public void onDestroy() {
        // webView is null if no view was ever created, for example when the fragment is destroyed
        // before onCreateView.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
        root = null;
        // Pairs with the register call in onCreate.
        PoolProcessor.getDefaultInstance().unregister(client);
        client = null;
    }

}
