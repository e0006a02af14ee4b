/*
 * Manages the list of lots (child products) that belong to the product the host is editing. A lot
 * is added by choosing a category, creating a draft lot under the host's product and opening it in
 * the product editor; tapping a lot opens the editor for that lot. Results return through
 * onActivityResult and replace the entry at editPosition. The list can be reordered by long-press
 * drag. Every adapter change is reported to the Listener, and the list and the edit index are kept
 * in the saved state.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.activity.product.ChooseCategoryActivity;
import com.ralneno.immofacile_tablet.activity.product.CreateProductActivity;
import com.ralneno.immofacile_tablet.adapter.FormProductAdapter;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.util.SimpleDataObserver;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import icepick.Icepick;
import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class ProductLotFragment extends BaseFragment {

    private static final String ARG_LIST = "product_list";

    /**
     * Distinct request codes let onActivityResult tell a category choice apart from a finished
     * edit.
     */
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_UPDATE = 3;

    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.empty) TextView empty;

    /**
     * Index of the lot currently open in the editor, or -1 when none is open. It is kept in the
     * saved state so the result can still be placed after the fragment is recreated.
     */
    @State int editPosition = -1;

    private Listener listener;

    private FormProductAdapter adapter = new FormProductAdapter();

    public static ProductLotFragment newInstance() {
        return new ProductLotFragment();
    }

    public static ProductLotFragment newInstance(ArrayList<Bien> products) {
        ProductLotFragment fragment = new ProductLotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_LIST, products);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null) {
            Bundle bundle = getArguments();
            // newInstance() with no arguments yields no bundle, so the adapter then starts empty.
            if(bundle != null && bundle.containsKey(ARG_LIST)) {
                adapter.setAll(getArguments().getParcelableArrayList(ARG_LIST));
            }
        } else {
            // Icepick restores editPosition before the list itself is restored from the same
            // bundle.
            Icepick.restoreInstanceState(this, savedInstanceState);
            adapter.setAll(savedInstanceState.getParcelableArrayList(ARG_LIST));
        }

        // Any change to the adapter's data, including add, remove, move and set, pushes the full
        // list to the listener.
        adapter.registerAdapterDataObserver(new SimpleDataObserver(this::notifyUpdated));
        disposeOn(DESTROY, adapter.onSelect().subscribe(bien -> {
            Intent newIntent = CreateProductActivity.newIntent(getContext(), bien);
            // The position is looked up with indexOf, so it points at the first equal entry in the
            // list.
            editPosition = adapter.getList().indexOf(bien);
            startActivityForResult(BaseActivity.withOwner(newIntent, getOwner()), REQUEST_UPDATE);
        }));
        disposeOn(DESTROY, adapter.onDelete().subscribe(adapter::remove));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_lot, container, false);
        butterBind(view);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Only vertical drag is enabled, started by a long press; swiping is turned off entirely,
        // so onSwiped is never used.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                adapter.move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) { }
            @Override
            public boolean isLongPressDragEnabled() { return true; }
            @Override
            public boolean isItemViewSwipeEnabled() { return false; }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recycler);
        // This subscription touches the empty-state view, so it ends when the view is destroyed.
        // The placeholder shows only while the adapter has no items.
        disposeOn(DESTROY_VIEW, RxUtil.dataChanges(adapter).subscribe(cursor -> empty.setVisibility(cursor.isEmpty() ? View.VISIBLE : View.GONE)));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CATEGORY:
                if(resultCode == Activity.RESULT_OK) {
                    Category category = ChooseCategoryActivity.getCategory(data);
                    // The new draft lot is attached to the host's product, which needs the
                    // listener to be set. It is added before the editor opens so that editPosition
                    // can point at it.
                    DraftManager.getInstance(getOwner()).newLot(category, listener.getBien())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bien -> {
                                adapter.add(bien);
                                // An explicit notification is sent so the listener gets the list
                                // that includes the new lot.
                                notifyUpdated();
                                editPosition = adapter.getList().indexOf(bien);
                                Intent newIntent = CreateProductActivity.newIntent(getContext(), bien);
                                startActivityForResult(BaseActivity.withOwner(newIntent, getOwner()), REQUEST_UPDATE);
                            }, throwable -> Log.e("ProductLotFragment", "newLot failed", throwable));
                }
                break;
            case REQUEST_UPDATE:
                if(resultCode == Activity.RESULT_OK) {
                    Bien bien = CreateProductActivity.getProduct(data);
                    // The edited lot replaces the entry recorded when the editor was opened; the
                    // index is then reset so it cannot be reused.
                    adapter.set(editPosition, bien);
                    editPosition = -1;
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(ARG_LIST, adapter.getList());
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means later adapter changes reach no host, because notifyUpdated
        // checks for null.
        listener = null;
    }

    @OnClick(R.id.add)
    public void onAdd() {
        Intent newIntent = ChooseCategoryActivity.newIntent(getContext());
        startActivityForResult(BaseActivity.withOwner(newIntent, getOwner()), REQUEST_CATEGORY);
    }

    protected void notifyUpdated() {
        if(listener != null) {
            listener.onLotUpdated(adapter.getList());
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        Bien getBien();
        void onLotUpdated(ArrayList<Bien> products);
    }
}
