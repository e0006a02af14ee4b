/*
 * Runs a customer search form whose widgets feed a stream of CustomerSearchCriteria. Criteria come
 * in through publishCriteria, from the arguments, the saved state or load(). That stream replays
 * the latest value, and internalLoad writes it into the views once they exist. After each user
 * edit, constructCriteria rebuilds a full criteria object from the views and selection fields and
 * emits it on onCriteria. Callers receive either every change, when flowNotify is set, or changes
 * joined with search-button clicks. flowNotify survives recreation and also hides the search
 * button.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.util.TakeAreaActivity;
import com.ralneno.immofacile_tablet.adapter.CityAdapter;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxSyncAdapter;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.view.filter.SelectCriteriaView;
import com.google.android.gms.maps.model.LatLng;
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
import java.util.Arrays;
import java.util.List;

public class CustomerSFFragment extends BaseFragment {

    /**
     * Argument key for the initial criteria; it may hold null, which means the default search.
     */
    private static final String ARG_CRITERIA = "criteria";
    /**
     * Key for the criteria snapshot written in onSaveInstanceState and replayed in onCreate.
     */
    private static final String STATE_CRITERIA = "state_criteria";
    /**
     * Request code for the area-drawing activity, matched again in onActivityResult.
     */
    private static final int REQUEST_AREA = 5;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.key_word)
    EditText keyword;

    @BindView(R.id.use_filter)
    SwitchCompat useFilter;

    @BindView(R.id.filter)
    View filter;

    @BindView(R.id.product_type)
    SelectCriteriaView productTypeView;

    @BindView(R.id.product_follower)
    SelectCriteriaView productFollowerView;

    @BindView(R.id.product_agency)
    SelectCriteriaView productAgencyView;

    @BindView(R.id.contact_type)
    SelectCriteriaView contactTypeView;

    @BindView(R.id.type_transact_sale)
    CheckBox typeTransactSale;

    @BindView(R.id.type_transact_rent)
    CheckBox typeTransactRent;

    @BindView(R.id.price)
    EditText price;

    @BindView(R.id.area)
    EditText surface;

    @BindView(R.id.search)
    Button searchButton;

    @BindView(R.id.auto_location)
    AutoCompleteTextView autoLocation;

    @BindView(R.id.erase_draw)
    View eraseDrawContainer;


    @State
    boolean flowNotify;

    private CityAdapter cityAdapter;
    /**
     * Hot stream with no replay: subscribers receive only criteria built after they subscribe.
     */
    private PublishProcessor<CustomerSearchCriteria> onCriteria = PublishProcessor.create();
    private City city;
    private List<CriteriaVal> selectedProductType = new ArrayList<>();
    private List<CriteriaVal> selectedProductFollower = new ArrayList<>();
    private List<CriteriaVal> selectedProductAgency = new ArrayList<>();
    private List<CriteriaVal> selectedContactType = new ArrayList<>();
    /**
     * Keeps only the latest criteria, so a view created or recreated later still receives it when
     * onCreateView subscribes.
     */
    private ReplayProcessor<CustomerSearchCriteria> publishCriteria = ReplayProcessor.createWithSize(1);
    /**
     * Carries search-button clicks, which onCriteriaSelected joins with criteria when flowNotify
     * is off.
     */
    private PublishProcessor<Object> publishValidate = PublishProcessor.create();
    /**
     * View id of the single checked room checkbox, or null; the listeners make the five checkboxes
     * behave like one radio group.
     */
    private Integer checkedButton = null;
    /**
     * Points of the drawn search area; null means no area is set and hides the erase control.
     */
    private ArrayList<LatLng> area;

    public CustomerSFFragment() {
    }

    public static CustomerSFFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Passing null is allowed: onCreate then falls back to CustomerSearchCriteria.defaultSearch.
     */
    public static CustomerSFFragment newInstance(@Nullable CustomerSearchCriteria criteria) {
        CustomerSFFragment fragment = new CustomerSFFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CRITERIA, criteria);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and attached to the location field again each time
        // the view is rebuilt.
        cityAdapter = new CityAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
        // On recreation, Icepick restores flowNotify and the saved snapshot is replayed. The
        // criteria sync is only launched on a fresh creation.
        if (null != savedInstanceState) {
            Icepick.restoreInstanceState(this, savedInstanceState);
            publishCriteria.onNext((CustomerSearchCriteria) savedInstanceState.getParcelable(STATE_CRITERIA));
        } else {
            CustomerSearchCriteria loadedCriteria = (CustomerSearchCriteria) getArguments().getParcelable(ARG_CRITERIA);
            //if supply criteria = null so run default search
            if (null == loadedCriteria) {
                loadedCriteria = CustomerSearchCriteria.defaultSearch(getOwner());
            }
            publishCriteria.onNext(loadedCriteria);
            SyncHelper.launchCriteriaSyncIfNeeded(getOwnerAccount());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_filter_customer, container, false);
        butterBind(view);
        // Each room checkbox keeps checkedButton in step so that at most one stays checked.
        for (Integer roomButtonId : Arrays.asList(R.id.room_1, R.id.room_2, R.id.room_3, R.id.room_4, R.id.room_5)) {
            int roomId = roomButtonId;
            // skipInitialValue drops the emission of the current state on subscribe, so binding
            // alone does not notify.
            disposeOn(DESTROY_VIEW, RxCompoundButton.checkedChanges((CheckBox) ButterKnife.findById(view, roomId))
                    .skipInitialValue()
                    .distinctUntilChanged()
                    .subscribe(b -> {
                        // Example: checking room_2 while room_4 is checked unchecks room_4 first.
                        // Its own listener then clears checkedButton and notifies, and afterwards
                        // checkedButton becomes room_2 and notifies again.
                        if (b) {
                            if (checkedButton != null) ((CheckBox) ButterKnife.findById(view, checkedButton)).setChecked(false);
                            checkedButton = roomId;
                        } else if (checkedButton == roomId) checkedButton = null;

                        internalNotifyCriteriaUpdated();
                    }));
        }
        //product type
        disposeOn(DESTROY_VIEW, productTypeView.listen().subscribe(productTypes -> {
            this.selectedProductType = productTypes;
            internalNotifyCriteriaUpdated();
        }));
        //product follower
        disposeOn(DESTROY_VIEW, productFollowerView.listen().subscribe(productFollowers -> {
            this.selectedProductFollower = productFollowers;
            internalNotifyCriteriaUpdated();
        }));
        //product agency
        disposeOn(DESTROY_VIEW, productAgencyView.listen().subscribe(productAgencies -> {
            this.selectedProductAgency = productAgencies;
            internalNotifyCriteriaUpdated();
        }));
        /**
         * Event handling
         * 1/ Hide filter when keyword empty
         * 2/ Notify criteria on keyword changes
         */
        Observable<CharSequence> sharedKeyword = RxTextView.textChanges(keyword)
                .replay(1).refCount();

        // Emits only when the keyword switches between empty and non-empty, not on every
        // keystroke.
        final Observable<Boolean> keywordEmpty = sharedKeyword.map(TextUtils::isEmpty)
                .distinctUntilChanged()
                .replay(1).refCount();

        // skip(1) drops the current text that the text-change stream emits on subscribe, so only
        // real edits notify.
        disposeOn(DESTROY_VIEW, sharedKeyword
                .skip(1)
                .map(To::Void)
                .subscribe(a -> internalNotifyCriteriaUpdated())
        );

        // The use-filter switch is only offered once a keyword is typed.
        disposeOn(DESTROY_VIEW, keywordEmpty.subscribe(empty -> {
            useFilter.setVisibility(empty ? View.GONE : View.VISIBLE);
        }));

        // RxBinding emits the switch's current state on subscribe; skip(1) below drops that value.
        final Observable<Boolean> sharedUseFilter = RxCompoundButton.checkedChanges(useFilter)
                .replay(1).refCount();

        disposeOn(DESTROY_VIEW, sharedUseFilter
                .skip(1)
                .map(To::Void)
                .subscribe(a -> internalNotifyCriteriaUpdated())
        );

        // The filter panel shows when the keyword is empty or the switch is on. Example: keyword
        // "villa" with the switch off gives false || false, which hides the panel.
        disposeOn(DESTROY_VIEW, Observable.combineLatest(keywordEmpty, sharedUseFilter, (k, f) -> k || f)
                .subscribe(visibility -> filter.setVisibility(visibility ? View.VISIBLE : View.GONE))
        );

        Observable<Object> priceAndSurfaceChanges = Observable.merge(
                RxTextView.textChanges(price),
                RxTextView.textChanges(surface))
                .map(To::Void);

        Observable<Object> transacTypeChanged = Observable.merge(
                RxCompoundButton.checkedChanges(typeTransactRent),
                RxCompoundButton.checkedChanges(typeTransactSale))
                .map(To::Void);

        //Contact type, price and surface
        disposeOn(DESTROY_VIEW, contactTypeView.listen().subscribe(contactTypes -> {
            this.selectedContactType = contactTypes;
            internalNotifyCriteriaUpdated();
        }));
        // Each of the four merged widgets emits its current value on subscribe, so skip(4) drops
        // exactly those initial emissions.
        disposeOn(DESTROY_VIEW, Observable
                .merge(priceAndSurfaceChanges, transacTypeChanged)
                .skip(4)
                .subscribe(a -> internalNotifyCriteriaUpdated())
        );
        autoLocation.setAdapter(cityAdapter);

        // Subscribed after every listener is wired, so the values internalLoad writes into the
        // views go through those listeners.
        disposeOn(DESTROY_VIEW, publishCriteria
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::internalLoad)
        );
        //criteria event linked to auto location
        disposeOn(DESTROY_VIEW, RxAutoCompleteTextView.itemClickEvents(autoLocation)
                .map(i -> cityAdapter.getRealItem(i.position()))
                .doOnNext(selected -> city = selected)
                .subscribe(index -> internalNotifyCriteriaUpdated())
        );

        // skip(1) ignores the initial text. Text changes that pass the Is::empty filter reset city
        // to null, then notify.
        disposeOn(DESTROY_VIEW, RxTextView.textChanges(autoLocation)
                .skip(1)
                .filter(Is::empty)
                .doOnNext(s -> city = null)
                .subscribe(index -> internalNotifyCriteriaUpdated())
        );
        // In flowNotify mode every change is emitted directly, so no explicit search button is
        // needed.
        searchButton.setVisibility(isFlowNotify() ? View.GONE : View.VISIBLE);

        disposeOn(DESTROY_VIEW, RxView.clicks(searchButton)
                .subscribe(publishValidate::onNext)
        );
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks the criteria sync status for the last account once (take(1)) and shows a snackbar
        // if a sync is running. The subscription is disposed on pause.
        disposeOn(PAUSE, RxSyncAdapter.statusChanges(new AccountHelper(getContext()).getLastAccount(),
                getContext().getString(R.string.authority_sync_criteria),
                ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(co -> {
                    if (ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE == co) {
                        Snackbar.make(scrollView, R.string.sync_criteria_active, Snackbar.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // Saves a full criteria snapshot built from the current views and fields, or the last
        // loaded criteria when the views are not bound.
        if (keyword != null) outState.putParcelable(STATE_CRITERIA, constructCriteria());
        else outState.putParcelable(STATE_CRITERIA, publishCriteria.getValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored; an OK result replaces the area and notifies.
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
            setArea(TakeAreaActivity.getPoints(data));
        }
    }

    /**
     * If the view exists, the criteria are applied to it on the main thread; otherwise they are
     * kept and applied when onCreateView subscribes.
     */
    public void load(CustomerSearchCriteria criteria) {
        publishCriteria.onNext(criteria);
    }

    /**
     * Empty text becomes null, so the builder never receives an empty keyword.
     */
    private String getKeyword() {
        String keyword = this.keyword.getText().toString();
        return TextUtils.isEmpty(keyword) ? null : keyword;
    }

    /**
     * Writes every criteria field into the views. flowNotify is cleared while this runs and its
     * earlier value is put back at the end; the view listeners still fire as values are set.
     */
    private void internalLoad(final CustomerSearchCriteria criteria) {
        boolean lastFlowNotify = flowNotify;
        flowNotify = false;

        keyword.setText(criteria.getKeyword());
        useFilter.setChecked(criteria.isUseFilter());

        setProductAgencies(criteria.getProductAgency());
        setProductFollowers(criteria.getProductFollower());
        setProductTypes(criteria.getProductType());
        setArea(criteria.getArea() != null ? new ArrayList<>(criteria.getArea()) : null);
        // Assigned after setArea, which can clear the location text that feeds the listener
        // resetting city.
        city = criteria.getCity();
        typeTransactSale.setChecked(criteria.isSaleType());
        typeTransactRent.setChecked(criteria.isRentType());
        price.setText(To.string(criteria.getPrice()));
        surface.setText(To.string(criteria.getSurface()));
        setContactType(criteria.getContactType());

        autoLocation.setText(criteria.getCity() != null ? criteria.getCity().getName() : null);
        // Counts 1 to 5 check the matching box, whose listener unchecks the previous one. Any
        // other count leaves the boxes as they are.
        if (criteria.getCountRoom() != null) {
            switch (criteria.getCountRoom()) {
                case 1:
                    getBox(R.id.room_1).setChecked(true);
                    break;
                case 2:
                    getBox(R.id.room_2).setChecked(true);
                    break;
                case 3:
                    getBox(R.id.room_3).setChecked(true);
                    break;
                case 4:
                    getBox(R.id.room_4).setChecked(true);
                    break;
                case 5:
                    getBox(R.id.room_5).setChecked(true);
                    break;
            }
        } else if (checkedButton != null) {
            // Unchecking fires the box's listener, which also clears checkedButton and notifies.
            getBox(checkedButton).setChecked(false);
            checkedButton = null;
        }
        flowNotify = lastFlowNotify;
    }

    /**
     * Looks the box up under getView(), so it works only while the view exists.
     */
    private CheckBox getBox(int id) {
        return ButterKnife.findById(getView(), id);
    }

    /**
     * constructCriteria reads the stored list rather than the view, so the field and the view are
     * updated together.
     */
    private void setProductTypes(List<CriteriaVal> productTypes) {
        this.selectedProductType = productTypes;
        productTypeView.setSelected(productTypes);
    }

    private void setProductFollowers(List<CriteriaVal> productFollowers) {
        this.selectedProductFollower = productFollowers;
        productFollowerView.setSelected(productFollowers);
    }

    private void setProductAgencies(List<CriteriaVal> productAgencies) {
        this.selectedProductAgency = productAgencies;
        productAgencyView.setSelected(productAgencies);
    }

    private void setContactType(List<CriteriaVal> contactTypes) {
        this.selectedContactType = contactTypes;
        contactTypeView.setSelected(contactTypes);
    }

    /**
     * Empty text gives null. Otherwise Float.parseFloat throws NumberFormatException on text it
     * cannot parse, such as "12,5".
     */
    @Nullable
    private Float getFloat(TextView editText) {
        String floatValue = editText.getText().toString();
        return !TextUtils.isEmpty(floatValue) ? Float.parseFloat(floatValue) : null;
    }

    private void internalNotifyCriteriaUpdated() {
        notifyCriteriaUpdated();
    }

    /**
     * Every notification rebuilds the whole criteria from the current state rather than sending
     * only what changed.
     */
    private void notifyCriteriaUpdated() {
        onCriteria.onNext(constructCriteria());
    }

    /**
     * Reads the bound views directly, so it must only run while they are bound;
     * onSaveInstanceState checks keyword for that reason.
     */
    private CustomerSearchCriteria constructCriteria() {
        Integer countRoom = null;

        // Maps the checked box id to a room count. Example: room_3 gives 3, and null gives no room
        // filter.
        if (checkedButton != null) {
            switch (checkedButton) {
                case R.id.room_1:
                    countRoom = 1;
                    break;
                case R.id.room_2:
                    countRoom = 2;
                    break;
                case R.id.room_3:
                    countRoom = 3;
                    break;
                case R.id.room_4:
                    countRoom = 4;
                    break;
                case R.id.room_5:
                    countRoom = 5;
                    break;
            }
        }

        return CustomerSearchCriteria
                .newBuilder()
                .keyword(getKeyword())
                .useFilter(useFilter.isChecked())
                .isRentType(typeTransactRent.isChecked())
                .isSaleType(typeTransactSale.isChecked())
                .contactType(selectedContactType)
                .price(getFloat(price))
                .room(countRoom)
                .surface(getFloat(surface))
                .productType(selectedProductType)
                .productFollower(selectedProductFollower)
                .productAgency(selectedProductAgency)
                .area(area)
                .city(city)
                .build();
    }

    /**
     * An existing area is passed to the drawing activity so it opens pre-filled; the result comes
     * back through onActivityResult.
     */
    @OnClick(R.id.draw)
    public void onDraw() {
        if (area != null) startActivityForResult(TakeAreaActivity.newIntent(getContext(), area), REQUEST_AREA);
        else startActivityForResult(TakeAreaActivity.newIntent(getContext()), REQUEST_AREA);
    }

    private void setArea(@Nullable ArrayList<LatLng> area) {
        this.area = area;
        // A drawn area clears the typed location text, which through its listener can also clear
        // city.
        if (this.area != null) {
            eraseDrawContainer.setVisibility(View.VISIBLE);
            autoLocation.setText(null);
        } else {
            eraseDrawContainer.setVisibility(View.GONE);
        }
        internalNotifyCriteriaUpdated();
    }

    @OnClick(R.id.erase_draw)
    public void onEraseDraw() {
        setArea(null);
    }

    public boolean isFlowNotify() {
        return flowNotify;
    }

    /**
     * May be called before the view exists; the null check skips the button then, and onCreateView
     * applies its visibility later.
     */
    public void setFlowNotify(boolean flowNotify) {
        this.flowNotify = flowNotify;
        if (searchButton != null) {
            searchButton.setVisibility(flowNotify ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Emits a criteria for every change, whatever flowNotify is.
     */
    public Observable<CustomerSearchCriteria> onCriteria() {
        return onCriteria.toObservable();
    }

    /**
     * flowNotify is read once, when this is called; changing it later does not switch a stream
     * already returned.
     */
    public Observable<CustomerSearchCriteria> onCriteriaSelected() {
        if (isFlowNotify()) return onCriteria();
        else return RxUtil.joinEventStream(onCriteria(),
                publishValidate.toObservable());
    }
}
