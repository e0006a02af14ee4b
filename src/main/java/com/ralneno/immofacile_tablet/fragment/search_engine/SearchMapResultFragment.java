/*
 * Shows product search results both as markers on a clustered Google map and as a list.
 * setCriteria and each camera stop push values into two single-item ReplayProcessors. criteria()
 * combines them, so a new criteria or a new visible region re-emits the current criteria to the
 * presenter bound in onCreateView. The presenter answers through render, which lists the results
 * inside the last published bounds and puts every result on the map. The MapView is sent each
 * lifecycle call by the overrides below.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.adapter.LocalProductAdapter;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.PSearchEngine;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.mvi.search.SearchPresenter;
import com.ralneno.immofacile_tablet.mvi.search.SearchProductInteractor;
import com.ralneno.immofacile_tablet.mvi.search.SearchView;
import com.ralneno.immofacile_tablet.mvi.search.SearchViewState;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.util.clustering.ProductClusterRenderer;
import com.ralneno.immofacile_tablet.util.sync.ProductSyncListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.maps.android.clustering.ClusterManager;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchMapResultFragment extends BaseFragment implements SearchView<Product, ProductSearchCriteria> {
    private static final String ARG_CRITERIA = "criteria";
    private LocalProductAdapter adapter;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @State
    ProductSearchCriteria criteria;
    private ClusterManager<Product> productClusterManager;
    /**
     * Replay size 1 keeps only the latest criteria, so the presenter subscribing later in
     * onCreateView still receives the value set in onCreate.
     */
    private ReplayProcessor<ProductSearchCriteria> publishCriteria = ReplayProcessor.createWithSize(1);
    private ReplayProcessor<LatLngBounds> publishBounds = ReplayProcessor.createWithSize(1);


    public static SearchMapResultFragment newInstance(ProductSearchCriteria criteria) {
        SearchMapResultFragment fragment = new SearchMapResultFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CRITERIA, criteria);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new LocalProductAdapter(getOwner());

        // On a fresh start the criteria come from the arguments and a product cache sync may
        // start; on recreation Icepick first puts the saved criteria back.
        if (savedInstanceState == null) {
            setCriteria((ProductSearchCriteria) getArguments().getParcelable(ARG_CRITERIA));

            SyncHelper.launchProductCacheSyncIfNeeded(getOwnerAccount());
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
            setCriteria(criteria);
        }

        // A click on a list row opens the product screen; the subscription lives until onDestroy.
        disposeOn(DESTROY, adapter.onProduct().subscribe(product -> startActivity(ProductActivity.newIntent(getContext(), product.getId()))));


        // The same branch runs again, so setCriteria emits the criteria a second time; with replay
        // size 1 only that latest value is kept.
        if (savedInstanceState == null) {
            //noinspection ConstantConditions
            setCriteria((ProductSearchCriteria) getArguments().getParcelable(ARG_CRITERIA));
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
            setCriteria(criteria);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_search_result, container, false);
        butterBind(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The MapView needs the saved state on create, and the map itself arrives later through
        // initMap.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::initMap);

        disposeOn(DESTROY_VIEW, ProductSyncListener.alertSyncStart(getOwner(), view));
        disposeOn(DESTROY_VIEW, ProductSyncListener.alertSyncStop(getOwner(), view));
        // Binds this fragment as the SearchView of the search presenter, with results coming back
        // through render; disposed when the view is destroyed.
        disposeOn(DESTROY_VIEW, SearchPresenter.bindProducts(getOwner(), SearchProductInteractor.allInOne(new PSearchEngine(getOwner())), this));
        return view;
    }

    /**
     * Runs once the map is ready: centers it on the country, routes marker and info-window events
     * through the cluster manager, and publishes the visible bounds on every camera stop.
     */
    private void initMap(GoogleMap googleMap) {
        AddressUtil.moveCenterCountry(googleMap);

        productClusterManager = new ClusterManager<>(getContext(), googleMap);
        productClusterManager.setRenderer(new ProductClusterRenderer(getContext(), googleMap, productClusterManager));
        productClusterManager.setOnClusterItemInfoWindowClickListener(product -> startActivity(ProductActivity.newIntent(getContext(), product.getId())));
        // Scrolls the list to the tapped product when the adapter holds it; otherwise indexOf
        // gives -1 and nothing scrolls. Returning false leaves the click unconsumed.
        productClusterManager.setOnClusterItemClickListener(product -> {
            int pos = -1;
            if (product != null) {
                pos = adapter.indexOf(product);
            }

            if (pos != -1) {
                recyclerView.smoothScrollToPosition(pos);
            }

            return false;
        });

        // The cluster manager re-clusters on each camera stop, then the new visible region is
        // published; the camera animation started in createMarker also ends here.
        googleMap.setOnCameraIdleListener(() -> {
            productClusterManager.onCameraIdle();
            mapView.getMapAsync(projection -> publishBounds.onNext(projection.getProjection().getVisibleRegion().latLngBounds));
        });
        googleMap.setOnMarkerClickListener(productClusterManager::onMarkerClick);
        googleMap.setOnInfoWindowClickListener(productClusterManager::onInfoWindowClick);


    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view, since onCreateView creates it again for each new
        // view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Stores the criteria for Icepick and emits it, so criteria() triggers a new search once
     * bounds have been published.
     */
    public void setCriteria(ProductSearchCriteria criteria) {
        this.criteria = criteria;
        publishCriteria.onNext(criteria);
    }


    /**
     * Replaces all markers with the given products. When the list is not empty, animates the
     * camera to the smallest box holding every product position, padded by padding_bound_map cut
     * to whole pixels. An empty list clears the markers and leaves the camera where it is.
     */
    private void createMarker(final List<Product> products) {
        productClusterManager.clearItems();
        productClusterManager.addItems(products);

        if (!products.isEmpty()) {
            mapView.getMapAsync(googleMap -> {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (Product product : products) {
                    builder.include(new LatLng(product.getCache().latitude, product.getCache().longitude));
                }
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) getResources().getDimension(R.dimen.padding_bound_map)));
            });
        }
    }

    /**
     * Bind view
     *
     * @return the criteria of the search
     */
    @Override
    public io.reactivex.Observable<ProductSearchCriteria> criteria() {
        // combineLatest emits nothing until both sources have a value, so no search runs before
        // the first camera stop. After that, each new criteria, or each new region that stays
        // unchanged for 100 ms, emits the current criteria, and the bounds themselves are dropped.
        return io.reactivex.Observable.combineLatest(
                publishCriteria.toObservable(),
                publishBounds.toObservable().distinctUntilChanged().debounce(100, TimeUnit.MILLISECONDS),
                (productSearchCriteria, latLngBounds) -> productSearchCriteria
        );
    }

    /**
     * Bind view
     *
     * @return Observable to signal to load more data
     */
    @Override
    public io.reactivex.Observable<?> loadMore() {
        // Completes at once without emitting, so no paging is requested.
        return io.reactivex.Observable.empty();
    }


    /**
     * Actual rendering of data
     *
     * @param viewState the mvi for the view
     */
    @Override
    public void render(SearchViewState<Product> viewState) {
        if (viewState.result != null) {
            // The list keeps only results inside the last published region: a product outside the
            // visible map is left out of the list but still gets a marker below, where every
            // non-null result is placed.
            adapter.setAll(Lists.newArrayList(Iterables.filter(viewState.result, result -> result.value != null && publishBounds.getValue().contains(result.value.getPosition()))));
            createMarker(
                    Lists.newArrayList(
                            Iterables.transform(
                                    Iterables.filter(viewState.result, result -> result.value != null),
                                    result -> result.value
                            )
                    )
            );
        }
    }
}
