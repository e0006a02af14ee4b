/*
 * Shows one product: each load goes through a ProductManager into publishProduct, a one-item
 * replay processor that feeds the criteria adapter, the optional two-pane header, the menu, the
 * customer link and an app-indexing action. Loads are triggered by onUpdate (once at creation and
 * after a successful update screen) and by pull-to-refresh. A failed load shows a not-found dialog
 * and is swallowed, so later loads still run. Product display waits until criteria sync reports
 * done, and a progress view covers the content while criteria sync or a product refresh is active.
 * Subscriptions end at DESTROY, DESTROY_VIEW or STOP through disposeOn.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.customer.CustomerActivity;
import com.ralneno.immofacile_tablet.activity.product.UpdateProductActivity;
import com.ralneno.immofacile_tablet.adapter.CriteriaAdapter;
import com.ralneno.immofacile_tablet.app.Config;
import com.ralneno.immofacile_tablet.database.product.entity.LocalProductInfo;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.ProductManager;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.sync.adapter.SyncListener;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.ProductWrapper;
import com.ralneno.immofacile_tablet.util.RecyclerRefreshLayout;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.ProductDetailHeader;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.base.Optional;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;

/**
 * {@link Fragment} containing all informations about a single product
 */
public class ProductFragment extends BaseFragment {
    /**
     * Key for the product id, used both in the arguments and in saved state, so a recreated
     * fragment reloads the same product.
     */
    private static final String ID = "arg_id";
    /**
     * Request code for the update screen; onActivityResult reloads the product only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_UPDATE = 5;

    /**
     * Optional because only some layouts contain the header; whether it is bound is exactly what
     * isTwoPane tests.
     */
    @Nullable
    @BindView(R.id.product_detail)
    ProductDetailHeader detailHeader;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.content)
    View contentView;
    @BindView(R.id.progress)
    View progressView;
    @BindView(R.id.progress_message)
    TextView progressMessage;

    /**
     * True after the technical-sheet action and false after the commercial-sheet action; Icepick
     * keeps it across recreation.
     */
    @State
    boolean isConfidential;

    private ProductManager productManager;
    private long id;
    private CriteriaAdapter adapter;
    private GoogleApiClient googleApiClient;

    /**
     * Emits the new bookmarked value after setFavorite has stored it; exposed to others through
     * onFavorite().
     */
    private PublishProcessor<Boolean> onFavorite = PublishProcessor.create();
    /**
     * Each emission starts one product load in the pipeline built in onCreate.
     */
    private PublishProcessor<Object> onUpdate = PublishProcessor.create();
    /**
     * Keeps only the latest product, so subscribers added later (a recreated view, the menu
     * through getValue) get the current product at once.
     */
    private ReplayProcessor<Product> publishProduct = ReplayProcessor.createWithSize(1);
    /**
     * Latest app-indexing action; replayed to the subscriber added in onStart and read back in
     * onStop to end indexing.
     */
    private ReplayProcessor<Action> publishAction = ReplayProcessor.createWithSize(1);

    /**
     * The id travels in the arguments Bundle so the system can recreate the fragment with the same
     * product.
     */
    public static ProductFragment newInstance(long id) {
        ProductFragment f = new ProductFragment();

        Bundle args = new Bundle();
        args.putLong(ID, id);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        adapter = new CriteriaAdapter(getOwner());
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(AppIndex.API).build();

        // On a fresh start the id comes from the arguments and criteria sync may be launched; on
        // recreation the id comes from the saved state instead.
        if (savedInstanceState == null) {
            // launch criteria sync if not done now
            SyncHelper.launchCriteriaSyncIfNeeded(getOwnerAccount());
            id = getArguments().getLong(ID);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
            id = savedInstanceState.getLong(ID);
        }

        Crashlytics.log(Log.INFO, "action", "Open product " + id);
        // One manager per product id; every load below calls its getProduct(). Each onUpdate
        // signal flat-maps to a new getProduct() call, and an error there shows the dialog and
        // becomes an empty stream, so the outer subscription survives and later updates still
        // load.
        productManager = ProductManager.getInstance(getOwner(), id);

        // load the product
        disposeOn(DESTROY, onUpdate.toObservable()
                .flatMap(o -> productManager.getProduct()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(this::errorLoading)
                        .onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(publishProduct::onNext, this::errorLoading));

        // launch one product loading
        onUpdate.onNext(RxUtil.NONE);

        // Turns each product into an app-indexing action; a product without an address gives an
        // empty Maybe and emits nothing, and distinctUntilChanged drops an action equal to the
        // previous one.
        disposeOn(DESTROY, publishProduct
                .flatMapMaybe(this::getAction)
                .distinctUntilChanged()
                .subscribe(publishAction::onNext));

        // bind the result to the adapter
        disposeOn(DESTROY, productReadableObservable().subscribe(adapter::setProduct));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product, container, false);
        butterBind(v);

        // A new view takes its initial mode from the user's preference; a recreated one reuses the
        // restored isConfidential.
        if (savedInstanceState == null) {
            // retrieve confidential preference
            setShowConfidential(UserPreference.get(getOwnerAccount()).isPreferTechnicalProduct());
        } else {
            setShowConfidential(isConfidential);
        }
        // On mobile, we show the product info in the adapter using header
        adapter.setUseProductHeader(!isTwoPane());


        // Change animations are off, so a reloaded product rebinds items without a change
        // animation.
        GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // Passing null gives the expandable manager no saved expansion state to restore.
        RecyclerViewExpandableItemManager expandableItemManager =
                new RecyclerViewExpandableItemManager(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(expandableItemManager.createWrappedAdapter(adapter));
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);
        expandableItemManager.attachRecyclerView(recyclerView);

        // manage data in progress
        disposeOn(DESTROY_VIEW, Observable.combineLatest(
                productManager.inRefresh(),
                criteriaObservable(),
                (isSyncActive, isCriteriaSynced) -> {
                    // Criteria sync wins over product refresh: with criteria not synced and a
                    // refresh running, the criteria message is shown. Content appears only when
                    // criteria are synced and no refresh is active.
                    if (!isCriteriaSynced) {
                        showProgress(true);
                        progressMessage.setText(R.string.sync_criteria_active);
                    } else if (isSyncActive) {
                        showProgress(true);
                        progressMessage.setText(R.string.product_download);
                    } else showProgress(false);

                    // The combined value is unused; the work above is done as a side effect of
                    // each combination.
                    return RxUtil.NONE;
                })
                .subscribe());

        // In two-pane layouts the header shows the product. On a single pane the adapter shows it
        // as a header row, and the refresh layout follows the list's scrolling.
        if (isTwoPane()) {
            disposeOn(DESTROY_VIEW, productReadableObservable().subscribe(detailHeader::setProduct));
        } else {
            // link the refresh layout to the recycler scrolling
            recyclerView.addOnScrollListener(new RecyclerRefreshLayout(refreshLayout));
        }

        // Pull-to-refresh loads apart from onUpdate and writes straight into publishProduct; the
        // spinner is stopped after each load ends, whether it succeeded or failed.
        disposeOn(DESTROY_VIEW, RxSwipeRefreshLayout.refreshes(refreshLayout)
                .flatMap(o ->
                        productManager
                                .getProduct()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(this::errorLoading)
                                .onErrorResumeNext(Observable.empty())
                                .doAfterTerminate(() -> refreshLayout.setRefreshing(false)))
                .subscribe(publishProduct::onNext));

        // vendeur click
        disposeOn(DESTROY_VIEW, RxUtil.joinEventStream(
                publishProduct.map(product -> Optional.fromNullable(product.getCustomer())).toObservable(),
                isTwoPane()
                        ? Observable.merge(detailHeader.onVendeur(), adapter.onVendeur())
                        : adapter.onVendeur())
                .subscribe(customer -> {
                    // A product without a customer maps to an absent Optional, so the click then
                    // does nothing.
                    if (customer.isPresent()) {
                        startActivity(CustomerActivity.newIntent(getContext(), customer.get().getId()));
                    }
                }));

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Icepick stores isConfidential; the id is taken from the manager so recreation reloads
        // the same product.
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);

        // for product reloading
        outState.putLong(ID, productManager.getId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_product, menu);

        // Only the sheet action that switches away from the current mode is visible.
        menu.findItem(R.id.action_commercial_sheet).setVisible(isConfidential);
        menu.findItem(R.id.action_technical_sheet).setVisible(!isConfidential);

        MenuItem updateItem = menu.findItem(R.id.action_update);
        // findItem returns null when the menu has no such item; when it exists, the item shows
        // only while the remote-config flag is on.
        if (updateItem != null) {
            updateItem.setVisible(FirebaseRemoteConfig.getInstance().getBoolean(Config.UPDATE_PRODUCT_ENABLED));
        }

        // Before any product has loaded, getValue is null and both favorite actions stay hidden.
        Product product = publishProduct.getValue();

        if (product == null || !product.exists()) {
            menu.findItem(R.id.action_favorite).setVisible(false);
            menu.findItem(R.id.action_unfavorite).setVisible(false);
        } else {
            boolean isFavorite = product.getLocalInfo(getOwner()).getBookmarked();

            // action_favorite is shown for a bookmarked product and, in onOptionsItemSelected,
            // clears the bookmark; action_unfavorite does the reverse.
            menu.findItem(R.id.action_favorite).setVisible(isFavorite);
            menu.findItem(R.id.action_unfavorite).setVisible(!isFavorite);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_commercial_sheet:
                setShowConfidential(false);
                return true;
            case R.id.action_technical_sheet:
                setShowConfidential(true);
                return true;
            case R.id.action_favorite:
                setFavorite(false);
                return true;
            case R.id.action_unfavorite:
                setFavorite(true);
                return true;
            case R.id.action_update:
                // The result arrives in onActivityResult under REQUEST_UPDATE.
                startActivityForResult(UpdateProductActivity.newIntent(getContext(), id), REQUEST_UPDATE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Keeps the field, the adapter, the optional header and the menu in step; rebuilding the menu
     * swaps the visible sheet action.
     */
    private void setShowConfidential(boolean isConfidential) {
        this.isConfidential = isConfidential;
        adapter.setShowConfidential(isConfidential);

        if (detailHeader != null)
            detailHeader.setShowConfidential(isConfidential);

        getActivity().supportInvalidateOptionsMenu();
    }

    private void setFavorite(boolean bookmarked) {
        // Sets the bookmark on the product's local info, saves it, then notifies onFavorite
        // subscribers. With no product loaded yet, only the menu is rebuilt.
        Product product = publishProduct.getValue();

        if (product != null) {
            LocalProductInfo info = product.getLocalInfo(getOwner());
            info.setBookmarked(bookmarked);

            info.update();
            onFavorite.onNext(bookmarked);
        }

        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public android.content.Context getContext() {
        // Each call returns a new wrapper, so dialogs and views built from getContext() get
        // AppTheme styling.
        return new ContextThemeWrapper(super.getContext(), R.style.AppTheme);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads after a successful product edit, so the screen shows the changed data.
        if (requestCode == REQUEST_UPDATE && resultCode == Activity.RESULT_OK) {
            onUpdate.onNext(RxUtil.NONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        googleApiClient.connect();
        // Each start subscribes again; the replay processor hands over the current action at once,
        // so indexing begins for the product already shown. The subscription is dropped at STOP.
        disposeOn(STOP, publishAction.subscribe(action -> AppIndex.AppIndexApi.start(googleApiClient, action)));
    }

    @Override
    public void onStop() {
        // Indexing is ended only if an action was ever published, which needs a product with an
        // address.
        if (publishAction.hasValue())
            AppIndex.AppIndexApi.end(googleApiClient, publishAction.getValue());
        googleApiClient.disconnect();

        super.onStop();
    }

    /**
     * Two-pane is decided by whether a product header was bound. Calling this before the views are
     * bound throws instead of wrongly reporting single pane.
     */
    private boolean isTwoPane() {
        if (refreshLayout == null)
            throw new IllegalStateException("Views not initialized");
        return detailHeader != null;
    }

    private void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        contentView.setVisibility(show ? View.GONE : View.VISIBLE);

        // Hiding progress also stops the pull-to-refresh spinner.
        if (!show)
            refreshLayout.setRefreshing(false);
    }

    /**
     * Every load error, whatever its cause, is reported as a not-found dialog.
     */
    private void errorLoading(Throwable throwable) {
        productNotFound();
    }

    private void productNotFound() {
        // The dialog text depends on connectivity when it is shown: one message while online,
        // another while offline.
        new MaterialDialog.Builder(getContext())
                .title(R.string.not_found)
                .content(Divers.isOnline(getContext()) ? R.string.product_404_not_found : R.string.product_local_not_found)
                .positiveText(android.R.string.ok)
                .show();
    }

    public Observable<Product> productObservable() {
        return publishProduct.toObservable();
    }

    private Observable<Boolean> criteriaObservable() {
        // Each criteria-sync progress event is mapped to the stored criteria-synced flag, so the
        // flag is read again whenever sync activity changes.
        return SyncListener.getInstance(SyncListener.CRITERIA)
                .inProgress(getOwner())
                .map(o -> SyncPreference.get(getOwnerAccount()).isCriteriaSynced())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Maybe<Action> getAction(Product product) {
        ProductWrapper wrapper = ProductWrapper.wrap(product);
        String address = wrapper.getAddress();

        if (!TextUtils.isEmpty(address)) {
            return Maybe.just(Action.newAction(
                    Action.TYPE_VIEW,
                    address,
                    Uri.parse("android-app://" +
                            getString(R.string.application_id)
                            + "/"
                            + getString(R.string.scheme)
                            + "/"
                            + getString(R.string.product_host)
                            + "/"
                            + product.getId())
            ));
        } else {
            return Maybe.empty();
        }
    }

    /**
     * Trigger only when a Product is loaded and criteria are synced
     *
     * @return filtered Product Observable
     */
    public Observable<Product> productReadableObservable() {
        // Filtering the criteria stream to true means nothing is emitted until criteria sync is
        // done. After that, every new product passes through, and each further true event emits
        // the latest product again.
        return Observable.combineLatest(
                publishProduct.toObservable(),
                criteriaObservable().filter(sync -> sync),
                (product, isSync) -> product)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Trigger an Event when favorite status change, and contains it value
     *
     * @return favorite observable
     */
    public Observable<Boolean> onFavorite() {
        return onFavorite.toObservable();
    }
}
