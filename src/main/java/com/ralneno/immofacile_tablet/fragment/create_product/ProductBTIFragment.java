/*
 * Shows an editable list of BTI questions and keeps the user's answers across recreation. The
 * answers are a string-to-string map taken from the arguments on first creation or from the saved
 * state afterwards. The question set comes from the shared cache stream. Each change made in the
 * adapter is forwarded to whatever BTIView.Listener the host has set.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.BTIAdapter;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.view.BTIView;

import java.util.HashMap;

public class ProductBTIFragment extends BaseFragment {

    /**
     * The same key is used for the initial answers in the arguments and for the current answers in
     * the saved state, so onCreate reads both sources the same way.
     */
    private static final String ARG_LIST = "bti_list";

    @BindView(R.id.recycler) RecyclerView recyclerView;

    private BTIView.Listener listener;

    private BTIAdapter adapter = new BTIAdapter();

    public static ProductBTIFragment newInstance(HashMap<String, String> btiList) {
        ProductBTIFragment fragment = new ProductBTIFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_LIST, btiList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is read when each change fires, not when the fragment is created, so a host
        // may call setListener after onCreate; until then, changes are dropped.
        adapter.setListener((id, selected) -> {
            if(listener != null) {
                listener.onUpdated(id, selected);
            }
        });
        // Every emission of cached data replaces the questions in the adapter; the subscription
        // ends in onDestroy.
        disposeOn(DESTROY, CacheManager.getInstance(getOwner()).data().subscribe(cacheServices -> adapter.setQuestion(cacheServices.getBtis())));
        if(savedInstanceState == null) {
            adapter.setResponse((HashMap<String, String>) getArguments().getSerializable(ARG_LIST));
        } else {
            adapter.setResponse((HashMap<String, String>) savedInstanceState.getSerializable(ARG_LIST));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_bti, container, false);
        butterBind(view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's current answers are saved, not the original arguments, so edits survive
        // rotation and process recreation.
        outState.putSerializable(ARG_LIST, adapter.getResponse());
    }

    public BTIView.Listener getListener() {
        return listener;
    }

    public void setListener(BTIView.Listener listener) {
        this.listener = listener;
    }
}
