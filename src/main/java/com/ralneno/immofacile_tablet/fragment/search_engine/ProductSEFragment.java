/*
 * Hosts a product search made of a filter child fragment and, on layouts with a detail container,
 * a result child fragment beside it. Criteria selected in the filter go to the result pane in
 * two-pane mode and open a result activity otherwise. Criteria sent back by the map or result
 * activity are loaded into both children. Each criteria change is kept in lastCriteria, which
 * survives state saving, and in preferences, where getDefault reuses it only while recent.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.search_engine.MapSearchEngineActivity;
import com.ralneno.immofacile_tablet.activity.search_engine.SearchResultActivity;
import com.ralneno.immofacile_tablet.adapter.CriteriaAdapter;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.util.TimeUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.util.sync.CriteriaSyncListener;
import com.ralneno.immofacile_tablet.util.sync.ProductSyncListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.language.Select;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class ProductSEFragment
        extends BaseFragment {

    /**
     * Request codes that let onActivityResult tell the map screen's answer from the result
     * screen's.
     */
    private static final int REQUEST_MAP = 1, REQUEST_RESULT = 2;
    private ProductSRFragment resultFragment;
    private ProductSFFragment filterFragment;
    private ProductSEPreference preference;
    /**
     * Set in onCreateView from the layout and read in onViewCreated, which depends on it being set
     * first.
     */
    private boolean isTwoPane;
    private ExecutorService executor;
    /**
     * Keeps only the latest title and replays it to late subscribers of title().
     */
    private ReplayProcessor<String> title;
    @State
    ProductSearchCriteria lastCriteria;

    public static ProductSEFragment newInstance() {
        return new ProductSEFragment();
    }

    {
        this.title = ReplayProcessor.createWithSize(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.preference = ProductSEPreference.get(getOwner());
        // A restored fragment keeps its saved criteria; a new one starts from getDefault.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        } else {
            lastCriteria = getDefault();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panel_container, container, false);
        // A detail container in the inflated layout switches on two-pane mode.
        if (ButterKnife.findById(view, R.id.detail_container) != null) {
            isTwoPane = true;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation the filter is built with the current criteria and added. After
        // recreation the fragment manager has already restored it, so it is looked up instead of
        // added twice.
        if (savedInstanceState == null) {
            filterFragment = ProductSFFragment.newInstance(lastCriteria);
            filterFragment.setFlowNotify(isTwoPane);
            getChildFragmentManager().beginTransaction().add(R.id.list_container, filterFragment).commit();
        } else {
            filterFragment = (ProductSFFragment) getChildFragmentManager().findFragmentById(R.id.list_container);
        }
        // A new pool for each view, with one thread in two-pane mode and two otherwise;
        // onDestroyView shuts it down.
        executor = Executors.newFixedThreadPool(isTwoPane ? 1 : 2);
        Scheduler scheduler = Schedulers.from(executor);
        disposeOn(DESTROY_VIEW, filterFragment.onCriteriaSelected().subscribe(this::onCriteria));
        // Each criteria change is kept in the field for state saving and in preferences for
        // getDefault.
        disposeOn(DESTROY_VIEW, filterFragment.onCriteria().subscribe(ps -> {
            lastCriteria = ps;
            preference.setCriteria(ps);
        }));
        // switchMap drops the title search for older criteria when newer ones arrive, so only the
        // latest criteria set the title. The work runs on the view's executor.
        disposeOn(DESTROY_VIEW,
                filterFragment.onCriteria()
                        .switchMap(criteria ->
                                RxUtil.getSearching(getContext(), ProductSyncListener.isReady(getOwner()), productDBHelper().rx(), criteria)
                                        .subscribeOn(scheduler)
                        )
                        .subscribe(title::onNext)
        );

        if (isTwoPane) {
            if (savedInstanceState == null) {
                // Like the filter, the result pane is added only on first creation and found by id
                // afterwards.
                resultFragment = ProductSRFragment.newInstance(lastCriteria);
                getChildFragmentManager().beginTransaction().add(R.id.detail_container, resultFragment).commit();
            } else {
                resultFragment = (ProductSRFragment) getChildFragmentManager().findFragmentById(R.id.detail_container);
            }
        }

        // Until criteria are synced, this waits for a full sync to report true. Then, on the main
        // thread, it shows a snackbar and loads fresh default criteria into the filter and, in
        // two-pane mode, the result pane.
        if (! SyncPreference.get(getOwner()).isCriteriaSynced()) {
            disposeOn(DESTROY_VIEW, CriteriaSyncListener.isFullSync(getOwner())
                    .filter(b -> b)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> {
                        Snackbar.make(getView(), R.string.sync_criteria_ended, Snackbar.LENGTH_SHORT)
                                .show();
                        ProductSearchCriteria criteria = getDefault();
                        filterFragment.load(criteria);
                        if (isTwoPane) {
                            resultFragment.setCriteria(criteria);
                        }
                    })
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requests keep the returned criteria and push them into whichever children exist. A
        // result other than RESULT_OK, or another request code, changes nothing.
        switch (requestCode) {
            case REQUEST_MAP:
                if (resultCode == Activity.RESULT_OK) {
                    lastCriteria = MapSearchEngineActivity.getCriteria(data);
                    if (resultFragment != null) {
                        resultFragment.setCriteria(lastCriteria);
                    }
                    if (filterFragment != null) {
                        filterFragment.load(lastCriteria);
                    }
                }
                break;
            case REQUEST_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    lastCriteria = SearchResultActivity.getCriteria(data);
                    if (resultFragment != null) {
                        resultFragment.setCriteria(lastCriteria);
                    }
                    if (filterFragment != null) {
                        filterFragment.load(lastCriteria);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after shutdown lets the next onViewCreated create a fresh pool.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the children are no longer held, which is why onActivityResult checks both
        // for null.
        filterFragment = null;
        resultFragment = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_engine, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.map:
                // Opens the map with the current criteria; its answer arrives under REQUEST_MAP.
                startActivityForResult(MapSearchEngineActivity.newIntent(getContext(), lastCriteria), REQUEST_MAP);
                return true;
            case R.id.check:
                processCheck();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public Observable<String> title() {
        return this.title.toObservable();
    }

    /**
     * Two-pane mode updates the result pane in place. Single-pane mode opens the result activity,
     * whose criteria come back under REQUEST_RESULT.
     */
    private void onCriteria(ProductSearchCriteria criteria) {
        if (isTwoPane) {
            if (resultFragment != null) {
                resultFragment.setCriteria(criteria);
            }
        } else {
            startActivityForResult(SearchResultActivity.newIntent(getContext(), criteria), REQUEST_RESULT);
        }
    }

    /**
     * Returns the stored criteria only if they were saved fewer than TimeUtil.FIFTEEN_MINUTE
     * seconds ago. Older ones are cleared from preferences so later calls skip them. Both old and
     * missing criteria fall back to ProductSearchCriteria.defaultSearch.
     */
    private ProductSearchCriteria getDefault() {
        ProductSearchCriteria c = preference.getCriteria();
        if (c != null) {
            int seconds = Seconds.secondsBetween(preference.getCriteriaTime(), DateTime.now()).getSeconds();
            if (seconds < TimeUtil.FIFTEEN_MINUTE) {
                return c;
            } else {
                preference.setCriteria(null);
            }

        }
        return ProductSearchCriteria.defaultSearch(getOwner());
    }

    private void processCheck() {
        // Loads every product, then shows a non-cancellable dialog whose progress maximum equals
        // the product count.
        List<Product> products = new Select().from(Product.class).queryList();
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title("Vérification des biens")
                .content("Présent uniquement en dev'. No stress...")
                .progress(false, products.size())
                .cancelable(false)
                .show();

        // Each product is resolved and timed on a new thread, then the dialog advances by one on
        // the main thread. toList waits for all of them before dismissing it, so 3 products move
        // the bar to 1, 2, 3 and then close it, and an empty table closes it at once. The chain is
        // tied to the fragment's life, not the view's.
        disposeOn(DESTROY, Observable.fromIterable(products)
                .observeOn(Schedulers.newThread())
                .doOnNext(product -> {
                    long start = System.currentTimeMillis();
                    CriteriaAdapter.resolve(getOwner(), product);
                    Crashlytics.log(Log.DEBUG, "check_product", String.format("id : %d, took %d ms", product.getId(), System.currentTimeMillis() - start));
                })
                .map(To::Void)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> dialog.setProgress(dialog.getCurrentProgress() + 1))
                .toList()
                .subscribe(list -> dialog.dismiss())
        );
    }
}
