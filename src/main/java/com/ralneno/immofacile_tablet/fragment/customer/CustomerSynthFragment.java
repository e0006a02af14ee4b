/*
 * Shows one customer's details, and the layout that gets inflated decides between two modes. In
 * portrait there is no view pager; clicks on the three panels emit page numbers through
 * shouldOpen(). In landscape a ViewPager with matching tabs hosts the pages, and a map shows a
 * marker at the customer's position. Every customer() emission runs load, which refills the text
 * views and replaces the phone and email click handlers held in customerDisposable. The refresh
 * layout and a progress-versus-content switch follow the manager's refresh state.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.CustomerSynthPagerAdapter;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.fragment.util.MySupportMapFragment;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomerSynthFragment extends BaseFragment {

    /**
     * This key is shared by the creation arguments and the saved state.
     */
    private static final String ID = "id";
    /**
     * The pager position is stored only in landscape, and it is read only there.
     */
    private static final String PAGE = "page";


    /**
     * The PAGE_ values are also tab and pager indexes, so they must stay 0, 1 and 2 in the order
     * the tabs are added.
     */
    public static final int PAGE_SEARCH = 0;
    public static final int PAGE_OFFER = 1;
    public static final int PAGE_HISTORY = 2;


    @Nullable
    @BindView(R.id.search_panel) View searchPanel;

    @Nullable
    @BindView(R.id.offer_panel) View offerPanel;

    @Nullable
    @BindView(R.id.history_panel) View historyPanel;

    @Nullable
    @BindView(R.id.view_pager) ViewPager viewPager;

    @Nullable
    @BindView(R.id.tab_layout) TabLayout tabLayout;

    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.content) View contentView;
    @BindView(R.id.progress) View progressView;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;

    @BindView(R.id.image) ImageView icon;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.email_container) View emailContainer;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.phone_container) View phoneContainer;
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.origin) TextView origine;
    @BindView(R.id.relance) TextView relance;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.last_update) TextView lastUpdate;
    @BindView(R.id.follower) TextView follower;
    @BindView(R.id.agency) TextView agency;
    @BindView(R.id.accept_mail) TextView acceptMail;
    @BindView(R.id.comment) TextView comment;

    private CustomerManager customerManager;
    private CustomerSynthPagerAdapter adapter;
    /**
     * Holds just the click subscriptions made by the latest load, so they can be dropped before
     * the next load and when the view is destroyed.
     */
    private CompositeDisposable customerDisposable;
    /**
     * This is a publish processor, not a replay one, so a panel click reaches only subscribers
     * that were already subscribed to shouldOpen().
     */
    private PublishProcessor<Integer> openPanel;
    /**
     * Tracks the marker added for the last customer, so the next load can remove it and only one
     * customer marker stays on the map.
     */
    private Marker lastCustomerMarker;



    public CustomerSynthFragment() {
        customerDisposable = new CompositeDisposable();
        openPanel = PublishProcessor.create();
    }


    public static CustomerSynthFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong(ID, id);

        CustomerSynthFragment fragment = new CustomerSynthFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Landscape uses the page to choose the first visible tab. Without it, getInt(PAGE, 0) opens
     * PAGE_SEARCH.
     */
    public static CustomerSynthFragment newInstance(long id, @Page int page) {
        Bundle args = new Bundle();
        args.putLong(ID, id);
        args.putInt(PAGE, page);

        CustomerSynthFragment fragment = new CustomerSynthFragment();
        fragment.setArguments(args);
        return fragment;
    }






    // =============================================================================================
    // LIFECYCLE
    // =============================================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated fragment reads the id from onSaveInstanceState, and a new one reads it from
        // newInstance.
        long customerId = savedInstanceState == null
                ? getArguments().getLong(ID)
                : savedInstanceState.getLong(ID);

        customerManager = CustomerManager.getInstance(getOwner(), customerId);
        // The pager adapter uses the child fragment manager and the same customer id, so its pages
        // belong to this customer.
        adapter = new CustomerSynthPagerAdapter(getChildFragmentManager(), customerId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_synth, container, false);
        butterBind(view);

        // PORTRAIT
        if (!isLand()) {
            // isLand checks for a view pager in the layout just inflated, so it is valid only
            // after butterBind.
            onCreateViewPortrait(savedInstanceState);
        }
        // LAND
        else {
            onCreateViewLanding(savedInstanceState);
        }


        // MANAGE REFRESH
        disposeOn(DESTROY_VIEW, customerManager.bindRefreshLayout(refreshLayout));
        // Refresh state switches between the progress view and the content.
        disposeOn(DESTROY_VIEW, customerManager.inRefresh()
                .subscribe(this::showProgress));


        // LOAD DATA
        disposeOn(DESTROY_VIEW, customerManager.customer()
                .subscribe(this::load));

        return view;
    }

    private void onCreateViewPortrait(Bundle savedInstanceState) {

        // Each panel click is turned into its PAGE_ constant and forwarded to openPanel.
        // RxView.clicks needs the three panels, which the portrait layout must provide.
        disposeOn(DESTROY_VIEW, Observable.merge(
                RxView.clicks(searchPanel).map(v -> PAGE_SEARCH),
                RxView.clicks(offerPanel).map(v -> PAGE_OFFER),
                RxView.clicks(historyPanel).map(v -> PAGE_HISTORY))
                .subscribe(openPanel::onNext));

    }

    private void onCreateViewLanding(Bundle savedInstanceState) {
        // If the device rotates from portrait, the saved state exists but holds no PAGE, because
        // only landscape saves it. getInt then returns 0, so the pager opens on PAGE_SEARCH.
        int startPage = savedInstanceState == null
                ? getArguments().getInt(PAGE, 0)
                : savedInstanceState.getInt(PAGE);

        viewPager.setAdapter(adapter);

        // Tabs must stay in PAGE_ order (request, offer, history). The two listeners keep tab
        // selection and pager position in step both ways, so the start page is set after them.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.request));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.offer));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.history));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.setCurrentItem(startPage);

        MySupportMapFragment mapFragment = (MySupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // While the map is touched, the scroll view is told not to intercept touch events, so
        // drags pan the map instead of scrolling the page.
        mapFragment.onTouch().subscribe(motionEvent ->
                scrollView.requestDisallowInterceptTouchEvent(true));

        // Once the map is ready, it is passed to AddressUtil::moveCenterCountry before any
        // customer marker is added.
        mapFragment.getMapAsync(AddressUtil::moveCenterCountry);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ID, customerManager.getId());
        if (isLand()) {
            outState.putInt(PAGE, viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the phone and email click subscriptions that load attached to the views of this
        // destroyed hierarchy.
        customerDisposable.clear();
    }

    private void showProgress(boolean b) {
        progressView.setVisibility(b ? View.VISIBLE : View.GONE);
        // Unlike the list fragments, this one hides the content while a refresh is in progress.
        contentView.setVisibility(b ? View.GONE : View.VISIBLE);
    }





    private boolean isLand() {
        // This check throws if the view has not been created yet, because the answer depends on
        // which layout is bound.
        if (contentView == null) {
            throw new IllegalStateException("View not created");
        }

        return viewPager != null;
    }


    private void load(Customer customer) {
        // Clearing first stops click subscriptions from piling up when the customer is emitted
        // again. Without it, one tap could fire call or sentMail several times.
        customerDisposable.clear();
        LocalCustomerViewModel localCustomerViewModel = new LocalCustomerViewModel(
                getContext(), criteriaDBHelper(), customer);

        name.setText(localCustomerViewModel.title());
        icon.setImageResource(localCustomerViewModel.icon());
        email.setText(localCustomerViewModel.email());
        phone.setText(localCustomerViewModel.phone());
        origine.setText(localCustomerViewModel.origine());
        status.setText(localCustomerViewModel.contactType());
        lastUpdate.setText(localCustomerViewModel.lastUpdate());
        relance.setText(localCustomerViewModel.relance());
        follower.setText(localCustomerViewModel.followedBy());
        agency.setText(localCustomerViewModel.manufacturer());
        acceptMail.setText(localCustomerViewModel.acceptMail());
        comment.setText(localCustomerViewModel.comment());

        // The phone row responds to clicks only when the formatted phone text is non-empty.
        if (!TextUtils.isEmpty(localCustomerViewModel.phone())) {
            customerDisposable.add(RxView.clicks(phoneContainer)
                    .subscribe(o -> call(customer)));
        }

        if (!TextUtils.isEmpty(localCustomerViewModel.email())) {
            customerDisposable.add(RxView.clicks(emailContainer)
                    .subscribe(o -> sentMail(customer)));
        }

        if (isLand()) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment))
                    .getMapAsync(googleMap -> {
                        // The previous marker is removed first, so a second load for the same
                        // fragment moves the marker instead of adding another one.
                        if (lastCustomerMarker != null) {
                            lastCustomerMarker.remove();
                        }

                        LatLng customerPosition = new LatLng(
                                customer.getLatitude(), customer.getLongitude());
                        lastCustomerMarker = googleMap.addMarker(
                                new MarkerOptions().position(customerPosition)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_person)));

                        // The camera zooms to the customer's position using the zoom level from
                        // ConfigPreference.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                                customerPosition,
                                ConfigPreference.get(getOwner()).zoomReference());
                        googleMap.animateCamera(cameraUpdate);
                    });
        }
    }



    private void call(Customer customer) {
        Divers.callNumber(getContext(), customer.getPhone());
    }

    private void sentMail(Customer customer) {
        Divers.mailTo(getContext(), customer.getEmail());
    }

    /**
     * Emits PAGE_SEARCH, PAGE_OFFER or PAGE_HISTORY when the matching portrait panel is clicked;
     * nothing is emitted in landscape.
     */
    public Observable<Integer> shouldOpen() {
        return openPanel.toObservable();
    }



    // =============================================================================================
    // DIVERS
    // =============================================================================================


    @IntDef(value = {PAGE_SEARCH, PAGE_OFFER, PAGE_HISTORY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Page {}

}
