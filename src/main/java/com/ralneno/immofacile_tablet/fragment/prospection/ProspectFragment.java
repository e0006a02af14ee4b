package com.ralneno.immofacile_tablet.fragment.prospection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.prospect.LetterBoxActivity;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.util.Divers;
import com.google.common.collect.Iterables;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.ReplayProcessor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProspectFragment extends BaseFragment {

    public static final int REQUEST_UPDATE = 7;
    private static final String TAG_DETAIL = "detail";
    private static final String TAG_UPDATE = "update";

    private boolean isTwoPane;
    /**
     * Holds only the latest selected BAL id and replays it to each new subscriber. A detail
     * fragment attached after a selection therefore still receives the current id at once.
     */
    private ReplayProcessor<Integer> onBAL = ReplayProcessor.createWithSize(1);
    /**
     * One subscription per attached detail fragment, keyed by the fragment instance. It is removed
     * and disposed when that fragment detaches.
     */
    private Map<Fragment, Disposable> disposables = new HashMap<>();

    public static ProspectFragment newInstance() {
        return new ProspectFragment();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When a BAL is updated we publish its id again so the detail is refreshed
        if (fragment instanceof LetterBoxUpdateFragment) {
            ((LetterBoxUpdateFragment) fragment).onUpdate().subscribe(bal -> onBAL.onNext(bal.getId()));
        }
        // When list item is selected we change content displayed on detail
        else if (fragment instanceof ProspectListFragment) {
            ((ProspectListFragment) fragment).setListener(bal -> {
                // When a new item has be clicked we restart the view at this beginning and clear
                // any page in backstack
                for (int i = getChildFragmentManager().getBackStackEntryCount(); i > 0; i--)
                    getChildFragmentManager().popBackStack();
                // The pops are queued before the new id is published, so the detail returns to its
                // first page for the new BAL instead of keeping an update page on top.
                onBAL.onNext(bal.getId());
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach so that child fragments restored by the manager are also caught.
        // False means only direct children of this fragment are watched.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentAttached(fm, f, context);
                if (f instanceof LetterBoxFragment) {
                    LetterBoxFragment fragment = (LetterBoxFragment) f;
                    fragment.setUpdateAction(ProspectFragment.this::onUpdate);
                    // Subscribing to the replay processor immediately pushes the current selection
                    // into the new fragment.
                    disposables.put(fragment, onBAL.subscribe(fragment::setBAL));
                }
            }

            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                // Null for any fragment that was never stored, such as non-detail children.
                Disposable disposable = disposables.remove(f);
                if (disposable != null) disposable.dispose();
            }
        }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // When backstack change, we can display push button
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            // Detail menu is only visible when nothing is stacked over it
            Fragment detail = getChildFragmentManager().findFragmentByTag(TAG_DETAIL);
            if (detail != null) {
                detail.setMenuVisibility(getChildFragmentManager().getBackStackEntryCount() < 1);
            }
        });

        // Saves id of selected BAL in user prefs so it can be restored at startup
        disposeOn(DESTROY, onBAL.subscribe(id -> UserPreference.get(getOwner())
                .setLastOpenedBAL(id)));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prospect, container, false);
        // Two-pane mode is inferred only from whether the inflated layout contains a detail
        // container.
        if (ButterKnife.findById(root, R.id.detail_container) != null) {
            isTwoPane = true;

            // Restore last opened BAL if it still exists
            Integer id = UserPreference.get(getOwner()).lastOpenedBAL();
            // Published before onViewCreated subscribes; the replay processor delivers it to those
            // later subscribers.
            if (id != null && prospectDBHelper().getBal(id) != null)
                onBAL.onNext(id);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Flattens the prospect into the ids of all its BALs, for example addresses with BALs {3,
        // 4} and {9} give 3, 4, 9. It is empty when no prospect is present.
        Observable<Iterable<Integer>> bals = ProspectManager.getInstance(getOwner()).prospect()
                .map(prospect -> prospect.isPresent() ? prospect.get().getAddresses() : Collections.<Address>emptyList())
                .map(addresses -> Iterables.concat(Iterables.transform(addresses, input -> Iterables.transform(input.getBals(), BAL::getId))));

        if (isTwoPane) {
            // Clears detail area when the selected BAL no longer exists
            disposeOn(DESTROY_VIEW, Observable.combineLatest(onBAL.toObservable(), bals, (first, second) -> {
                        return !Iterables.contains(second, first);
                    }).filter(notPresent -> notPresent)
                    .subscribe(notPresent -> clearDetailFragment()));
            // Replaces detail area by specified BAL on selection
            disposeOn(DESTROY_VIEW, onBAL.subscribe(id -> {
                // If detail wasn't yet set we instantiante it didn't reset content if already exists
                if (getChildFragmentManager().findFragmentByTag(TAG_DETAIL) == null) {
                    // The detail is created once, with the first id. Later ids reach it through
                    // the subscription added in onFragmentAttached, not through re-creation.
                    LetterBoxFragment detail = LetterBoxFragment.newInstance(id);
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.detail_container, detail, TAG_DETAIL)
                            .commit();
                }
            }));
        } else {
            // On single pane, the selected BAL is opened in its own activity
            // A selection replayed from before this view existed is skipped; only new selections open it
            disposeOn(DESTROY_VIEW, onBAL.skip(onBAL.hasValue() ? 1 : 0)
                    .subscribe(id -> startActivityForResult(LetterBoxActivity.newIntent(getContext(), id), REQUEST_UPDATE)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_prospect, menu);
        // Displays push button if BAL update is visible
        Fragment f = getChildFragmentManager().findFragmentByTag(TAG_UPDATE);
        // The validate action is shown only while the update page is visible over the detail.
        menu.findItem(R.id.menu_validate)
                .setVisible(f != null && f.isVisible());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_validate)
            return super.onOptionsItemSelected(item);

        // Hides the keyboard before popping; otherwise it could stay open over the detail page.
        Divers.showHideKeyBoard(getActivity(), false);
        getChildFragmentManager().popBackStack();
        return true;
    }

    /**
     * Displays update view with content needed for <code>bal</code>
     *
     * @param bal which will be updated
     */
    public void onUpdate(BAL bal) {
        // Added into the detail container on top of the detail and pushed on the back stack. Back
        // or validate pops it and reveals the detail again. The back stack listener then restores
        // the detail menu.
        LetterBoxUpdateFragment update = LetterBoxUpdateFragment.newInstance(bal.getId());
        getChildFragmentManager().beginTransaction()
                .add(R.id.detail_container, update, TAG_UPDATE)
                .addToBackStack(TAG_UPDATE)
                .commit();
    }

    /**
     * Pops child backstack if present
     *
     * @return true if a backstack entry was popped
     */
    public boolean onBackPressed() {
        // False lets the caller apply its default back handling when no child page is stacked.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Clear detail container
     */
    private void clearDetailFragment() {
        // Order: remove the update page, drop its back stack entry and any above it, then remove
        // the detail. This leaves the back stack empty for the next selection.
        removeByTag(TAG_UPDATE);
        getChildFragmentManager().popBackStack(TAG_UPDATE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        removeByTag(TAG_DETAIL);
    }

    /**
     * Remove fragment referenced by <code>tag</code> from manager
     *
     * @param tag fragment's tag to remove
     */
    private void removeByTag(String tag) {
        Fragment f = getChildFragmentManager().findFragmentByTag(tag);
        // Nothing happens when no fragment carries the tag.
        if (f != null)
            getChildFragmentManager().beginTransaction().remove(f).commit();
    }

}
