/*
 * Hosts the main screen: a navigation drawer whose menu is built into a RecyclerView, and a
 * container whose fragment openPage swaps according to an int page code. Profile and server menu
 * results pass through processors: onProfile keeps the latest user for each MenuAdapter that
 * generateMenu creates, and onMenu feeds loadImmoMenu, which filters the entries and hands them to
 * that adapter. generateMenu runs at start and again when a config sync ends, and loadImmoMenu
 * relies on the adapter it has built. The current page is saved and restored with Icepick, and the
 * search-engine fragments drive the toolbar subtitle through a one-slot replay processor.
 */
package com.ralneno.immofacile_tablet.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.activity.account.SettingsActivity;
import com.ralneno.immofacile_tablet.activity.util.WebActivity;
import com.ralneno.immofacile_tablet.adapter.MenuAdapter;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Config;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.fragment.AgendaWebFragment;
import com.ralneno.immofacile_tablet.fragment.WebOtherFragment;
import com.ralneno.immofacile_tablet.fragment.document.ChooseDocumentFragment;
import com.ralneno.immofacile_tablet.fragment.notification.NotificationFragment;
import com.ralneno.immofacile_tablet.fragment.product.DraftsFragment;
import com.ralneno.immofacile_tablet.fragment.product.ProductBookmarkFragment;
import com.ralneno.immofacile_tablet.fragment.prospection.ProspectFragment;
import com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSEFragment;
import com.ralneno.immofacile_tablet.fragment.search_engine.ProductSEFragment;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.service.InstanceIdListenerService;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.sync.adapter.SyncListener;
import com.ralneno.immofacile_tablet.util.CustomTabActivityHelper;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.ralneno.immofacile_tablet.util.TimeUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.common.base.Optional;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Intent extra keys; ARG_SUB_PAGE is read only on a fresh launch and used only by the document
     * and create-product pages.
     */
    private static final String ARG_PAGE = "arg_page";
    private static final String ARG_SUB_PAGE = "arg_sub_page";
    /**
     * Page codes stored in intents, saved state and the homepage preference; 2 and 4 are not used,
     * and isPageAvailable returns false for any code not listed here. PAGE_DEFAULT is not a
     * screen: onCreate replaces it with the user's homepage.
     */
    public static final int PAGE_DEFAULT = 0;
    public static final int PAGE_HOME = 1;
    public static final int PAGE_PRODUCT = 3;
    public static final int PAGE_OTHER = 5;
    public static final int PAGE_DOCUMENT = 6;
    public static final int PAGE_PROSPECT = 7;
    public static final int PAGE_AGENDA = 8;
    public static final int PAGE_CONTACT = 9;
    public static final int PAGE_PRODUCT_BOOKMARK = 10;
    public static final int PAGE_CREATE_PRODUCT = 11;

    /**
     * Uses PAGE_DEFAULT, so a fresh launch lands on the user's homepage preference.
     */
    public static Intent newIntent(Context context) {
        return newIntent(context, PAGE_DEFAULT);
    }

    public static Intent newIntent(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(ARG_PAGE, page);
        return intent;
    }

    /**
     * Adds a sub page to an intent from newIntent; only pages 6 and 11 use it. For example,
     * PAGE_DOCUMENT with 2 opens ChooseDocumentFragment.newInstance(2).
     */
    public static Intent intentSubPage(Intent intent, int subPage) {
        return intent.putExtra(ARG_SUB_PAGE, subPage);
    }

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Current page code, kept across recreation by the Icepick helper. Every onNav method sets it
     * last, and onNavHome(String) reads it to decide whether the container already holds the home
     * web fragment.
     */
    @State
    @Page
    int page;

    /**
     * Subscription to the attached search-engine fragment's title stream. openPage and onDestroy
     * dispose it so that a replaced fragment stops writing the subtitle.
     */
    private Disposable subTitleDisposable = Disposables.empty();

    /**
     * Profile and menu results from any request (startup, cached or pull-to-refresh) go through
     * these, so the side effects wired in onCreate are attached only once.
     */
    private PublishProcessor<User> onProfile = PublishProcessor.create();
    private PublishProcessor<ArrayList<ImmoMenu>> onMenu = PublishProcessor.create();
    /**
     * Holds only the latest subtitle; Optional.absent() means no subtitle and becomes null on the
     * toolbar.
     */
    private ReplayProcessor<Optional<String>> subTitle = ReplayProcessor.createWithSize(1);

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until then.
     */
    private long lastBackTime;
    private CustomTabActivityHelper customTabActivityHelper;
    private MenuAdapter adapter;
    /**
     * Latest profile and filtered server menu, kept so that each adapter rebuilt by generateMenu
     * starts with them; menus stays null until the first menu arrives.
     */
    private User lastUser;
    private ArrayList<ImmoMenu> menus;
    /**
     * Progress dialog shown while data is erased; it is kept so that onDestroy can dismiss it.
     */
    private MaterialDialog disconnectDialog;
    private RecyclerViewExpandableItemManager recyclerItemManager;

    @SuppressLint("SwitchIntDef")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Crashlytics.setUserIdentifier(getOwner());

        // A PublishProcessor does not buffer, so the latest profile is kept and handed to each
        // adapter that generateMenu creates.
        onProfile.doOnNext(user -> lastUser = user).filter(user -> adapter != null).subscribe(user -> adapter.setUser(user));
        // take(1) limits AccountHelper.setInfo to the first profile received during this
        // activity's life, while the subscription above handles every profile.
        onProfile.take(1).subscribe(user -> new AccountHelper().setInfo(getOwner(), user));

        onMenu.subscribe(this::loadImmoMenu);

        // Pull-to-refresh asks for cache(0). Phones reload only the profile, and the spinner is
        // stopped by doAfterTerminate in onProfile(Single); on tablets it is also stopped after
        // the menu request.
        refreshLayout.setOnRefreshListener(() -> {
            onProfile(retrofitAPI().shouldBeNotified(false).cache(0).getUserApi().profile());
            if (Global.isTablet()) {
                disposeOn(DESTROY_VIEW, retrofitAPI().shouldBeNotified(false).cache(0).getUserApi().menu()
                        .doAfterTerminate(this::stopShowRefresh).to(RxUtil::network).subscribe(onMenu::onNext));
            }
        });

        // The toggle is registered as the drawer listener and synced, so the toolbar icon matches
        // the drawer's open state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        customTabActivityHelper = new CustomTabActivityHelper();

        GeneralItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();
        // Change animations are off, so rebinding a menu item does not animate.
        itemAnimator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(itemAnimator);

        // startWith(false) builds the menu right away, and it is rebuilt each time config sync
        // reports it is no longer in progress; skip(1) drops the first value the stream emits.
        // Example: if it emits false, true, false, the first false is skipped, true is filtered
        // out and the last false rebuilds the menu. observeOn keeps generateMenu on the main
        // thread, where it touches views.
        disposeOn(DESTROY, SyncListener.getInstance(SyncListener.CONFIG).inProgress(getOwner())
                .skip(1).filter(b -> b == false).startWith(false).observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> generateMenu()));

        // The startup profile request uses the FIFTEEN_MINUTE cache setting, unlike the refresh's
        // cache(0).
        onProfile(retrofitAPI().cache(TimeUtil.FIFTEEN_MINUTE).getUserApi().profile());

        // On recreation only page is restored. openPage is skipped because the FragmentManager
        // re-creates the container's fragment from saved state, and the delayed startup tasks
        // below do not run again.
        if(savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        } else {
            // On a fresh launch, an unavailable page falls back to PAGE_DEFAULT, which then
            // becomes the stored homepage. Example: PAGE_PROSPECT (7) with prospection unused
            // gives 0 and then the homepage, while PAGE_PRODUCT (3) stays 3.
            page = getIntent().getExtras().getInt(ARG_PAGE);
            if(!isPageAvailable(getOwner(), page)) page = PAGE_DEFAULT;
            if(page == PAGE_DEFAULT) page = UserPreference.get(getOwner()).getHomepage();
            // containsKey is needed because getInt returns 0 for a missing key, and 0 is a real
            // document sub page; passing null makes openPage use each page's own default.
            openPage(page, getIntent().getExtras().containsKey(ARG_SUB_PAGE) ? getIntent().getExtras().getInt(ARG_SUB_PAGE) : null);
            // delay runs these startup tasks on RxJava's computation scheduler 500 ms later, off
            // the main thread and after the first page has been opened.
            Observable.just("last_stuff").delay(500, TimeUnit.MILLISECONDS).subscribe(s -> {
                checkGCMRegistered();
                Notifier.getInstance(getOwner()).flushPendingNotification();
                SyncHelper.initSyncIfNeeded(getOwnerAccount());
                SyncHelper.launchConfigSyncIfNeeded(getOwnerAccount());
                SyncHelper.scheduleInitSyncIfNeeded();
            });
        }

        // Tablets fetch the server menu. A list with fewer than 5 entries, for example 3, is
        // turned into an error, so retry(1) makes the request once more.
        if (Global.isTablet()) {
            disposeOn(DESTROY_VIEW, retrofitAPI().shouldBeNotified(false).cache(TimeUtil.ONE_HOUR).getUserApi().menu().to(RxUtil::network)
                    .flatMap(m -> m.size() < 5 ? Maybe.error(new Exception()) : Maybe.just(m)).retry(1).subscribe(onMenu::onNext));
        }

        // Each subtitle, including the one replayed on subscription, is applied on the main
        // thread; absent clears it.
        disposeOn(DESTROY, subTitle.observeOn(AndroidSchedulers.mainThread()).subscribe(title -> {
            getToolbar().setSubtitle(title.isPresent() ? title.get() : null);
        }));
    }

    /**
     * Only the two search-engine fragments supply a subtitle. Each attach replaces
     * subTitleDisposable with the new title subscription, which is why onNavProduct and
     * onNavCustomer do not clear the subtitle themselves.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof CustomerSEFragment) {
            subTitleDisposable = ((CustomerSEFragment) fragment).title().map(Optional::of).subscribe(subTitle::onNext);
        }

        if (fragment instanceof ProductSEFragment) {
            subTitleDisposable = ((ProductSEFragment) fragment).title().map(Optional::of).subscribe(subTitle::onNext);
        }
    }

    /**
     * Runs after profile and menu requests end, on success or error, to hide the pull-to-refresh
     * spinner.
     */
    private void stopShowRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Binding in onStart and unbinding in onStop ties the custom tabs service to the visible
     * lifetime; loadImmoMenu and onOpenLink use it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        customTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        customTabActivityHelper.unbindCustomTabsService(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Back first closes an open drawer. Otherwise a ProspectFragment in the container can consume
     * it by returning true, and every other case goes to the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if(fragment instanceof ProspectFragment) {
                if(!((ProspectFragment) fragment).onBackPressed()) internalOnBackPressed();
            } else {
                internalOnBackPressed();
            }
        }
    }

    /**
     * Exits only on a second press within 2000 ms of the one that showed the toast. Example: a
     * press at 10000 ms shows the toast; a press at 11500 ms (1500 later) exits, while one at
     * 12500 ms (2500 later) shows the toast again and becomes the new reference.
     */
    private void internalOnBackPressed() {
        long current = DateTime.now().getMillis();
        if (current - lastBackTime < 2 * 1000) {
            super.onBackPressed();
        } else {
            lastBackTime = current;
            Toast.makeText(this, R.string.tap_to_back, Toast.LENGTH_SHORT).show();
        }
    }

    private void openPage(@Page int page) {
        openPage(page, null);
    }

    /**
     * Disposes the previous subtitle source before replacing the fragment. default shares the
     * PAGE_HOME branch, so PAGE_DEFAULT and unknown codes open home; a null subPage sends
     * documents to sub page 0 and create product to 1.
     */
    private void openPage(@Page int page, @Nullable Integer subPage) {
        subTitleDisposable.dispose();
        switch (page) {
            default:
            case PAGE_HOME:
                onNavHome();
                break;
            case PAGE_OTHER:
                onNavOther();
                break;
            case PAGE_PROSPECT:
                onNavProspect();
                break;
            case PAGE_PRODUCT:
                onNavProduct();
                break;
            case PAGE_DOCUMENT:
                if (subPage == null) onNavDocument();
                else onNavDocument(subPage);
                break;
            case PAGE_AGENDA:
                onNavAgenda();
                break;
            case PAGE_CONTACT:
                onNavCustomer();
                break;
            case PAGE_PRODUCT_BOOKMARK:
                onNavProductBookmark();
                break;
            case PAGE_CREATE_PRODUCT:
                if(subPage == null) onNavCreateProduct();
                else onNavCreateProduct(subPage);
                break;
        }
    }

    /**
     * Maps drawer item ids to pages. The drawer is closed for every id, unknown ones included, and
     * true is always returned.
     */
    public boolean onNavigationItemSelected(@IdRes int id) {
        switch (id) {
            case R.id.nav_home:
                openPage(PAGE_HOME);
                break;
            case R.id.nav_create_product:
                openPage(PAGE_CREATE_PRODUCT);
                break;
            case R.id.nav_product:
                openPage(PAGE_PRODUCT);
                break;
            case R.id.nav_product_bookmark:
                openPage(PAGE_PRODUCT_BOOKMARK);
                break;
            case R.id.nav_customer:
                openPage(PAGE_CONTACT);
                break;
            case R.id.nav_prospect:
                openPage(PAGE_PROSPECT);
                break;
            case R.id.nav_document:
                openPage(PAGE_DOCUMENT);
                break;
            case R.id.nav_agenda:
                openPage(PAGE_AGENDA);
                break;
            case R.id.nav_other:
                openPage(PAGE_OTHER);
                break;
            case R.id.nav_disconnect:
                onDisconnect();
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * A server menu item either runs its JavaScript in the home web fragment or opens its URL in a
     * custom tab; an item that is neither does nothing.
     */
    private void onImmoMenuSelected(ImmoMenu item) {
        if(item.isJS()) {
            onNavHome(item.getJS());
        } else if(item.isUrl()) {
            onOpenLink(item.getRealUrl());
        }
    }

    /**
     * On a profile tap, tablets load the account page into the home web view through
     * onNavHome(String); phones only close the drawer.
     */
    public void onProfile() {
        drawer.closeDrawers();
        if(Global.isTablet()) onNavHome("open_link('admin_account.php','tab')");
    }

    /**
     * Only successful responses reach the onProfile processor. Unsuccessful responses and errors
     * end quietly through filter and onErrorComplete, and the spinner is stopped either way.
     */
    public void onProfile(Single<Response<User>> profile) {
        disposeOn(DESTROY, profile.doAfterTerminate(this::stopShowRefresh).filter(Response::isSuccessful).onErrorComplete().subscribe(resp -> {
            onProfile.onNext(resp.body());
        }));
    }

    /**
     * Errors are replaced by an empty stream, so a failed request only stops the spinner.
     */
    public void onMenu(Observable<ArrayList<ImmoMenu>> menu) {
        disposeOn(DESTROY, menu.doOnTerminate(this::stopShowRefresh).onErrorResumeNext(Observable.empty()).subscribe(onMenu::onNext));
    }

    /**
     * Tablets show the home web fragment with ADJUST_PAN; phones show notifications with
     * ADJUST_RESIZE, and their favorite event opens the bookmark page. The soft input mode stays
     * on the window, and only some pages set it.
     */
    public void onNavHome() {
        drawer.closeDrawers();
        if (Global.isTablet()) {
            WebOtherFragment webOtherFragment = WebOtherFragment.newInstance();
            webOtherFragment.setListener(this::onDisconnect);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, webOtherFragment)
                    .commit();
            setTitle((CharSequence) null);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            NotificationFragment fragment = NotificationFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
            fragment.onFavorite().subscribe(o -> onNavProductBookmark());
            setTitle(R.string.nav_home);
        }
        subTitle.onNext(Optional.absent());
        page = PAGE_HOME;
    }

    public void onNavProduct() {
        drawer.closeDrawers();
        ProductSEFragment fragment = ProductSEFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setTitle(R.string.nav_product);
        page = PAGE_PRODUCT;
    }

    /**
     * Drafts open on sub page 1 by default, which is also what openPage uses when no sub page is
     * given.
     */
    private void onNavCreateProduct() {
        onNavCreateProduct(1);
    }

    private void onNavCreateProduct(int pageSub) {
        drawer.closeDrawers();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DraftsFragment.newInstance(pageSub))
                .commit();
        setTitle(R.string.nav_create_product);
        subTitle.onNext(Optional.absent());
        page = PAGE_CREATE_PRODUCT;
    }

    public void onNavProductBookmark() {
        drawer.closeDrawers();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ProductBookmarkFragment.newInstance())
                .commit();
        setTitle(R.string.nav_product_bookmark);
        subTitle.onNext(Optional.absent());
        page = PAGE_PRODUCT_BOOKMARK;
    }

    public void onNavCustomer() {
        drawer.closeDrawers();
        CustomerSEFragment fragment = CustomerSEFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        setTitle(R.string.nav_contact);
        page = PAGE_CONTACT;
    }

    public void onNavProspect() {
        drawer.closeDrawers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ProspectFragment.newInstance())
                .commit();
        setTitle(R.string.nav_prospect);
        subTitle.onNext(Optional.absent());
        page = PAGE_PROSPECT;
    }

    /**
     * Sub page 0 is the default document view.
     */
    public void onNavDocument() {
        onNavDocument(0);
    }

    public void onNavDocument(int subId) {
        drawer.closeDrawers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ChooseDocumentFragment.newInstance(subId))
                .commit();
        setTitle(R.string.nav_document);
        subTitle.onNext(Optional.absent());
        page = PAGE_DOCUMENT;
    }

    public void onNavAgenda() {
        drawer.closeDrawers();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, AgendaWebFragment.newInstance())
                .commit();
        setTitle(R.string.nav_agenda);
        subTitle.onNext(Optional.absent());
        page = PAGE_AGENDA;
    }

    public void onNavOther() {
        drawer.closeDrawers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WebOtherFragment webOtherFragment = WebOtherFragment.newInstance();
        webOtherFragment.setListener(this::onDisconnect);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, webOtherFragment)
                .commit();
        setTitle(R.string.nav_other);
        subTitle.onNext(Optional.absent());
        page = PAGE_OTHER;
    }

    /**
     * Opens the URL in a custom tab with the bound session; the lambda passed to openCustomTab
     * opens the same URL in WebActivity when it is called.
     */
    private void onOpenLink(String url) {
        drawer.closeDrawers();
        CustomTabActivityHelper.openCustomTab(this,
                new CustomTabsIntent.Builder(customTabActivityHelper.getSession())
                        .build(),
                Uri.parse(url),
                (activity, uri) -> startActivity(WebActivity.newIntent(activity, uri.toString())));
    }

    /**
     * When page is already PAGE_HOME, the JavaScript runs in the fragment currently in the
     * container; otherwise a new web fragment receives it before it is committed. Either way home
     * is shown with no title and no subtitle.
     */
    private void onNavHome(String js) {
        drawer.closeDrawers();
        if (page == PAGE_HOME) {
            WebOtherFragment fragment = (WebOtherFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            fragment.loadJs(js);
        } else {
            WebOtherFragment webOtherFragment = WebOtherFragment.newInstance();
            webOtherFragment.setListener(this::onDisconnect);
            webOtherFragment.loadJs(js);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, webOtherFragment)
                    .commit();
        }
        setTitle((CharSequence) null);
        subTitle.onNext(Optional.absent());
        page = PAGE_HOME;
    }

    /**
     * The positive button keeps local data and the negative one erases it; both disconnect.
     */
    private void onDisconnect() {
        new MaterialDialog.Builder(this)
                .title(R.string.nav_disconnect)
                .content(R.string.ask_erase_all_data)
                .positiveText(R.string.keep)
                .onPositive((dialog, which) -> doDisconnect(false))
                .negativeText(R.string.erase)
                .onNegative((dialog, which) -> doDisconnect(true))
                .show();
    }

    /**
     * The server disconnect is sent, and its result and errors are ignored, so the local sign-out
     * does not wait on the network. Erasing runs AccountHelper.disconnectAccount(true) on a new
     * thread behind a non-cancelable progress dialog, then dismisses the dialog and goes to login
     * on the main thread. Keeping data runs disconnectAccount(false) directly on the main thread.
     */
    private void doDisconnect(boolean erase) {
        FirebaseAnalytics.getInstance(this).logEvent(erase ? "disconnect_erase" : "disconnect_keep", null);
        retrofitAPI().getLoginApi().disconnect().ignoreElement().onErrorComplete().subscribe();
        if (erase) {
            disconnectDialog = new MaterialDialog.Builder(this)
                    .title(R.string.nav_disconnect)
                    .content(R.string.data_erase)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            disposeOn(DESTROY, Completable.create(emitter -> {
                AccountHelper.disconnectAccount(true);
                emitter.onComplete();
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                disconnectDialog.dismiss();
                resetStack();
            }));
        } else {
            AccountHelper.disconnectAccount(false);
            resetStack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the erase dialog from outliving its window if the activity is
        // destroyed during an erase.
        if(disconnectDialog != null) disconnectDialog.dismiss();
        subTitleDisposable.dispose();
    }

    /**
     * If a LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
     * above it, this one included.
     */
    private void resetStack() {
        Intent intent = LoginActivity.newIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Items whose index is "create" or "account" are dropped, and a null sub-item list becomes an
     * empty one, so the loop and the adapter always get a list. Sub-items described as "_" or with
     * the URL "native_aide" are removed through the iterator, which avoids a
     * ConcurrentModificationException, and each remaining URL is preloaded with mayLaunchUrl. The
     * items are changed in place and stored in menus for later rebuilds.
     */
    private void loadImmoMenu(ArrayList<ImmoMenu> immoMenus) {
        menus = new ArrayList<>(immoMenus.size());
        List<String> blackList = Arrays.asList("create", "account");
        for (ImmoMenu menu : immoMenus) {
            if (blackList.contains(menu.getIndex())) continue;
            if (menu.getSsItem() == null) menu.setSsItem(new ArrayList<>(0));
            menus.add(menu);
            for (Iterator<ImmoMenu> iterator = menu.getSsItem().iterator(); iterator.hasNext(); ) {
                ImmoMenu ssItem = iterator.next();
                if ("_".equals(ssItem.getDescription()) || "native_aide".equals(ssItem.getUrl())) {
                    iterator.remove();
                } else if (ssItem.isUrl()) {
                    customTabActivityHelper.mayLaunchUrl(Uri.parse(ssItem.getRealUrl()), null, null);
                }
            }
        }

        adapter.setImmoMenus(menus);
    }

    /**
     * SOURCE retention makes this a compile-time lint check only; other ints still pass at
     * runtime.
     */
    @IntDef(value = {
            PAGE_DEFAULT, PAGE_HOME, PAGE_PRODUCT, PAGE_PRODUCT_BOOKMARK, PAGE_CREATE_PRODUCT
            , PAGE_CONTACT, PAGE_DOCUMENT, PAGE_AGENDA, PAGE_OTHER, PAGE_PROSPECT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Page {
    }

    /**
     * Decides which pages exist for an owner. Agenda and other are shown only on phones with the
     * use_webview_content resource set, documents and prospection depend on the owner's config
     * preference, and bookmarks depend on remote config. Unknown codes, for example 2 or 4, return
     * false.
     */
    public static boolean isPageAvailable(String owner, int page) {
        switch (page) {
            case PAGE_AGENDA:
            case PAGE_OTHER:
                return Global.isPhone() && MyApplication.getContext().getResources().getBoolean(R.bool.use_webview_content);
            case PAGE_CREATE_PRODUCT:
            case PAGE_DEFAULT:
            case PAGE_HOME:
            case PAGE_PRODUCT:
            case PAGE_CONTACT:
                return true;
            case PAGE_DOCUMENT:
                return ConfigPreference.get(owner).isBDVUsed();
            case PAGE_PROSPECT:
                return ConfigPreference.get(owner).isProspectionUsed();
            case PAGE_PRODUCT_BOOKMARK:
                return FirebaseRemoteConfig.getInstance().getBoolean(Config.BOOKMARK_ENABLED);
            default:
                return false;
        }
    }

    /**
     * Rebuilds the whole drawer: the main entries come in a fixed order, each only if its page is
     * available, and disconnect sits alone in the second list. The adapter is created anew each
     * time, so it is given lastUser and menus, which are null before the first load.
     */
    public void generateMenu() {
        ArrayList<MenuAdapter.SimpleMenu> items = new ArrayList<>();
        ArrayList<MenuAdapter.SimpleMenu> secondItems = new ArrayList<>();

        if (isPageAvailable(getOwner(), PAGE_HOME)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_home, getString(R.string.nav_home), R.drawable.ic_home_white_24px));
        }
        if(isPageAvailable(getOwner(), PAGE_CREATE_PRODUCT)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_create_product, getString(R.string.nav_create_product), R.drawable.ic_add_box_white_24dp));
        }
        if (isPageAvailable(getOwner(), PAGE_PRODUCT)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_product, getString(R.string.nav_product), R.drawable.ic_business_white_24px));
        }
        if (isPageAvailable(getOwner(), PAGE_PRODUCT_BOOKMARK)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_product_bookmark, getString(R.string.nav_product_bookmark), R.drawable.ic_circle_stars_white_24dp));
        }
        if (isPageAvailable(getOwner(), PAGE_CONTACT)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_customer, getString(R.string.nav_contact), R.drawable.ic_group_white_24dp));
        }
        if (isPageAvailable(getOwner(), PAGE_PROSPECT)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_prospect, getString(R.string.nav_prospect), R.drawable.ic_work_white_24dp));
        }
        if (isPageAvailable(getOwner(), PAGE_DOCUMENT)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_document, getString(R.string.nav_document), R.drawable.ic_folder_white_24dp));
        }
        if (isPageAvailable(getOwner(), PAGE_AGENDA)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_agenda, getString(R.string.nav_agenda), R.drawable.ic_event_note_white_24dp));
        }
        if (isPageAvailable(getOwner(), PAGE_OTHER)) {
            items.add(new MenuAdapter.SimpleMenu(R.id.nav_other, getString(R.string.nav_other), R.drawable.ic_public_white_24px));
        }
        secondItems.add(new MenuAdapter.SimpleMenu(R.id.nav_disconnect, getString(R.string.nav_disconnect), R.drawable.ic_highlight_remove_white_24dp));

        // The previous item manager is released before a new one wraps the new adapter.
        if (recyclerItemManager != null) recyclerItemManager.release();

        recyclerItemManager = new RecyclerViewExpandableItemManager(null);
        recyclerItemManager.setOnGroupExpandListener((groupPosition, fromUser, payload) -> {
            if (fromUser) {
                adjustScrollPositionOnGroupExpanded(groupPosition);
            }
        });

        adapter = MenuAdapter.newInstance(items, menus, secondItems);
        if (lastUser != null) adapter.setUser(lastUser);
        adapter.onProfile().subscribe(o -> {
            onProfile();
        });
        adapter.onImmoMenu().subscribe(item -> {
            MainActivity.this.onImmoMenuSelected(item);
        });
        adapter.onSimpleMenu().map(MenuAdapter.SimpleMenu::getId).subscribe(id -> {
            MainActivity.this.onNavigationItemSelected(id);
        });
        adapter.onSettings().subscribe(o -> {
            MainActivity.this.startActivity(SettingsActivity.newIntent(MainActivity.this));
        });

        recyclerView.setAdapter(recyclerItemManager.createWrappedAdapter(adapter));

        recyclerItemManager.attachRecyclerView(recyclerView);
    }

    /**
     * Sends the Firebase token only while the preference says it is not registered and a token is
     * already available.
     */
    private void checkGCMRegistered() {
        if (!UserPreference.get(getOwner()).isGCMRegistered()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) InstanceIdListenerService.sendTokenFor(getOwnerAccount(), token);
        }
    }

    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
    }
}
