/*
 * Lists, in a four-column grid, the locally stored PDFs in one signature state and opens the
 * chosen one in SignatureActivity. The state and a mode flag come from the arguments. With
 * MODE_DELETE, the options menu offers an edit mode in which the selected documents are deleted
 * from the database and from the adapter. The list is reloaded from the database through
 * RxUtil.applyIOSchedulers in onStart, on swipe-to-refresh and on AllPdfUpdatedEvent, and a
 * successful download adds its PDF straight to the TO_SIGN list. The adapter lives as long as the
 * fragment, while click and data-change subscriptions are tied to the view.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.document.SignatureActivity;
import com.ralneno.immofacile_tablet.adapter.PdfAdapter;
import com.ralneno.immofacile_tablet.app.event.AllPdfUpdatedEvent;
import com.ralneno.immofacile_tablet.app.event.PdfDownloadEvent;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;

public class ChoosePDFFragment extends BaseFragment {

    private static final String ARG_STATE = "arg_state";
    private static final String ARG_MODE = "arg_mode";

    /**
     * A bit flag tested with a mask in onCreate, so other bits are ignored: mode 3 gives 3 & 1 =
     * 1, which makes the list deletable.
     */
    public static final int MODE_DELETE = 1;

    /**
     * Tags the SignatureActivity launch for a TO_SIGN document so onActivityResult can recognise
     * its return.
     */
    private static final int REQUEST_UPDATED = 23;

    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty) View empty;
    @BindView(R.id.empty_text) TextView emptyText;

    private SignatureState state;
    private PdfAdapter adapter;
    private boolean deletable;


    /**
     * Mode 0 sets no flag, so this list cannot be deleted from.
     */
    public static ChoosePDFFragment newInstance(@NonNull SignatureState state) {
        return newInstance(state, 0);
    }

    public static ChoosePDFFragment newInstance(@NonNull SignatureState state, int mode) {
        ChoosePDFFragment fragment = new ChoosePDFFragment();
        Bundle bundle = new Bundle();
        // The state is stored by ordinal, so reordering SignatureState's constants changes which
        // state a re-created fragment reads back.
        bundle.putInt(ARG_STATE, state.ordinal());
        bundle.putInt(ARG_MODE, mode);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = SignatureState.values()[getArguments().getInt(ARG_STATE)];
        adapter = new PdfAdapter();
        deletable = (getArguments().getInt(ARG_MODE) & MODE_DELETE) == MODE_DELETE;
        // Only delete-mode fragments add a menu, so edit and cancel never appear on the other
        // tabs.
        setHasOptionsMenu(deletable);

        // The registration lasts as long as the fragment and is undone in onDestroy; the onEvent
        // methods receive the PDF events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_choose_pdf, menu);

        // Edit and cancel are hidden on an empty list and replace each other as the mode toggles;
        // delete shows only in edit mode. Each mode or data change calls
        // supportInvalidateOptionsMenu so these rules are applied again.
        boolean isEditMode = adapter.isEditMode();
        menu.findItem(R.id.edit).setVisible(!adapter.isEmpty() && !isEditMode);
        menu.findItem(R.id.cancel).setVisible(!adapter.isEmpty() && isEditMode);
        menu.findItem(R.id.delete).setVisible(deletable && isEditMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                adapter.setEditMode(true);
                getActivity().supportInvalidateOptionsMenu();
                return true;
            case R.id.cancel:
                adapter.setEditMode(false);
                getActivity().supportInvalidateOptionsMenu();
                return true;
            case R.id.delete:
                onDeleteSelected();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads the list from the database; the subscription is passed to disposeOn
        // with DESTROY_VIEW, like the view subscriptions below.
        disposeOn(DESTROY_VIEW, loadPdf());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_pdf, container, false);
        butterBind(view);
        refreshLayout.setOnRefreshListener(() -> {
            // Requests an immediate document sync, with a notification only when offline, and then
            // reloads from the database, which is also the step that stops the refresh spinner.
            new SyncRequest.Builder().account(getOwnerAccount())
                    .type(SyncRequest.Type.DOCUMENT)
                    .shouldNotify(!Divers.isOnline(getContext()))
                    .forceInstant(true)
                    .build()
                    .sync();
            disposeOn(DESTROY_VIEW, loadPdf());
        });
        // Picks the empty-list text that matches this tab's state.
        switch (state) {
            case TO_SIGN:
                emptyText.setText(R.string.empty_doc_to_sign);
                break;
            case SIGNED_WAIT:
                emptyText.setText(R.string.empty_doc_wait);
                break;
            case SIGNED:
                emptyText.setText(R.string.empty_doc_sended);
                break;
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a TO_SIGN document opened through openPdf returns with this code. Unlike a refresh,
        // the sync it requests is not forced to run at once.
        if (requestCode == REQUEST_UPDATED && resultCode == Activity.RESULT_OK) {
            // document signed need update
            new SyncRequest.Builder().account(getOwnerAccount())
                    .type(SyncRequest.Type.DOCUMENT)
                    .shouldNotify(!Divers.isOnline(getContext()))
                    .build()
                    .sync();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setAdapter(adapter);
        // Four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Each click on an item opens that document.
        disposeOn(DESTROY_VIEW, adapter.listenClicked().subscribe(this::openPdf));

        // Every data change in the adapter toggles the empty view and rebuilds the menu, so edit
        // and cancel follow the list size.
        disposeOn(DESTROY_VIEW, RxUtil.dataChanges(adapter).subscribe((adapter1) -> {
            empty.setVisibility(adapter1.isEmpty() ? View.VISIBLE : View.GONE);
            getActivity().supportInvalidateOptionsMenu();
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(AllPdfUpdatedEvent event) {
        // Reloads the whole list for this state; the returned Disposable is not kept.
        loadPdf();
    }

    public void onEvent(PdfDownloadEvent event) {
        // Only the TO_SIGN list takes downloads, and only successful ones.
        if (state == SignatureState.TO_SIGN && event.isSuccess()) {
            adapter.add(event.getPdfEntity());
        }
    }

    private void onDeleteSelected() {
        // Each selected entity is deleted from the database first and then removed from the
        // adapter.
        for (PdfEntity entity : adapter.getSelected()) {
            pdfDBHelper().deleteDocument(entity);
            adapter.remove(entity);
        }
        // Once nothing is left, edit mode ends and the menu is rebuilt, so delete and cancel do
        // not stay visible over an empty list.
        if (adapter.isEmpty()) {
            adapter.setEditMode(false);
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    private void openPdf(PdfEntity entity) {
        Intent intent = SignatureActivity.newIntent(getContext(), state, entity.getId());
        // Only TO_SIGN documents are opened for a result, because only signing needs the sync that
        // onActivityResult requests.
        if (state == SignatureState.TO_SIGN) {
            startActivityForResult(intent, REQUEST_UPDATED);
        } else {
            startActivity(intent);
        }
    }

    private Disposable loadPdf() {
        // Reads the PDFs in this state, drops those with no local URI, and then, after
        // RxUtil.applyIOSchedulers, fills the adapter and stops the refresh spinner. The filter
        // skips the spinner step once refreshLayout has been cleared by unbinding.
        return Observable.just(state)
                .map(s -> pdfDBHelper().getPdfs(s))
                .doOnNext(pdfEntities -> {
                    // Removal goes through the iterator, so the list from getPdfs must be
                    // modifiable; removing through the list inside this loop would throw.
                    for (Iterator<PdfEntity> iter = pdfEntities.iterator(); iter.hasNext();) {
                        PdfEntity pdfEntity = iter.next();
                        if (pdfEntity.getUriLocal() == null) {
                            iter.remove();
                        }
                    }
                })
                .compose(RxUtil.applyIOSchedulers())
                .doOnNext(adapter::setAll)
                .filter(pdfEntities -> refreshLayout != null)
                .subscribe(pdfEntities -> refreshLayout.setRefreshing(false));
    }
}
