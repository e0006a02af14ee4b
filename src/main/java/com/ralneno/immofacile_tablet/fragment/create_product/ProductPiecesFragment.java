/*
 * Lets the user build the list of rooms (Piece objects) for a product. Four spinners and three
 * text fields fill one working Piece, and the add button copies it into a FormRoomAdapter shown in
 * a RecyclerView that supports drag, swipe and delete. Spinner choices come from CacheManager
 * data, and each list starts with a "choose" placeholder that clears the matching Piece fields.
 * The list is read from the arguments on first creation and from the saved state afterwards, and
 * is saved back under the same key. Each later adapter data change sends the whole list to the
 * registered Listener. Views are bound in onCreateView before loadPieceLayout subscribes to them
 * in onViewCreated.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.FormRoomAdapter;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.Piece;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.SimpleDataObserver;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class ProductPiecesFragment extends BaseFragment {

    /**
     * Key shared by the newInstance arguments and onSaveInstanceState, so onCreate reads the
     * initial list and the restored list the same way.
     */
    private static final String ARG_LIST = "product_list";

    //region Spinner
    private ArrayAdapter<CValue> adapterType;
    private ArrayAdapter<CValue> adapterExpo;
    private ArrayAdapter<CValue> adapterSol;
    private ArrayAdapter<CValue> adapterVue;
    //endregion
    //params
    private Piece piece = new Piece();
    private Listener listener;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    TextView empty;
    private FormRoomAdapter adapter;

    /**
     * Optional view. When the layout has neither label, onCreateView switches the adapter to its
     * new style and loadPieceLayout leaves the sol and vue spinners' visibility unchanged.
     */
    @Nullable
    @BindView(R.id.sol_text)
    TextView solText;
    @Nullable
    @BindView(R.id.vue_text)
    TextView vueText;
    @BindView(R.id.spinner_sol)
    Spinner spinnerSol;
    @BindView(R.id.spinner_vue)
    Spinner spinnerVue;
    @BindView(R.id.list_type_piece)
    Spinner spinnerType;
    @BindView(R.id.list_expo)
    Spinner spinnerExpo;
    @BindView(R.id.edit_niv)
    EditText piece_niveau;
    @BindView(R.id.edit_surface)
    EditText piece_surface;
    @BindView(R.id.edit_comment)
    EditText piece_commentaires;
    @BindView(R.id.add)
    FloatingActionButton addRoom;

    /**
     * These managers and the wrapped adapter live from onCreateView to onDestroyView, where each
     * is released and set to null.
     */
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerViewSwipeManager recyclerViewSwipeManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerView.Adapter mWrappedAdapter;


    public ProductPiecesFragment() {
        // Required empty public constructor
    }

    public static ProductPiecesFragment newInstance() {
        return new ProductPiecesFragment();
    }

    /**
     * Passes the initial rooms through the arguments; onCreate reads them only when there is no
     * saved state.
     */
    public static ProductPiecesFragment newInstance(ArrayList<Piece> list) {
        ProductPiecesFragment fragment = new ProductPiecesFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are created before any view exists, so the cache subscription can fill them
        // even while no spinner is attached.
        adapterType = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterExpo = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterSol = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapterVue = Divers.constructDefaultCVSpinnerAdapter(getContext());
        adapter = new FormRoomAdapter();
        // The sol flag from the configuration also goes to the adapter, matching whichever of the
        // sol or vue spinner loadPieceLayout shows.
        adapter.setSol(ConfigPreference.get(getOwner()).isRoomUseSol());
        // Each cache emission refills all four spinner adapters on the main thread; the
        // subscription lasts until onDestroy.
        disposeOn(DESTROY, CacheManager.getInstance(getOwner())
                .data()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheServices -> {
                    setData(adapterType, cacheServices.getNoms());
                    setData(adapterExpo, cacheServices.getExpositions());
                    setData(adapterSol, cacheServices.getSols());
                    setData(adapterVue, cacheServices.getVues());
                }));

        // Saved state takes precedence over the arguments, so rooms added or removed before a
        // recreation are not replaced by the initial list.
        if (savedInstanceState == null) {
            if (getArguments() != null && getArguments().containsKey(ARG_LIST))
                adapter.setAll(getArguments().getParcelableArrayList(ARG_LIST));
        } else {
            adapter.setAll(savedInstanceState.getParcelableArrayList(ARG_LIST));
        }
        // The observer is registered after setAll, so loading the initial list does not reach the
        // listener; later adapter changes reach notifyUpdated through SimpleDataObserver.
        adapter.registerAdapterDataObserver(new SimpleDataObserver(this::notifyUpdated));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_product_pieces, container, false);
        butterBind(layout);

        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);

        spinnerType.setAdapter(adapterType);
        spinnerExpo.setAdapter(adapterExpo);
        spinnerVue.setAdapter(adapterVue);
        spinnerSol.setAdapter(adapterSol);
        // The new style is chosen only when both optional labels are null, meaning the inflated
        // layout has neither.
        adapter.setNewStyle(vueText == null && solText == null);

        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while a swipe or drag animation is running.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        recyclerViewSwipeManager = new RecyclerViewSwipeManager();
        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        // Item change notifications are not animated by the swipe-dismiss animator.
        animator.setSupportsChangeAnimations(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The drag-drop manager wraps the raw adapter and the swipe manager wraps that result, so
        // the recycler receives the outermost wrapper. onDestroyView releases this whole chain.
        mWrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(adapter));
        recycler.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        recycler.setItemAnimator(animator);


        // The guard is attached before the swipe and drag managers so it can intercept touches
        // ahead of them.
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(recycler);
        recyclerViewSwipeManager.attachRecyclerView(recycler);
        mRecyclerViewDragDropManager.attachRecyclerView(recycler);

        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPieceLayout();
        // A deleted room shows a short snackbar whose cancel action adds that same room back. This
        // subscription and the empty-view one both end at onDestroyView.
        disposeOn(DESTROY_VIEW, adapter.onDelete()
                .subscribe(piece -> {
                    Snackbar snackbar = Snackbar.make(getView(), R.string.deleted, Snackbar.LENGTH_SHORT);
                    snackbar.setAction(R.string.cancel, v -> adapter.add(piece));
                    snackbar.show();
                }));
        // Keeps the empty label in step with the adapter after the initial visibility set in
        // onCreateView.
        disposeOn(DESTROY_VIEW, RxUtil.emptyViewVisibility(adapter).subscribe(empty::setVisibility));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any drag in progress so it does not continue while the fragment is paused.
        mRecyclerViewDragDropManager.cancelDrag();
    }

    @Override
    public void onDestroyView() {
        // Each release is guarded and followed by a null assignment, so the step does nothing for
        // a field that is already null. The recycler drops its adapter before WrapperAdapterUtils
        // releases the wrapper chain.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }
        if (recyclerViewSwipeManager != null) {
            recyclerViewSwipeManager.release();
            recyclerViewSwipeManager = null;
        }
        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }
        if (recycler != null) {
            recycler.setItemAnimator(null);
            recycler.setAdapter(null);
        }
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current rooms under ARG_LIST, the key onCreate reads back.
        outState.putParcelableArrayList(ARG_LIST, adapter.getList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so notifyUpdated no longer calls back into the host after destruction.
        listener = null;
    }

    public void loadPieceLayout() {
        // Sol and vue are exclusive. With the sol option on, the sol label and spinner become
        // visible; otherwise the vue ones do. Each is shown only when its label exists in the
        // layout.
        if (solText != null && ConfigPreference.get(getOwner()).isRoomUseSol()) {
            solText.setVisibility(View.VISIBLE);
            spinnerSol.setVisibility(View.VISIBLE);
        }
        if (vueText != null && !ConfigPreference.get(getOwner()).isRoomUseSol()) {
            vueText.setVisibility(View.VISIBLE);
            spinnerVue.setVisibility(View.VISIBLE);
        }

        //setup type Pieces
        RxAdapterView.itemSelections(spinnerType)
                .filter(Is::positif)
                .map(adapterType::getItem)
                .subscribe(item -> {
                    // Any position passing Is::positif is mapped to its item. The placeholder from
                    // setData sets both type fields to null, so addRoom refuses the room
                    // (TextUtils.isEmpty(null) is true) until a real type is chosen.
                    if (!isChooseItem(item)) {
                        piece.setType_piece(item.getModel());
                        piece.setType_piece_desc(item.getName());
                    } else {
                        piece.setType_piece(null);
                        piece.setType_piece_desc(null);
                    }
                });

        //setup exposition Pieces
        RxAdapterView.itemSelections(spinnerExpo)
                .filter(Is::positif)
                .map(adapterExpo::getItem)
                .subscribe(item -> {
                    // Exposition follows the same placeholder rule as the type.
                    if (!isChooseItem(item)) {
                        piece.setExposition(item.getModel());
                        piece.setExposition_desc(item.getName());
                    } else {
                        piece.setExposition(null);
                        piece.setExposition_desc(null);
                    }
                });

        //setup vue / sol Pieces
        RxAdapterView.itemSelections(spinnerVue)
                .filter(Is::positif)
                .map(adapterVue::getItem)
                .mergeWith(RxAdapterView.itemSelections(spinnerSol)
                        .filter(Is::positif)
                        .map(adapterSol::getItem))
                .subscribe(item -> {
                    // Selections from both the vue and the sol spinner land in the vue fields, so
                    // whichever of the two was chosen last is kept.
                    if (!isChooseItem(item)) {
                        piece.setVue(item.getModel());
                        piece.setVue_desc(item.getName());
                    } else {
                        piece.setVue(null);
                        piece.setVue_desc(null);
                    }
                });

        //Setup Niveau
        RxTextView.textChanges(piece_niveau)
                .subscribe(text -> piece.setNiveau(text.toString()));

        //SetUp Surface
        RxTextView.textChanges(piece_surface)
                .subscribe(text -> piece.setSurface(text.toString()));

        //SetUp Commentaire
        RxTextView.textChanges(piece_commentaires)
                .subscribe(text -> piece.setCommentaire(text.toString()));
    }

    /**
     * True for the placeholder inserted by setData, whose name is the localized choose string; any
     * value carrying that same name also matches.
     */
    private boolean isChooseItem(CValue item) {
        return item.getName().equals(getString(R.string.choose));
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // Adds the room first, then calls Divers.showHideKeyBoard with false.
        addRoom();
        Divers.showHideKeyBoard(getActivity(), false);
    }

    //______************************************************** Private Methods  ******************************************/

    /**
     * functions to add new Spinners Cases.
     *
     * @param adapter
     * @param values
     */
    private void setData(ArrayAdapter<CValue> adapter, ArrayList<CValue> values) {
        // Clearing first makes each cache emission replace the list rather than append to it.
        // Position 0 is always the placeholder built from the choose string, and the given values
        // follow in order.
        adapter.clear();
        adapter.add(new CValue(getString(R.string.choose), null, null));
        adapter.addAll(values);
    }

    /**
     * function to add Pieces to Holder
     */
    private void addRoom() {
        // Caps the list at 30 rooms. With 29, the add goes through and makes 30; with 30 or more,
        // only the limit dialog is shown and the form keeps its values.
        if (adapter.getItemCount() >= 30) {
            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.msg_title_piece))
                    .content(getString(R.string.msg_nb_limit_piece))
                    .positiveText(android.R.string.yes)
                    .show();
        } else if (!TextUtils.isEmpty(piece.getType_piece())) {

            // Reached only with a non-empty type. The adapter receives this instance and a new
            // Piece is created before the form is cleared, so the text-change events from the
            // resets below write into the new room, not the one just added.
            adapter.add(piece);
            //reset params
            piece = new Piece();

            //reset form
            piece_niveau.setText(null);
            piece_surface.setText(null);
            piece_commentaires.setText(null);
            // Returns each spinner to position 0, the placeholder.
            spinnerType.setSelection(0);
            spinnerExpo.setSelection(0);
            spinnerVue.setSelection(0);
            spinnerSol.setSelection(0);
        } else {
            // Without a type, the room is not added and nothing is reset.
            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.msg_title_piece))
                    .content(getString(R.string.msg_select_type_piece))
                    .positiveText(android.R.string.yes)
                    .show();
        }
    }

    /**
     * Sends the adapter's whole current list on each change; does nothing when no listener is set.
     */
    protected void notifyUpdated() {
        if (listener != null)
            listener.onPiecesUpdated(adapter.getList());
    }

    //region getter/setter
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    //endregion

    //region interface & ressources
    public interface Listener {
        /**
         * Receives the full room list after each adapter change.
         */
        void onPiecesUpdated(ArrayList<Piece> pieces);
    }
    //endregion
}
