/*
 * Edits the criteria of the product supplied by the host activity, using one of two layouts. If
 * the inflated layout has a single full list, it becomes an expandable list of criteria. Otherwise
 * a header list of main criteria drives a detail list that shows the children of the selected
 * header. Changes from either adapter are reported through DetailsListener.notifyProductUpdated. A
 * replayed transaction status, together with a configuration flag, decides whether mandate-related
 * criteria are blocked.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.CritereAdapter;
import com.ralneno.immofacile_tablet.adapter.FullCritereAdapter;
import com.ralneno.immofacile_tablet.adapter.ListItemAdapter;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.Delimiters;
import com.google.common.base.Optional;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;

public class ProductDetailFragment extends BaseFragment {

    /**
     * Bundle key for the list of criterion identifiers, used both in the arguments and in the
     * saved state.
     */
    private static final String CRITARY = "critaries";

    // Header/detail pair and full list are alternative layouts; only one is present
    @Nullable @BindView(R.id.recycler_detail) RecyclerView recyclerDetail;
    @Nullable @BindView(R.id.listDetails) RecyclerView recyclerHeader;
    @Nullable @BindView(R.id.recycler) RecyclerView recyclerFull;

    private DetailsListener listener;

    private CritereAdapter adapterDetail = new CritereAdapter();
    private ListItemAdapter adapterHeader = new ListItemAdapter();
    private FullCritereAdapter adapterFull = new FullCritereAdapter();

    /**
     * Holds only the latest status and replays it to new subscribers. An absent value means no
     * status is known, and the blocking rule treats that the same as "EnCours".
     */
    private ReplayProcessor<Optional<String>> transactionStatus = ReplayProcessor.createWithSize(1);
    /**
     * Identifiers passed to getMainCriteres to choose which main criteria are shown; this list is
     * also what gets saved in onSaveInstanceState.
     */
    private ArrayList<String> availableCritary;

    public static ProductDetailFragment newInstance() {
            return newInstance(new ArrayList<>());
    }

    public static ProductDetailFragment newInstance(ArrayList<String> criteres) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(CRITARY, criteres);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Seeds an absent status so the blocking mapping emits at once, even before any
        // setTransactionStatus call. The check stops a replayed value from being overwritten.
        if(!transactionStatus.hasValue()) {
            transactionStatus.onNext(Optional.absent());
        }

        // Blocking is on only when the mandate register is enabled and the status is absent or
        // exactly "EnCours". For example, with the flag on, null gives true, "EnCours" gives true
        // and any other string gives false.
        disposeOn(DESTROY, transactionStatus.map(status -> ConfigPreference.get(getOwner()).isRegistreMandatUsed() && (!status.isPresent() || "EnCours".equals(status.get()))).subscribe(adapterDetail::setBlockMandat));

        // Requires the host to implement DetailsListener and onAttach to have run, because the
        // product is read from it here.
        adapterDetail.setBien(listener.getBien());
        adapterFull.setBien(listener.getBien());

        // Choosing a header reloads the detail list with that criterion's children.
        disposeOn(DESTROY, adapterHeader.onSelect().subscribe(this::loadDataDetails));
        disposeOn(DESTROY, adapterDetail.onCritere().subscribe(critere -> listener.notifyProductUpdated()));
        disposeOn(DESTROY, adapterFull.onUpdate().subscribe(critere -> listener.notifyProductUpdated()));

        disposeOn(DESTROY, CacheManager.getInstance(getOwner()).data()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheServices -> adapterDetail.setMandatory(cacheServices.getCriteresMandatory())));
    }

    @Override
    public void onDestroyView() {
        // The wrapping adapter is detached from the view first and then released, so the list no
        // longer holds the expandable wrapper once it is freed.
        if (recyclerFull != null) {
            RecyclerView.Adapter wrapped = recyclerFull.getAdapter();
            recyclerFull.setAdapter(null);
            WrapperAdapterUtils.releaseAll(wrapped);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details, container, false);
        butterBind(view);

        // Which layout was inflated decides the setup: a bound full list means expandable mode,
        // otherwise both the header list and the detail list are expected.
        if(recyclerFull != null) {
            final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
            animator.setSupportsChangeAnimations(false);
            // It starts with no saved expansion state, so groups open in their default state each
            // time the view is created.
            final RecyclerViewExpandableItemManager expandableMgr = new RecyclerViewExpandableItemManager(null);
            recyclerFull.setLayoutManager(new LinearLayoutManager(getContext()));
            // The full adapter is wrapped so its groups can expand and collapse inside the plain
            // RecyclerView.
            recyclerFull.setAdapter(expandableMgr.createWrappedAdapter(adapterFull));
            recyclerFull.setItemAnimator(animator);
            expandableMgr.attachRecyclerView(recyclerFull);
        } else {
            recyclerHeader.addItemDecoration(new SimpleListDividerDecorator(Delimiters.getHWhite(getContext()), false));
            recyclerDetail.addItemDecoration(new SimpleListDividerDecorator(Delimiters.getHGray(getContext()), false));
            recyclerHeader.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerHeader.setAdapter(adapterHeader);
            recyclerDetail.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerDetail.setAdapter(adapterDetail);
        }

        if(savedInstanceState == null) {
            // This runs after butterBind because setAvailableCritary checks recyclerFull to choose
            // which adapter it fills.
            setAvailableCritary(getArguments().getStringArrayList(CRITARY));
        } else {
            setAvailableCritary(savedInstanceState.getStringArrayList(CRITARY));
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement DetailsListener leaves listener null.
            listener = (DetailsListener)context;
        } catch (ClassCastException ignored) {}
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(CRITARY, availableCritary);
    }

    public void loadDataDetails(@Nullable Critere critere) {
        // A null criterion clears the detail list instead of showing stale children.
        if(critere != null) {
            adapterDetail.setAll(critere.getEnfant());
        } else {
            adapterDetail.clear();
        }
    }

    public void setAvailableCritary(ArrayList<String> availableCritarys) {
        this.availableCritary = availableCritarys;
        // Each cache emission rebuilds the main criteria from the stored identifiers on the main
        // thread, filling the full adapter or the header adapter depending on the layout.
        CacheManager.getInstance(getOwner()).data().observeOn(AndroidSchedulers.mainThread()).subscribe(cacheServices -> {
            if(recyclerFull != null) {
                adapterFull.setCritere(cacheServices.getMainCriteres(availableCritary));
            } else {
                adapterHeader.setAll(cacheServices.getMainCriteres(availableCritary));
                // In the header layout the first entry is preselected when there is at least one
                // entry; with none, nothing is selected.
                if (!adapterHeader.isEmpty()) {
                    adapterHeader.setSelection(0);
                }
            }
        });
    }

    public void setTransactionStatus(@Nullable String transactionStatus) {
        // Null becomes an absent value, which counts as no known status when deciding whether to
        // block.
        this.transactionStatus.onNext(Optional.fromNullable(transactionStatus));
    }

    public interface DetailsListener {
        Bien getBien();
        void notifyProductUpdated();
    }
}
