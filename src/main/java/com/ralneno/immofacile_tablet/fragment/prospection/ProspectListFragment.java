package com.ralneno.immofacile_tablet.fragment.prospection;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.prospect.LetterBoxCreateActivity;
import com.ralneno.immofacile_tablet.adapter.StreetAdapter;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.manager.prospect.RxSendProspect;
import com.ralneno.immofacile_tablet.manager.prospect.SendProspectResult;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.viewmodel.BalAddressViewModel;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ProspectListFragment extends BaseFragment {

    // Request code for new element creation
    private static final int REQUEST_ADD = 5;
    // Instance state parameters to save and retrieve expandable list data during screen rotation
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.fab)
    View fab;
    @BindView(R.id.load_prospect)
    View loadProspect;
    @BindView(R.id.progress)
    View progressView;

    private StreetAdapter adapter;
    /**
     * BALs whose deletion snackbar is still showing. A refresh filters them out, so they stay
     * hidden until deletion completes or is cancelled.
     */
    private ArrayList<com.ralneno.immofacile_tablet.database.prospect.entity.BAL> pendingDeletedBAL = new ArrayList<>();
    private Callbacks listener;

    private RecyclerViewExpandableItemManager reItemManager;
    private RecyclerViewTouchActionGuardManager rtItemManager;
    private RecyclerViewSwipeManager rsItemManager;
    private RecyclerView.Adapter wrappedAdapter;

    private ProspectManager prospectManager;

    /**
     * Retrieves a new instance of the fragment which will contains the prospect list
     *
     * @return a new created instance of the list fragment
     */
    public static ProspectListFragment newInstance() {
        return new ProspectListFragment();
    }

    {
        // Created with the instance, not the view, so onCreate can subscribe to its event streams.
        // It also keeps the same adapter across view re-creation.
        adapter = new StreetAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Needed before the options menu is built, because onCreateOptionsMenu reads local data
        // state from it.
        prospectManager = ProspectManager.getInstance(getOwner());

        // Forwards BAL clicks to the listener if one is set
        disposeOn(DESTROY, adapter.onClick().filter(ignore -> listener != null)
                .subscribe(bal -> listener.onItemSelected(bal)));

        // Deletion and creation events coming from the adapter
        disposeOn(DESTROY, adapter.onDeleteBal().subscribe(this::deleteBAL));
        disposeOn(DESTROY, adapter.onDeleteAddress().subscribe(this::deleteAddress));
        disposeOn(DESTROY, adapter.onCreateAt().subscribe(address -> startActivityForResult(LetterBoxCreateActivity.newIntent(getContext(), address.getId()), REQUEST_ADD)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prospect_list, container, false);
        butterBind(root);

        // Retrieve saved configuration and extends or retract a group opened or closed before state change
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // A null state starts with every group collapsed; otherwise the expansion saved before
        // rotation is restored.
        reItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        disposeOn(DESTROY_VIEW, adapter.onClickStreet()
                .map(adapter::getStreetPosition)
                .subscribe(position -> {
                    // expandGroup returns false when the group is already expanded, so a street
                    // click toggles it.
                    if (!reItemManager.expandGroup(position))
                        reItemManager.collapseGroup(position);
                }));

        // Needed item decorator for handling datatouch for animation
        rtItemManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while an item animation runs.
        rtItemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        rtItemManager.setEnabled(true);

        // Needed item decorator for handling datatouch for animation on swipe
        rsItemManager = new RecyclerViewSwipeManager();

        // Wrap the adapter for group expansion and swipe
        wrappedAdapter = reItemManager.createWrappedAdapter(adapter);
        // The swipe wrapper wraps the expandable wrapper, and the recycler receives the outermost
        // adapter. onDestroyView releases that same outer adapter.
        wrappedAdapter = rsItemManager.createWrappedAdapter(wrappedAdapter);

        // Define attributes for recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setHasFixedSize(false);

        // The touch guard is attached before the swipe manager, so it sees touches first.
        rtItemManager.attachRecyclerView(recyclerView);
        rsItemManager.attachRecyclerView(recyclerView);

        // Query data for available prospect and if present displays it
        disposeOn(DESTROY_VIEW, prospectManager.prospect()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(prospect -> {
                    // Check if no prospect are available to download or if data have to be downloaded
                    loadProspect.setVisibility(prospect.isPresent() ? View.GONE : View.VISIBLE);
                    fab.setVisibility(prospect.isPresent() ? View.VISIBLE : View.GONE);
                    progressView.setVisibility(View.GONE);
                    // Rebuilds the options menu so the operation item follows haveLocalData after
                    // each change.
                    getActivity().supportInvalidateOptionsMenu();
                })
                .subscribe(prospect -> {
                    // Reset or replace data with local data if needed
                    if (prospect.isPresent()) {
                        // Only the address list is copied. The removal below edits each address's
                        // own BAL list.
                        List<com.ralneno.immofacile_tablet.database.prospect.entity.Address> data = new ArrayList<>(prospect.get().getAddresses());
                        // Hides BALs whose deletion is still pending
                        Iterables.removeIf(Iterables.concat(Iterables.transform(data, Address::getBals)), pendingDeletedBAL::contains);
                        // Removes all parent elements without children
                        Iterables.removeIf(data, item -> item.getBals().isEmpty());
                        adapter.setData(data);
                        // Every refresh expands all streets, replacing any expansion state
                        // restored from the saved bundle.
                        reItemManager.expandAll();
                    } else {
                        adapter.clear();
                    }
                }));

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state can be saved before any view was created, so the manager may still be null.
        if (reItemManager != null)
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, reItemManager.getSavedState());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Displays a progress loader if no adapter is set
        if (adapter == null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view because onCreateView creates new managers each time.
        rtItemManager.release();
        rsItemManager.release();
        reItemManager.release();
        WrapperAdapterUtils.releaseAll(wrappedAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_prospect_list, menu);
        menu.findItem(R.id.menu_operation).setVisible(prospectManager.haveLocalData());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_operation)
            return super.onOptionsItemSelected(item);

        onOperation();

        return true;
    }

    /**
     * Displays a dialog box for apply operating available on local data
     */
    public void onOperation() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.nav_feuille)
                .content(R.string.prospect_operation_message)
                .items(R.array.prospect_operations)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Positions follow the order of R.array.prospect_operations; reordering that
                    // array changes which action runs.
                    switch (position) {
                        case 0:
                            onGetNewProspect();
                            break;
                        case 1:
                            onEraseProspect();
                            break;
                        case 2:
                            onSendModification();
                            break;
                        case 3:
                            onEraseModification();
                            break;
                    }
                })
                .show();
    }

    /**
     * Load new prospect after a confirmation is grant.
     */
    public void onGetNewProspect() {
        // Ask for confirmation unless the user disabled it
        if (UserPreference.get(getOwner()).askLoadProspect()) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.new_prospect)
                    .content(R.string.new_prospect_info)
                    .positiveText(android.R.string.yes)
                    .onPositive((dialog, which) -> processGetNewProspect())
                    .negativeText(android.R.string.no)
                    .items(R.array.prospect_ask)
                    .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                        // Ticking any of the prospect_ask items turns the confirmation off for
                        // later loads. Leaving all unticked keeps it on.
                        UserPreference.get(getOwner()).setAskLoadProspect(which.length == 0);
                        return false;
                    })
                    .show();
        } else {
            processGetNewProspect();
        }

    }

    /**
     * Erase all locally available data and modification after a confirmation is grant.
     */
    public void onEraseProspect() {
        // Ask for confirmation unless the user disabled it
        if (UserPreference.get(getOwner()).askEraseProspect()) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.erase_prospect)
                    .content(R.string.erase_prospect_info)
                    .positiveText(android.R.string.yes)
                    .onPositive((dialog, which) -> processEraseProspect())
                    .negativeText(android.R.string.no)
                    .items(R.array.prospect_ask)
                    .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                        // Ticking any item disables the next erase confirmation; none ticked keeps
                        // it.
                        UserPreference.get(getOwner()).setAskEraseProspect(which.length == 0);
                        return false;
                    })
                    .show();
        } else {
            processEraseProspect();
        }
    }

    /**
     * Send all modification and creation.
     */
    public void onSendModification() {
        // Ask for confirmation unless the user disabled it
        if (UserPreference.get(getOwner()).askSendProspect()) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.send_modification)
                    .content(R.string.send_modification_info)
                    .positiveText(android.R.string.yes)
                    .onPositive((dialog, which) -> processSendModification())
                    .negativeText(android.R.string.no)
                    .items(R.array.prospect_ask)
                    .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                        // Ticking any item disables the next send confirmation; none ticked keeps
                        // it.
                        UserPreference.get(getOwner()).setAskSendProspect(which.length == 0);
                        return false;
                    })
                    .show();
        } else {
            processSendModification();
        }
    }

    /**
     * Erase all pending modification.
     */
    public void onEraseModification() {
        // Ask for confirmation unless the user disabled it
        if (UserPreference.get(getOwner()).askEraseModifProspect()) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.erase_modification)
                    .content(R.string.erase_modification_info)
                    .positiveText(android.R.string.yes)
                    .onPositive((dialog, which) -> processEraseModification())
                    .negativeText(android.R.string.no)
                    .items(R.array.prospect_ask)
                    .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                        // Ticking any item disables the next confirmation for erasing
                        // modifications; none ticked keeps it.
                        UserPreference.get(getOwner()).setAskEraseModifProspect(which.length == 0);
                        return false;
                    })
                    .show();
        } else {
            processEraseModification();
        }
    }

    @OnClick(R.id.load_prospect)
    public void onLoadProspect() {
        // This button loads directly, without the confirmation dialog.
        processGetNewProspect();
    }

    @OnClick(R.id.fab)
    public void onAdd() {
        startActivityForResult(LetterBoxCreateActivity.newIntent(getContext()), REQUEST_ADD);
    }

    /**
     * Download a new prospect file if the network is available.
     */
    private void processGetNewProspect() {
        // Always check network availability
        if (Divers.isOnline(getContext()))
            prospectManager.loadRemoteProspect();
        else
            Snackbar.make(progressView, R.string.no_network_connection, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Erase all local prospect data.
     */
    private void processEraseProspect() {
        prospectManager.clear();
        // The adapter is cleared directly as well as the stored data.
        adapter.clear();
    }

    /**
     * Send all modification and creation while showing progress.
     */
    private void processSendModification() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("prospect_sended", null);
        // Determinate progress with a maximum of 100 and no cancel. It is dismissed when the
        // progress stream completes or fails, or when the view is destroyed.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.send_modification)
                .progress(false, 100)
                .cancelable(false)
                .show();

        RxSendProspect send = prospectManager.sendModification();

        // Update progression of the dialog when an item is sended
        disposeOn(DESTROY_VIEW, send.onProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dialog::dismiss)
                .subscribe(dialog::setProgress));

        // Display the result of the send and report error. The send is not disposed with the
        // view, so it always runs to its end; without a view its result is not shown.
        send.send()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { if (getView() != null) showResult(result); }, com.ralneno.immofacile_tablet.util.Error::reportRequest);
    }

    /**
     * Displays results of modification send operation to remote system: a snackbar on full success,
     * otherwise a dialog listing the failed elements
     *
     * @param result a not <code>null</code> result to display
     */
    private void showResult(SendProspectResult result) {
        // A snackbar is shown only when everything succeeded. Any partial failure opens a dialog
        // listing the failed elements.
        if (result.isFullSucess()) {
            // When no error occurred just displays and snackbar
            Snackbar.make(progressView, R.string.send_modification_success, Snackbar.LENGTH_SHORT).show();
        } else {
            // When error occurred or some data failed we displays it
            StringBuilder message = new StringBuilder();
            // Display all geoloc errors if any
            if (!result.getUnableGeoloc().isEmpty()) {
                Iterable<String> names = Iterables.transform(result.getUnableGeoloc(), Address::formattedName);
                // The count selects the plural form and the names, one per line, fill the text.
                // For example two addresses give "A\nB".
                message.append(getResources().getQuantityString(R.plurals.error_prospect_geoloc, result.getUnableGeoloc().size(), Joiner.on("\n").join(names)));
            }

            // Display all address errors if any
            if (!result.getFailCreateAddress().isEmpty()) {
                Iterable<String> addresses = Iterables.transform(result.getFailCreateAddress(), Address::formattedName);
                message.append(getResources().getQuantityString(R.plurals.error_prospect_addrs, result.getFailCreateAddress().size(), Joiner.on("\n").join(addresses)));
            }

            // Display all bal errors if any
            Iterable<com.ralneno.immofacile_tablet.database.prospect.entity.BAL> bals = Iterables.concat(result.getFailCreateBal(), result.getFailUpdateBal(), result.getFailDeleteBal());
            if (!Iterables.isEmpty(bals)) {
                Iterable<String> names = Iterables.transform(bals, element -> BalAddressViewModel.name(getContext(), element.getFirstName(), element.getLastName()));
                // The count is taken over the merged lists, so a BAL failing in two of them is
                // counted twice.
                message.append(getResources().getQuantityString(R.plurals.error_prospect_bals, Iterables.size(bals), Joiner.on("\n").join(names)));
            }

            new MaterialDialog.Builder(getContext())
                    .title(R.string.report_sended_with_error)
                    .content(message)
                    .positiveText(R.string.ok)
                    .show();
        }
    }

    /**
     * Erase all pending creation and modification.
     */
    private void processEraseModification() {
        prospectManager.eraseAllModification().subscribe();
    }

    /**
     * Trigger a deletion of the specified BAL from adapter and display a confirmation message.
     *
     * @param bal which will be deleted
     */
    private void deleteBAL(com.ralneno.immofacile_tablet.database.prospect.entity.BAL bal) {
        // Deletion is deferred until the snackbar is dismissed. Cancelling removes this callback
        // first, so the deletion never runs.
        Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackBar, int event) {
                super.onDismissed(snackBar, event);
                // Runs on every dismissal other than cancel: timeout, swipe, or replacement by
                // another snackbar.
                processDeleteBAL(bal.getId());
                // Cleared only after the deletion is requested, so a refresh in between does not
                // bring the BAL back.
                pendingDeletedBAL.remove(bal);
            }
        };

        // Marked before the snackbar shows, so a data refresh during the delay keeps the BAL
        // hidden.
        pendingDeletedBAL.add(bal);
        Snackbar snackBar = Snackbar.make(content, getString(R.string.something_deleted, new BalAddressViewModel(getContext(), bal).name()), Snackbar.LENGTH_LONG);
        snackBar.addCallback(callback)
                .setAction(R.string.cancel, view -> {
                    snackBar.removeCallback(callback);
                    pendingDeletedBAL.remove(bal);
                    adapter.addBal(bal);
                    // Re-expands the BAL's street so the restored item is visible again.
                    reItemManager.expandGroup(adapter.getStreetPosition(new StreetAdapter.Street(bal.getAddress())));
                })
                .show();
    }

    /**
     * Delete specified BAL.
     *
     * @param id to delete
     */
    private void processDeleteBAL(int id) {
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("delete_bal", null);
        prospectManager.deleteBAL(id);
    }

    /**
     * Trigger a deletion of the specified Address from adapter and display a confirmation message.
     *
     * @param address which will be deleted
     */
    private void deleteAddress(Address address) {
        // Addresses are not tracked as pending. A refresh during the snackbar shows the address
        // again until the deletion runs.
        Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackBar, int event) {
                super.onDismissed(snackBar, event);
                processDeleteAddress(address.getId());
            }
        };

        Snackbar snackBar = Snackbar.make(content, getString(R.string.something_deleted, address.formattedName()), Snackbar.LENGTH_LONG);
        snackBar.addCallback(callback)
                .setAction(R.string.cancel, view -> {
                    snackBar.removeCallback(callback);
                    adapter.addAddress(address);
                })
                .show();
    }

    /**
     * Delete specified address.
     *
     * @param id to delete
     */
    private void processDeleteAddress(int id) {
        prospectManager.deleteAddress(id);
    }

    /**
     * Listener notified when a BAL item is selected
     *
     * @return the current selection listener
     */
    public Callbacks getListener() {
        return listener;
    }

    /**
     * Event encountered when one item is selected in adapter. Use it for updating data
     *
     * @param listener which will handle selection events
     */
    public void setListener(Callbacks listener) {
        this.listener = listener;
    }

    // Provides accessibility to the BAL item selection
    public interface Callbacks {
        void onItemSelected(com.ralneno.immofacile_tablet.database.prospect.entity.BAL bal);
    }
}
