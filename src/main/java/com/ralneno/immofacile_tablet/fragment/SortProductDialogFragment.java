/*
 * Bottom-sheet dialog for choosing a product sort. The sort given to setSort and the net-vendeur
 * default from the last account's configuration are pushed into a SortProductView. Each sort the
 * view emits is relayed through a PublishProcessor, exposed as an Observable by onSort. Swiping
 * the sheet fully hidden dismisses the fragment. onStart and onStop report to the New Relic
 * gesture observer.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.view.SortProductView;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.gestures.GestureObserver;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

@Instrumented
public class SortProductDialogFragment extends BottomSheetDialogFragment implements TraceFieldInterface {

    public Trace _nr_trace;
    /**
     * Lives as long as the fragment instance. Being a PublishProcessor, it delivers only the sorts
     * emitted after a subscriber attaches.
     */
    private PublishProcessor<ProductSort> onSort = PublishProcessor.create();
    private ProductSort sort;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated without a parent because the dialog supplies the container when the content
        // view is set.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sort_product_dialog, null);
        dialog.setContentView(contentView);
        SortProductView sortView = ButterKnife.findById(contentView, R.id.sort);
        sortView.setNetVendeur(ConfigPreference.get(new AccountHelper().getLastAccount()).defaultNetVendeur());
        // The view receives whatever sort setSort stored before the dialog was built, or null if
        // it was never called.
        sortView.setSort(sort);
        sortView.onSort().subscribe(onSort::onNext);
        // The content's parent must use CoordinatorLayout params for this cast, as in the
        // bottom-sheet dialog's layout. The behavior is then checked before it is used as a
        // BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Without this, a sheet dragged to hidden would leave the dialog fragment
                    // showing nothing while still being attached.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    /**
     * Subscribe before the user picks a sort, since earlier selections are not replayed.
     */
    public Observable<ProductSort> onSort() {
        return onSort.toObservable();
    }

    public ProductSort getSort() {
        return sort;
    }

    public void setSort(ProductSort sort) {
        this.sort = sort;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop are mirrored so the gesture observer sees a matching pair of calls.
        GestureObserver.getInstance().onActivityOrFragmentStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GestureObserver.getInstance().onActivityOrFragmentStopped(this);
    }

}
