/*
 * Shows the "other" web site in a WebView inside a retained fragment, and builds action-bar
 * submenus from menu data fetched from the user API. onCreate sets up the chrome and view clients,
 * subscribes to their events, and requests the user menu. loadMenu and loadLockedMenu store the
 * results and invalidate the options menu, which onCreateOptionsMenu rebuilds into submenus plus
 * id-to-item maps. A selected item is looked up in those maps and its URL is run as JavaScript in
 * the page, or held in pageToLoad when no WebView exists yet. Lock updates from the page trigger a
 * debounced refetch of the locked menus.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.DraftActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.request.result.LockedMenu;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.ViewUtil;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.web.MyWebChromeClient;
import com.ralneno.immofacile_tablet.util.web.OtherWebViewClient;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class WebOtherFragment extends BaseFragment {
    /**
     * Cached inflated view: onCreateView returns it as is until onDestroyView clears it.
     */
    private View root;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.empty)
    View   empty;
    /**
     * Notified when the disconnect item is chosen; may be null.
     */
    private Listener listener;

    private MyWebChromeClient client;

    private OtherWebViewClient viewClient;
    /**
     * JavaScript held back by loadJs while there is no WebView; it is run and cleared on the next
     * onUrlLoaded event.
     */
    private String             pageToLoad;

    /**
     * Each map links the generated item ids of one submenu to their entries, so
     * onOptionsItemSelected can resolve a click; constructMenu clears and refills a map each time
     * it builds that submenu.
     */
    private HashMap<Integer, ImmoMenu> menuCreateHashMap     = new HashMap<>();
    private HashMap<Integer, ImmoMenu> menuProfileHashMap    = new HashMap<>();
    private HashMap<Integer, ImmoMenu> menuLockCustomerHashMap = new HashMap<>();
    private HashMap<Integer, ImmoMenu> menuLockProductHashMap  = new HashMap<>();
    private HashMap<Integer, ImmoMenu> menuLockPigeHashMap     = new HashMap<>();

    /**
     * Top-level entries from the server, null until loaded; a lock entry is also null when it has
     * no sub-items, and a null entry means its submenu is not built, except for create, which
     * falls back to a native entry.
     */
    private ImmoMenu menuCreate;
    private ImmoMenu menuProfile;
    private ImmoMenu menuLockCustomer;
    private ImmoMenu menuLockProduct;
    private ImmoMenu menuLockPige;

    public static WebOtherFragment newInstance() {
        return new WebOtherFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new MyWebChromeClient();
        // The chrome client launches activities through this fragment, so their results come back
        // to onActivityResult and are forwarded to it.
        client.setLaunchActivity(this::startActivityForResult);
        viewClient = new OtherWebViewClient(getActivity(), getOwner());
        // Links the view client reports as outdoor are opened in an external app through
        // ACTION_VIEW.
        disposeOn(DESTROY, viewClient.onOutdoorLink()
                               .subscribe(uri -> {
                                   Intent intent = new Intent(Intent.ACTION_VIEW);
                                   intent.setData(uri);
                                   startActivity(intent);
                               }));
        // Observed on the main thread because the handler shows a dialog and calls the WebView;
        // the URI is opened externally only if the user confirms.
        disposeOn(DESTROY, viewClient.onModelo()
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(uri -> {
                                   new MaterialDialog.Builder(getContext()).title(R.string.modelo)
                                                                           .content(R.string.modelo_info)
                                                                           .positiveText(R.string.ok)
                                                                           .negativeText(R.string.cancel)
                                                                           .onPositive((dialog, which) -> {
                                                                               Intent intent = new Intent(Intent.ACTION_VIEW);
                                                                               intent.setData(uri);
                                                                               startActivity(intent);
                                                                           })
                                                                           .show();
                                   // Close the last tab opened in the web page
                                   webView.loadUrl(
                                           "javascript:[...top.document.getElementsByClassName('ui-tabs-nav')[0].getElementsByClassName('ico_close')].pop().click();");
                               }));
        // Registered for the fragment's whole life; onDestroy unregisters the same client.
        PoolProcessor.getDefaultInstance().register(client);
        // A retained fragment keeps its fields across configuration changes, so this setup and the
        // menu request are not repeated.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // The menu list fetched here reaches loadMenu, which fills menuCreate and menuProfile.
        disposeOn(DESTROY, retrofitAPI().getUserApi()
                                  .menu()
                                  .to(RxUtil::network)
                                  .subscribe(this::loadMenu));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While the view has not been destroyed, the existing view and its loaded page are reused
        // instead of inflating again.
        if (root != null) return root;

        root = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this, root);
        // The empty view is shown only when the device is offline at creation time.
        empty.setVisibility(Divers.isOnline(getContext()) ? View.GONE : View.VISIBLE);

        webView.setWebChromeClient(client);
        webView.setWebViewClient(viewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // When the preference turns hardware acceleration off, the WebView draws on a software
        // layer.
        if (!UserPreference.get(getOwner()).useHardwareAcceleration()) {
            Crashlytics.log(Log.INFO, "config", "Hardware acceleration disabled");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Each finished URL load runs the queued script once; the filter drops events while
        // nothing is queued.
        disposeOn(DESTROY_VIEW, viewClient.onUrlLoaded()
                               .filter(s -> Is.notEmpty(pageToLoad))
                               .subscribe(s -> {
                                   webView.loadUrl("javascript:" + pageToLoad);
                                   pageToLoad = null;
                               }));
        // Lock updates arriving within one second of each other collapse into a single refetch of
        // the locked menus.
        disposeOn(DESTROY_VIEW, viewClient.onLockUpdate()
                               .debounce(1, TimeUnit.SECONDS)
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(o -> refreshLockMenu()));

        // A fresh start, or a saved state holding no WebView state, opens the session; otherwise
        // the saved WebView state is restored.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null)
            disposeOn(DESTROY_VIEW, WebUtil.initSession(webView, getOwnerAccount(), Global.getWebUrlOther()));

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started by the chrome client are handed back to it.
        client.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is bound to the current activity, so a new one is built with the next activity.
        root = null;
    }

    @Override
    public void onDestroy() {
        // webView is null when no view was ever bound.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
        root = null;
        // Matches the register call in onCreate.
        PoolProcessor.getDefaultInstance().unregister(client);
        client = null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The fixed items from menu_other come first; the numbers passed to constructMenu are
        // order values, so lock submenus (10 to 12) sort before create (21) and account (22).
        inflater.inflate(R.menu.menu_other, menu);
        if (menuLockCustomer != null)
            constructMenu(menu,
                          10,
                          menuLockCustomer.getSsItem(),
                          getString(R.string.locked),
                          R.drawable.ic_https_24dp_white,
                          menuLockCustomerHashMap);
        if (menuLockProduct != null)
            constructMenu(menu,
                          11,
                          menuLockProduct.getSsItem(),
                          getString(R.string.locked),
                          R.drawable.ic_https_24dp_white,
                          menuLockProductHashMap);
        if (menuLockPige != null)
            constructMenu(menu,
                          12,
                          menuLockPige.getSsItem(),
                          getString(R.string.locked),
                          R.drawable.ic_https_24dp_white,
                          menuLockPigeHashMap);
        if (menuCreate != null)
            constructMenu(menu,
                          21,
                          menuCreate.getSsItem(),
                          getString(R.string.creations_bien),
                          R.drawable.ic_action_new,
                          menuCreateHashMap);
        else {
            // Before the server menu arrives, the create submenu holds a single native product
            // entry.
            ArrayList<ImmoMenu> menus = new ArrayList<>(1);
            menus.add(ImmoMenu.constructNativeProduct());
            constructMenu(menu,
                          21,
                          menus,
                          getString(R.string.creations_bien),
                          R.drawable.ic_action_new,
                          menuCreateHashMap);

        }
        // The account submenu also gets the disconnect item, whose fixed id onOptionsItemSelected
        // handles directly.
        if (menuProfile != null)
            constructMenu(menu,
                          22,
                          menuProfile.getSsItem(),
                          getString(R.string.account),
                          R.drawable.ic_action_person,
                          menuProfileHashMap).add(Menu.NONE,
                                                  R.id.nav_disconnect,
                                                  0,
                                                  R.string.nav_disconnect);
    }

    /**
     * Adds a submenu with generated ids, using the id argument as its order, then gives each entry
     * a fresh generated id recorded in itemMap; for a create menu with two sub-items the map ends
     * with two new keys. The submenu is returned so callers can append items.
     */
    private SubMenu constructMenu(Menu menu,
                                  int id,
                                  ArrayList<ImmoMenu> menus,
                                  String title,
                                  @DrawableRes int icon,
                                  HashMap<Integer, ImmoMenu> itemMap) {
        SubMenu sub = menu.addSubMenu(ViewUtil.generateViewId(), ViewUtil.generateViewId(), id, title);
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        sub.setHeaderIcon(icon);
        sub.setIcon(icon);
        // Every rebuild generates new ids, so the ids from the previous build are dropped.
        itemMap.clear();
        for (ImmoMenu menuImmo : menus) {
            int id1 = ViewUtil.generateViewId();
            sub.add(Menu.NONE, id1, Menu.NONE, menuImmo.getDescription());
            itemMap.put(id1, menuImmo);
        }
        return sub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_disconnect:
                notifyDisconnected();
                return true;
            case R.id.search:
                onSearch();
                return true;
            default:
                // Create items are checked first because one of them opens a native screen instead
                // of running JavaScript.
                ImmoMenu menu = menuCreateHashMap.get(item.getItemId());
                if (menu != null) {
                    onCreateItemSelected(menu);
                    return true;
                }
                // The checks stop at the first map holding the id; an id found in none goes to the
                // superclass.
                if (!onLoadItemSelected(menuLockCustomerHashMap, item.getItemId())
                    && !onLoadItemSelected(menuLockProductHashMap, item.getItemId())
                    && !onLoadItemSelected(menuLockPigeHashMap, item.getItemId())
                    && !onLoadItemSelected(menuProfileHashMap, item.getItemId()))
                    return super.onOptionsItemSelected(item);
                else return true;
        }
    }

    private void onCreateItemSelected(ImmoMenu menu) {
        // The url value "native_bien" opens DraftActivity; any other url is run as JavaScript.
        if (menu.getUrl()
                .equals("native_bien"))
            startActivity(DraftActivity.newIntent(getContext()));
        else loadJs(menu.getUrl());
    }

    /**
     * Runs the entry's URL and refetches the locked menus; returns false when the id is not in
     * this map, so the caller tries the next map.
     */
    private boolean onLoadItemSelected(HashMap<Integer, ImmoMenu> hashMap, int id) {
        ImmoMenu menu = hashMap.get(id);
        if (menu != null) {
            loadJs(menu.getUrl());
            refreshLockMenu();
            return true;
        } else return false;
    }

    private void onSearch() {
        // The text emitted by the search dialog is run as JavaScript, like a menu URL.
        SearchDialogFragment dialog = new SearchDialogFragment();
        dialog.onSearch()
              .subscribe(this::loadJs);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Prefixes the script with "javascript:"; without a WebView it is stored in pageToLoad,
     * replacing any earlier pending script, so only the latest is kept.
     */
    public void loadJs(String url) {
        if (webView != null)
            webView.loadUrl("javascript:" + url);
        else {
            pageToLoad = url;
        }
    }

    /**
     * Keeps only the entries indexed "create" and "account" and ignores the rest, then invalidates
     * the options menu so onCreateOptionsMenu rebuilds the submenus.
     */
    private void loadMenu(ArrayList<ImmoMenu> menus) {
        for (ImmoMenu menu : menus) {
            switch (menu.getIndex()) {
                case "create":
                    menuCreate = menu;
                    // On phones, every create sub-item with the url value "native_bien" is
                    // removed; the iterator's remove allows deleting while iterating.
                    if (Global.isPhone()) {
                        Iterator<ImmoMenu> iterator = menuCreate.getSsItem()
                                                                .iterator();
                        while (iterator.hasNext())
                            if (iterator.next()
                                        .getUrl()
                                        .equals("native_bien"))
                                iterator.remove();
                    }
                    break;
                case "account":
                    menuProfile = menu;
                    break;
            }
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Each lock category is kept only when it has at least one sub-item; null or empty sub-item
     * lists set the field to null, which hides that submenu.
     */
    private void loadLockedMenu(LockedMenu menu) {
        menuLockCustomer = (menu.getCustomer()
                                .getSsItem() == null || menu.getCustomer()
                                                            .getSsItem()
                                                            .isEmpty()) ? null : menu.getCustomer();
        menuLockProduct = (menu.getProduct()
                               .getSsItem() == null || menu.getProduct()
                                                           .getSsItem()
                                                           .isEmpty()) ? null : menu.getProduct();
        menuLockPige = (menu.getPige()
                            .getSsItem() == null || menu.getPige()
                                                        .getSsItem()
                                                        .isEmpty()) ? null : menu.getPige();
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The subscription is tied to DESTROY rather than DESTROY_VIEW, so a refetch can still land
     * while the view is gone.
     */
    private void refreshLockMenu() {
        disposeOn(DESTROY, retrofitAPI().getUserApi()
                                  .lockedMenu()
                                  .to(RxUtil::network)
                                  .subscribe(this::loadLockedMenu));
    }

    /**
     * The item id and checked value are ignored; any change just refetches the locked menus.
     */
    private void onCustomerChecked(int itemId, boolean value) {
        refreshLockMenu();
    }

    private void onProductChecked(int itemId, boolean value) {
        refreshLockMenu();
    }

    private void onPigeChecked(int itemId, boolean value) {
        refreshLockMenu();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    protected void notifyDisconnected() {
        if (listener != null)
            listener.onDisconnect();
    }


    /**
     * Implemented by the host to react to the disconnect item.
     */
    public interface Listener {
        public void onDisconnect();
    }
}
