/*
 * Gives each subclass the account it acts for, worked out again on every call from its arguments,
 * then the hosting BaseActivity, then the saved last account. The API client and a lazily built
 * database factory are built on that account. Subscriptions go into one of four composite
 * containers chosen by lifecycle state, and each container is cleared at the matching callback.
 * Child-fragment subscriptions go into a map read by the FragmentDisposer that onCreate registers.
 * The ButterKnife unbinder set by butterBind is released in onDestroyView, after the view
 * subscriptions are cleared.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.accounts.Account;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.RxLifecycle;
import com.ralneno.immofacile_tablet.database.DatabaseFactory;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's fragments: the account the fragment works for (its owner), its ButterKnife
 * binding, subscriptions disposed at a lifecycle state, and the owner's database helpers.
 */
public class BaseFragment extends Fragment implements RxLifecycle {

    /**
     * withOwner stores the account under this key. Whether the key is present, not its value,
     * decides the first branch of getOwner.
     */
    private static final String ARG_OWNER = "arg_owner";

    /**
     * Each container is cleared with clear(), which disposes its contents but keeps it usable. A
     * fragment that resumes after onPause can therefore add new subscriptions again.
     */
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();
    private final CompositeDisposable stopDisposables = new CompositeDisposable();
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();
    private final CompositeDisposable destroyViewDisposables = new CompositeDisposable();
    /**
     * Subscriptions tied to child fragments, disposed by {@link FragmentDisposer} when the child
     * is detached.
     */
    final Map<Fragment, Disposable> fragmentDisposables = new HashMap<>();

    /**
     * Null until butterBind runs, and null again after onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Built on first use with the owner at that moment, so a later change of owner does not reach
     * the helpers.
     */
    private DatabaseFactory databaseFactory;

    /**
     * Makes the fragment work for the given account instead of the last one used.
     */
    public static <T extends Fragment> T withOwner(T fragment, String owner) {
        // The existing Bundle is reused so that other arguments are kept; setArguments is called
        // only when there is none.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putString(ARG_OWNER, owner);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With false, the callbacks fire only for fragments of this child manager, not for
        // fragments nested deeper.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentDisposer(this), false);
    }

    /**
     * The account given by {@link #withOwner(Fragment, String)} (none when given null), else the
     * owner of its screen, else the last account used.
     */
    public String getOwner() {
        // containsKey is used so that an explicit null owner still wins: for example, withOwner(f,
        // null) makes getOwner return null even inside a BaseActivity.
        boolean given = getArguments() != null && getArguments().containsKey(ARG_OWNER);
        return given ? getArguments().getString(ARG_OWNER)
                : getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getOwner() : AppPreference.get().getLastAccount();
    }

    public Account getOwnerAccount() {
        // A new AccountHelper is made on each call; nothing is cached.
        return new AccountHelper().getAccount(getOwner());
    }

    public RetrofitAPI retrofitAPI() {
        return RetrofitAPI.get().withOwner(getOwner());
    }

    /**
     * Binds the fields and listeners of this fragment to the view; unbound with the view.
     */
    public void butterBind(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void disposeOn(@LifecycleState int lifecycle, Disposable disposable) {
        // Any value other than PAUSE, STOP and DESTROY_VIEW, DESTROY included, falls to the
        // destroy container.
        switch (lifecycle) {
            case PAUSE:
                pauseDisposables.add(disposable);
                break;
            case STOP:
                stopDisposables.add(disposable);
                break;
            case DESTROY_VIEW:
                destroyViewDisposables.add(disposable);
                break;
            default:
                destroyDisposables.add(disposable);
                break;
        }
    }

    /**
     * Disposes the subscription when the child fragment is detached.
     */
    public void unsubscribeOnDetach(Fragment fragment, Disposable disposable) {
        // A second subscription for the same child wraps the earlier one and the new one in a
        // fresh CompositeDisposable, so both end together. For example, two adds give one entry
        // holding both.
        Disposable previous = fragmentDisposables.get(fragment);
        fragmentDisposables.put(fragment, previous == null ? disposable : new CompositeDisposable(previous, disposable));
    }

    @Override
    public void onPause() {
        // Cleared before super, so the subscriptions stop before the fragment is paused.
        pauseDisposables.clear();
        super.onPause();
    }

    @Override
    public void onStop() {
        stopDisposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The view subscriptions are cleared before unbinding, so they stop before the bound view
        // fields are reset.
        destroyViewDisposables.clear();
        super.onDestroyView();
        // The guard covers subclasses that never called butterBind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        destroyDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is also passed to EasyPermissions with this fragment as the receiver, so its
        // permission callbacks run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private DatabaseFactory databases() {
        // The owner is read only on this first call.
        if (databaseFactory == null) {
            databaseFactory = new DatabaseFactory(getOwner());
        }
        return databaseFactory;
    }

    public ProspectDBHelper prospectDBHelper() {
        return databases().getProspectDBHelper();
    }

    public ProductDBHelper productDBHelper() {
        return databases().getProductDBHelper();
    }

    public CustomerDBHelper customerDBHelper() {
        return databases().getCustomerDBHelper();
    }

    public CriteriaValDBHelper criteriaDBHelper() {
        return databases().getCriteriaDBHelper();
    }

    public PdfDBHelper pdfDBHelper() {
        return databases().getPdfDBHelper();
    }

    public DraftDBHelper draftDBHelper() {
        return databases().getDraftDBHelper();
    }
}
