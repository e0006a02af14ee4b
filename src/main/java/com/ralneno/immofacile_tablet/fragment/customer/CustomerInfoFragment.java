/*
 * Shows one customer's details as a group of forms in a scroll view, with a bottom sheet laid over
 * it. The customer id comes from the arguments or saved state and picks a CustomerManager; each
 * customer it emits rebuilds a view model and rebinds every form. The sheet's peek height and the
 * scroll view's bottom margin both follow the height of a peek view, so the collapsed sheet does
 * not cover the forms. An indicator icon follows the sheet's collapsed or expanded state.
 * scrollTop reports whether the scroll view is at its top, using a different event source on older
 * platform versions.
 */
package com.ralneno.immofacile_tablet.fragment.customer;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.ralneno.immofacile_tablet.view.FormView;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

public class CustomerInfoFragment extends BaseFragment {
    @BindView(R.id.progress)
    View                              progressView;
    @BindView(R.id.empty)
    View                              empty;
    /**
     * Not bound by annotation: it is set to the scroll view in onCreateView and cleared in
     * onDestroyView.
     */
    View                              contentView;
    @BindView(R.id.scroll_view)
    ScrollView                        scrollView;
    @BindView(R.id.expand_indicator)
    ImageView                         expandIndicator;
    @BindView(R.id.follow)
    FormView                          followForm;
    @BindView(R.id.finance)
    FormView                          financeForm;
    @BindView(R.id.project)
    FormView                          projectForm;
    @BindView(R.id.internet)
    FormView                          internetForm;
    @BindView(R.id.contact_information)
    FormView                          contactInformation;
    @BindView(R.id.civil_status)
    FormView                          civilStatus;

    private BottomSheetBehavior sheetBehavior;
    /**
     * Replays only the latest at-top flag to new scrollTop subscribers.
     */
    private ReplayProcessor<Boolean> publishScrollTop = ReplayProcessor.createWithSize(1);

    private CustomerManager customerManager;
    private static final String ID = "id";

    public static CustomerInfoFragment newInstance(long id) {
        CustomerInfoFragment self = new CustomerInfoFragment();
        Bundle args = new Bundle();
        args.putLong(ID, id);
        self.setArguments(args);
        return self;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = savedInstanceState == null ? getArguments().getLong(ID) : savedInstanceState.getLong(ID);
        customerManager = CustomerManager.getInstance(getOwner(), id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_info, container, false);
        butterBind(view);

        // Aliasing the scroll view here makes showContent toggle the forms' scroll view.
        contentView = scrollView;

        // Each emitted customer triggers load, so a refreshed customer rebinds all forms.
        disposeOn(DESTROY_VIEW,
                customerManager
                        .customer()
                        .subscribe(this::load)
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            disposeOn(DESTROY_VIEW, RxView
                    .scrollChangeEvents(scrollView)
                    .map(event -> scrollView.getScrollY() == 0)
                    .subscribe(publishScrollTop::onNext)
            );
        } else {
            // scroll change events need API 23, so check the scroll position on touch instead
            RxView
                    .touches(scrollView, event -> false)
                    .subscribe(event -> publishScrollTop.onNext(scrollView.getScrollY() == 0));
        }

        // A constant true: the empty view stays hidden, and content is shown exactly while no
        // refresh is running, so inRefresh true hides the forms and shows progress.
        Observable<Boolean> loaded = Observable.just(true);
        disposeOn(DESTROY_VIEW,
                customerManager
                        .inRefresh()
                        .subscribe(this::showProgress)
        );
        disposeOn(DESTROY_VIEW, loaded.map(present -> !present).startWith(false).subscribe(this::showEmpty));
        disposeOn(DESTROY_VIEW, Observable.combineLatest(
                        loaded,
                        customerManager.inRefresh(),
                        (loadedValue, inRefresh) -> loadedValue && !inRefresh)
                  .subscribe(this::showContent)
        );
        View sheetPeek = ButterKnife.findById(view, R.id.sheet_peek);
        sheetBehavior = BottomSheetBehavior.from(ButterKnife.findById(view, R.id.bottom_sheet));

        // On each layout of the peek view, its height becomes the sheet's peek height and the
        // scroll view's bottom margin; with a 120-pixel peek view, the last 120 pixels above the
        // bottom stay free for the collapsed sheet.
        disposeOn(DESTROY_VIEW,
                RxView
                        .layoutChanges(sheetPeek)
                        .subscribe(nothing -> {
                            sheetBehavior.setPeekHeight(sheetPeek.getHeight());
                            // Fresh MATCH_PARENT params replace the scroll view's old ones, so
                            // only the bottom margin is carried over.
                            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            params.bottomMargin = sheetPeek.getHeight();
                            scrollView.setLayoutParams(params);
                            scrollView.requestLayout();
                        })
        );
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Other states, such as dragging or settling, leave the icon unchanged.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        onCollapsed();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        onExpanded();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The starting icon is the collapsed one, as the sheet is taken to start collapsed.
        expandIndicator.setImageResource(R.drawable.ic_expand_less_black_24dp);

        return view;
    }

    private void onCollapsed() {
        expandIndicator.setImageResource(R.drawable.ic_expand_less_black_24dp);
    }

    private void onExpanded() {
        expandIndicator.setImageResource(R.drawable.ic_expand_more_black_24dp);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder does not clear this field, so it is cleared here to keep the fragment from
        // holding the old view.
        contentView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ID, customerManager.getId());
    }

    private void load(Customer customer) {
        // A new view model is built for each emitted customer, using the criteria database helper.
        LocalCustomerViewModel model = new LocalCustomerViewModel(getContext(), criteriaDBHelper(), customer);
        followForm.bind(model.followModel());
        financeForm.bind(model.financeModel());
        internetForm.bind(model.internetModel());
        contactInformation.bind(model.contactInformationModel());
        civilStatus.bind(model.civilStatusModel());

        // The project form is shown only when the model has a project; otherwise it is hidden and
        // keeps whatever it was last bound to.
        if(model.hasProject()) {
            projectForm.bind(model.projectModel());
            projectForm.setVisibility(View.VISIBLE);
        } else {
            projectForm.setVisibility(View.GONE);
        }
    }

    public Observable<Boolean> scrollTop() {
        return publishScrollTop.toObservable();
    }

    private void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    private void showEmpty(boolean show) {
        empty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showContent(boolean show) {
        contentView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
