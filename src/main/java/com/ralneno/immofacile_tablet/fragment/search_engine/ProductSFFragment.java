/*
 * A product search filter form whose widgets are filled from a ProductSearchCriteria and which
 * emits a freshly built criteria after each user edit. Criteria enter through publishCriteria:
 * from the arguments or a default in onCreate, from saved state, or from load(). Once the view
 * exists, internalLoad writes them into the widgets on the main thread. Every widget listener
 * calls internalNotifyCriteriaUpdated, which rebuilds the criteria in constructCriteria and pushes
 * it on onCriteria. onCriteriaSelected exposes either every change (flowNotify true) or changes
 * tied to search-button clicks. flowNotify is saved through Icepick and the on-screen criteria
 * under STATE_CRITERIA.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.util.TakeAreaActivity;
import com.ralneno.immofacile_tablet.adapter.CityAdapter;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxSyncAdapter;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.view.filter.RangeView;
import com.ralneno.immofacile_tablet.view.filter.SelectCriteriaView;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;
import java.util.List;

public class ProductSFFragment extends BaseFragment {

    private static final String ARG_CRITERIA = "criteria";
    /**
     * Request code for the area-drawing activity, matched again in onActivityResult.
     */
    private static final int REQUEST_AREA = 5;
    private static final String STATE_CRITERIA = "state_criteria";

    @BindView(R.id.expandable_layout) ExpandableRelativeLayout expandableLayout;
    @BindView(R.id.type_transact_rent) CheckBox typeTransactRent;
    @BindView(R.id.type_transact_sale) CheckBox typeTransactSale;
    @BindView(R.id.product_type) SelectCriteriaView productTypeView;
    @BindView(R.id.product_status) SelectCriteriaView productStatusView;
    @BindView(R.id.product_follower) SelectCriteriaView productFollowerView;
    @BindView(R.id.product_agency) SelectCriteriaView productAgencyView;
    @BindView(R.id.scroll_view) ScrollView scrollView;

    @BindView(R.id.key_word) EditText keyword;
    @BindView(R.id.min_area) EditText minArea;
    @BindView(R.id.max_area) EditText maxArea;

    @BindView(R.id.min_price) EditText minPrice;
    @BindView(R.id.max_price) EditText maxPrice;

    @BindView(R.id.room_count) RangeView countRoom;

    @BindView(R.id.use_filter) SwitchCompat useFilter;

    @BindView(R.id.equipment_ascenseur) SwitchCompat equipmentAscenseur;
    @BindView(R.id.equipment_balcon) SwitchCompat equipmentBalcon;
    @BindView(R.id.equipment_cave) SwitchCompat equipmentCave;
    @BindView(R.id.equipment_garage) SwitchCompat equipmentGarage;
    @BindView(R.id.equipment_parking) SwitchCompat equipmentParking;
    @BindView(R.id.equipment_piscine) SwitchCompat equipmentPiscine;
    @BindView(R.id.equipment_plain_pied) SwitchCompat equipmentPlainPied;
    @BindView(R.id.equipment_terrasse) SwitchCompat equipmentTerrasse;
    @BindView(R.id.auto_location) AutoCompleteTextView autoLocation;
    @BindView(R.id.filter) View filter;
    @BindView(R.id.erase_draw) View eraseDrawContainer;
    @BindView(R.id.search) Button searchButton;


    /**
     * Publish-only stream: a subscriber receives only the criteria built after it subscribes, with
     * no replay of earlier edits.
     */
    private PublishProcessor<ProductSearchCriteria> onCriteria = PublishProcessor.create();
    /**
     * Receives search-button clicks, which onCriteriaSelected combines with criteria changes when
     * not in flow-notify mode.
     */
    private PublishProcessor<Object> onValidate = PublishProcessor.create();
    /**
     * These four selection lists are replaced wholesale by the view listeners and the setProduct*
     * methods, never mutated in place, and constructCriteria reads them as they stand.
     */
    private List<CriteriaVal> selectedProductType = new ArrayList<>();
    private List<CriteriaVal> selectedProductStatus = new ArrayList<>();
    private List<CriteriaVal> selectedProductFollower = new ArrayList<>();
    private List<CriteriaVal> selectedProductAgency = new ArrayList<>();

    /**
     * Keeps only the last criteria pushed, so the subscription made in onCreateView still receives
     * a value pushed earlier in onCreate or by load(). It replays that pushed value, not the
     * user's later edits.
     */
    private ReplayProcessor<ProductSearchCriteria> publishCriteria = ReplayProcessor.createWithSize(1);
    private CityAdapter cityAdapter;

    private City city;

    /**
     * Null means no drawn area; only setArea changes it, which also toggles the erase control.
     */
    private ArrayList<LatLng> area;
    /**
     * When true, the search button is hidden and onCriteriaSelected passes every change straight
     * through.
     */
    @State boolean flowNotify;

    public static ProductSFFragment newInstance() {
        // A null criteria makes onCreate fall back to ProductSearchCriteria.defaultSearch.
        return newInstance(null);
    }

    public static ProductSFFragment newInstance(@Nullable ProductSearchCriteria criteria) {
        ProductSFFragment fragment = new ProductSFFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CRITERIA, criteria);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityAdapter = new CityAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
        // Saved state takes priority over the arguments, so a recreated fragment shows the user's
        // last edits instead of the original criteria. The criteria sync is launched only on a
        // fresh creation.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
            publishCriteria.onNext(savedInstanceState.getParcelable(STATE_CRITERIA));
        } else {
            ProductSearchCriteria searchCriteria = getArguments().getParcelable(ARG_CRITERIA);
            if (searchCriteria == null) {
                searchCriteria = ProductSearchCriteria.defaultSearch(getOwner());
            }
            publishCriteria.onNext(searchCriteria);
            SyncHelper.launchCriteriaSyncIfNeeded(getOwnerAccount());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search_filter_product, container, false);

        butterBind(rootView);

        // Lets the lambdas below reach the fragment's fields through a plain local reference.
        ProductSFFragment self = this;

        /***
         * Criteria selections
         */
        disposeOn(DESTROY_VIEW,
                productTypeView
                        .listen()
                        .subscribe(selectedProductType -> {
                            self.selectedProductType = selectedProductType;
                            self.internalNotifyCriteriaUpdated();
                        })
        );

        disposeOn(DESTROY_VIEW,
                productFollowerView
                        .listen()
                        .subscribe(selectedProductFollower -> {
                            self.selectedProductFollower = selectedProductFollower;
                            self.internalNotifyCriteriaUpdated();
                        })
        );

        disposeOn(DESTROY_VIEW,
                productAgencyView
                        .listen()
                        .subscribe(selectedProductAgency -> {
                            self.selectedProductAgency = selectedProductAgency;
                            self.internalNotifyCriteriaUpdated();
                        })
        );


        /***
         * Keyword
         */
        Observable<CharSequence> keywordChanges = RxTextView.textChanges(keyword).replay(1).refCount();
        // keywordChanges is shared with replay(1).refCount, so this mapping and the skip(1) stream
        // below use one text watcher and both still see the initial text. distinctUntilChanged
        // makes keywordEmpty emit only when emptiness flips, for example on the first typed letter
        // or on clearing the field.
        Observable<Boolean> keywordEmpty = keywordChanges.map(TextUtils::isEmpty).distinctUntilChanged().replay(1).refCount();

        // skip(1) drops the value textChanges emits on subscription, so binding the view does not
        // by itself produce a criteria.
        disposeOn(DESTROY_VIEW,
                keywordChanges
                        .skip(1)
                        .map(To::Void)
                        .subscribe(o -> self.internalNotifyCriteriaUpdated())
        );

        // The useFilter switch is shown only while a keyword is typed.
        disposeOn(DESTROY_VIEW,
                keywordEmpty.subscribe(b -> self.useFilter.setVisibility(b ? View.GONE : View.VISIBLE))
        );

        /***
         * Use filter
         */
        Observable<Boolean> useFilterChanges = RxCompoundButton.checkedChanges(useFilter).replay(1).refCount();
        // As with the keyword, the initial checked state is skipped so that only real toggles
        // emit.
        disposeOn(DESTROY_VIEW,
                useFilterChanges
                        .skip(1)
                        .map(To::Void)
                        .subscribe(o -> self.internalNotifyCriteriaUpdated())
        );

        // The filter panel is visible if the keyword is empty or useFilter is checked. For
        // example, keyword "loft" with the switch off gives false || false, which hides it.
        disposeOn(DESTROY_VIEW,
                Observable.combineLatest(keywordEmpty, useFilterChanges, (b, b1) -> b || b1)
                .subscribe(b -> self.filter.setVisibility(b ? View.VISIBLE : View.GONE))
        );



        // Each of these four text streams emits its current text on subscription, giving four of
        // the initial values skipped below.
        Observable<Object> priceAreaChanges = Observable.merge(RxTextView.textChanges(minPrice),
                RxTextView.textChanges(maxPrice),
                RxTextView.textChanges(minArea),
                RxTextView.textChanges(maxArea))
                .map(To::Void);

        // These two add two more initial values, and the eight equipment switches add eight, for
        // fourteen in total. Adding or removing a stream in that merge requires changing the skip
        // count to match.
        Observable<Object> transactChanges = Observable.merge(RxCompoundButton.checkedChanges(typeTransactRent),
                RxCompoundButton.checkedChanges(typeTransactSale)).map(To::Void);

        disposeOn(DESTROY_VIEW,
                productStatusView.listen().subscribe(selectedProductStatus -> {
                    self.selectedProductStatus = selectedProductStatus;
                    self.internalNotifyCriteriaUpdated();
                })
        );

        // Skips the 14 initial values emitted on subscription
        disposeOn(DESTROY_VIEW, Observable.merge(Observable.merge(Lists.<Observable<?>>newArrayList(
                RxCompoundButton.checkedChanges(equipmentAscenseur),
                RxCompoundButton.checkedChanges(equipmentBalcon),
                RxCompoundButton.checkedChanges(equipmentCave),
                RxCompoundButton.checkedChanges(equipmentGarage),
                RxCompoundButton.checkedChanges(equipmentParking),
                RxCompoundButton.checkedChanges(equipmentPiscine),
                RxCompoundButton.checkedChanges(equipmentPlainPied),
                RxCompoundButton.checkedChanges(equipmentTerrasse)
                )).map(To::Void),
                priceAreaChanges,
                transactChanges).skip(14).subscribe(o -> self.internalNotifyCriteriaUpdated()));

        disposeOn(DESTROY_VIEW,
                countRoom
                .listen()
                .subscribe(m -> self.internalNotifyCriteriaUpdated())
        );

        autoLocation.setAdapter(cityAdapter);

        // Subscribed after every listener above, so the widget writes made by internalLoad reach
        // those listeners and can emit rebuilt criteria on onCriteria. observeOn keeps the widget
        // writes on the main thread even when load() is called from another thread.
        disposeOn(DESTROY_VIEW,
                publishCriteria
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(self::internalLoad)
        );

        // The click position is mapped through the adapter's getRealItem. The city is stored in
        // doOnNext before notifying so that constructCriteria includes it.
        disposeOn(DESTROY_VIEW,
                RxAutoCompleteTextView.itemClickEvents(autoLocation)
                        .map(event -> self.cityAdapter.getRealItem(event.position()))
                        .doOnNext(city -> self.city = city)
                        .subscribe(m -> self.internalNotifyCriteriaUpdated())
        );


        // Emptying the location text clears the chosen city. setArea relies on this: clearing the
        // text after an area is drawn drops the city through this stream. The initial empty value
        // is skipped.
        disposeOn(DESTROY_VIEW,
                RxTextView.textChanges(autoLocation)
                        .skip(1)
                        .filter(Is::empty)
                        .doOnNext(m -> self.city = null)
                        .subscribe(m -> self.internalNotifyCriteriaUpdated())
        );

        if (expandableLayout != null) {
            // On opening, the scroll view moves down by the expanded layout's height so the
            // revealed criteria come into view.
            expandableLayout.setListener(new ExpandableLayoutListener() {
                @Override public void onAnimationStart() {}
                @Override public void onAnimationEnd() {}
                @Override public void onPreOpen() {}
                @Override public void onOpened() {
                    scrollView.smoothScrollBy(0, expandableLayout.getHeight());
                }
                @Override public void onPreClose() {}
                @Override public void onClosed() {}
            });
        }

        // Applies the flowNotify value known when the view is built. setFlowNotify updates the
        // button later.
        searchButton.setVisibility(isFlowNotify() ? View.GONE: View.VISIBLE);

        disposeOn(DESTROY_VIEW, RxView.clicks(searchButton).subscribe(onValidate::onNext));

        return rootView;
    }

    /**
     * Checks the criteria sync status for the last account once per resume (take(1)) and shows a
     * snackbar if a sync is active. The subscription is dropped on pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        final ProductSFFragment self = this;
        disposeOn(PAUSE,
                RxSyncAdapter.statusChanges(new AccountHelper(getContext()).getLastAccount(), getContext().getString(R.string.authority_sync_criteria), ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    if (m == ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE) {
                        Snackbar.make(self.scrollView, R.string.sync_criteria_active, Snackbar.LENGTH_LONG).show();
                    }
                })
        );
    }

    /**
     * Stores the criteria read from the widgets, not the last pushed one, so edits survive
     * recreation. constructCriteria needs the bound views.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        outState.putParcelable(STATE_CRITERIA, constructCriteria());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a RESULT_OK result replaces the area; a cancelled drawing leaves the current
            // area untouched.
            case REQUEST_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    setArea(TakeAreaActivity.getPoints(data));
                }
            break;
        }
    }

    /**
     * If the view exists, the criteria is applied to the widgets on the main thread; otherwise it
     * is replayed when the view is created.
     */
    public void load(ProductSearchCriteria criteria) {
        publishCriteria.onNext(criteria);
    }

    private String getKeyword() {
        final String text = keyword.getText().toString();
        // An empty field yields null, so the criteria carries no keyword rather than an empty
        // string.
        return TextUtils.isEmpty(text) ? null : text;
    }

    private void internalLoad(ProductSearchCriteria criteria) {
        // flowNotify is cleared while the widgets are written and restored at the end, leaving its
        // value unchanged after the load.
        boolean notify = flowNotify;
        flowNotify = false;
        keyword.setText(criteria.getKeyword());
        useFilter.setChecked(criteria.isUseFilter());
        setProductAgencies(criteria.getProductAgency());
        setProductFollowers(criteria.getProductFollower());
        setProductTypes(criteria.getProductType());
        // The area is copied into a new list, so the fragment's list is separate from the
        // criteria's. setArea runs before the city is written, so its clearing of the location
        // text is followed by the city name from this criteria.
        setArea(criteria.getArea() != null ? new ArrayList<>(criteria.getArea()) : null);
        typeTransactSale.setChecked(criteria.isSaleType());
        typeTransactRent.setChecked(criteria.isRentType());
        minPrice.setText(criteria.getMinPrice() != null ? criteria.getMinPrice().toString() : null);
        maxPrice.setText(criteria.getMaxPrice() != null ? criteria.getMaxPrice().toString() : null);
        minArea.setText(criteria.getMinSurface() != null ? criteria.getMinSurface().toString() : null);
        maxArea.setText(criteria.getMaxSurface() != null ? criteria.getMaxSurface().toString() : null);
        equipmentAscenseur.setChecked(criteria.isNeedAscenseur());
        equipmentBalcon.setChecked(criteria.isNeedBalcon());
        equipmentCave.setChecked(criteria.isNeedCave());
        equipmentGarage.setChecked(criteria.isNeedGarage());
        equipmentParking.setChecked(criteria.isNeedParking());
        equipmentPiscine.setChecked(criteria.isNeedPiscine());
        equipmentPlainPied.setChecked(criteria.isNeedPlainPied());
        equipmentTerrasse.setChecked(criteria.isNeedTerrasse());
        setProductStatus(criteria.getProductStatus());
        city = criteria.getCity();
        autoLocation.setText(criteria.getCity() != null ? criteria.getCity().getName() : null);

        // The room range is applied only when a minimum is present; otherwise countRoom keeps
        // whatever range it already showed.
        if (criteria.getMinCountRoom() != null) {
            countRoom.setRange(criteria.getMinCountRoom(), criteria.getMaxCountRoom());
        }
        flowNotify = notify;
    }

    /**
     * Each setter stores the list for constructCriteria and mirrors it in the matching selection
     * view.
     */
    private void setProductTypes(List<CriteriaVal> values) {
        this.selectedProductType = values;
        this.productTypeView.setSelected(values);
    }

    private void setProductStatus(List<CriteriaVal> values) {
        this.selectedProductStatus = values;
        this.productStatusView.setSelected(values);
    }

    private void setProductFollowers(List<CriteriaVal> values) {
        this.selectedProductFollower = values;
        this.productFollowerView.setSelected(values);
    }

    private void setProductAgencies(List<CriteriaVal> values) {
        this.selectedProductAgency = values;
        this.productAgencyView.setSelected(values);
    }

    /**
     * Empty text yields null, meaning no bound. "120.5" parses to 120.5f, and non-numeric text
     * makes Float.parseFloat throw NumberFormatException.
     */
    @Nullable
    private Float getFloat(TextView textView) {
        final String text = textView.getText().toString();
        return TextUtils.isEmpty(text) ? null : Float.parseFloat(text);
    }

    private void internalNotifyCriteriaUpdated() {
        notifyCriteriaUpdated();
    }

    private void notifyCriteriaUpdated() {
        // Emits on every call, even if the rebuilt criteria equals the previous one.
        onCriteria.onNext(constructCriteria());
    }

    /**
     * Reads the current widget states plus the stored selections, area and city. It must only run
     * while the views are bound.
     */
    private ProductSearchCriteria constructCriteria() {
        return ProductSearchCriteria.newBuilder()
                .keyword(getKeyword())
                .useFilter(useFilter.isChecked())
                .isRentType(typeTransactRent.isChecked())
                .isSaleType(typeTransactSale.isChecked())
                .price(getFloat(minPrice), getFloat(maxPrice))
                .countRoom(countRoom.getMin(), countRoom.getMax())
                .surface(getFloat(minArea), getFloat(maxArea))
                .productType(selectedProductType)
                .productFollower(selectedProductFollower)
                .productAgency(selectedProductAgency)
                .productStatus(selectedProductStatus)
                .needAscenseur(equipmentAscenseur.isChecked())
                .needBalcon(equipmentBalcon.isChecked())
                .needCave(equipmentCave.isChecked())
                .needGarage(equipmentGarage.isChecked())
                .needParking(equipmentParking.isChecked())
                .needPiscine(equipmentPiscine.isChecked())
                .needPlainPied(equipmentPlainPied.isChecked())
                .needTerrasse(equipmentTerrasse.isChecked())
                .area(area)
                .city(city)
                .build();
    }

    @OnClick(R.id.show_criteria)
    public void onShowCriteria() {
        expandableLayout.toggle();
    }

    @OnClick(R.id.draw)
    public void onDraw() {
        // An existing area is passed to the drawing activity so it can be edited; otherwise
        // drawing starts empty.
        if (area != null) {
            startActivityForResult(TakeAreaActivity.newIntent(getContext(), area), REQUEST_AREA);
        } else {
            startActivityForResult(TakeAreaActivity.newIntent(getContext()), REQUEST_AREA);
        }
    }

    private void setArea(@Nullable ArrayList<LatLng> area) {
        this.area = area;
        // Drawing an area shows the erase control and clears the location text, which also clears
        // the city. A drawn area and a chosen city therefore do not coexist after this call. Every
        // call, including erasing, then emits new criteria.
        if (area == null) {
            eraseDrawContainer.setVisibility(View.GONE);
        } else {
            eraseDrawContainer.setVisibility(View.VISIBLE);
            autoLocation.setText(null);
        }
        internalNotifyCriteriaUpdated();
    }

    @OnClick(R.id.erase)
    public void onEraseDraw() {
        setArea(null);
    }

    public boolean isFlowNotify() {
        return flowNotify;
    }

    /**
     * May be called before the view exists, hence the null check; onCreateView applies the stored
     * value once the button is bound.
     */
    public void setFlowNotify(boolean flowNotify) {
        this.flowNotify = flowNotify;
        if (searchButton != null) {
            searchButton.setVisibility(flowNotify ? View.GONE: View.VISIBLE);
        }
    }

    /**
     * Emits every rebuilt criteria; earlier emissions are not replayed.
     */
    public Observable<ProductSearchCriteria> onCriteria() {
        return onCriteria.toObservable();
    }

    public Observable<ProductSearchCriteria> onCriteriaSelected() {
        // The mode is read when this is called, so changing flowNotify later does not alter a
        // stream already returned. In search mode, criteria changes are combined with search
        // clicks through RxUtil.joinEventStream.
        return isFlowNotify() ? onCriteria() : RxUtil.joinEventStream(onCriteria(), onValidate.toObservable());
    }
}
