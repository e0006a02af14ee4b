package com.ralneno.immofacile_tablet.activity;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.RxLifecycle;
import com.ralneno.immofacile_tablet.app.event.AccountInvalidateEvent;
import com.ralneno.immofacile_tablet.database.DatabaseFactory;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.ViewUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: the account the screen works for (its owner), the toolbar of its
 * layout as action bar, subscriptions disposed at a lifecycle state, and the way back to the login
 * screen when the owner's password is refused while a screen is shown.
 */
public class BaseActivity extends AppCompatActivity implements RxLifecycle {

    private static final String EXTRA_OWNER = "extra_owner";

    private final CompositeDisposable pauseDisposables = new CompositeDisposable();
    private final CompositeDisposable stopDisposables = new CompositeDisposable();
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();
    private final Map<Fragment, CompositeDisposable> fragmentDisposables = new HashMap<>();

    private Toolbar toolbar;
    private DatabaseFactory databaseFactory;
    /**
     * Owner of the screen while it is shown; the authenticator forgets the last account as it
     * invalidates it.
     */
    private String shownOwner;

    /**
     * Makes the started screen work for the given account instead of the last one used.
     */
    public static Intent withOwner(Intent intent, String owner) {
        return intent.putExtra(EXTRA_OWNER, owner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen keeps the owner it was opened with, though another account is used later.
        withOwner(getIntent(), getOwner());
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                Disposable disposable = fragmentDisposables.remove(f);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }, false);
    }

    /**
     * Every layout of a screen holds a toolbar with id toolbar: it becomes the action bar. The
     * words beside the screen's buttons show with their buttons.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewUtil.showLabelsWithTheirViews(getWindow().getDecorView());
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The account given by {@link #withOwner(Intent, String)}, else the last account used when
     * the screen was opened.
     */
    public String getOwner() {
        String owner = getIntent().getStringExtra(EXTRA_OWNER);
        return owner != null ? owner : AppPreference.get().getLastAccount();
    }

    public Account getOwnerAccount() {
        return new AccountHelper().getAccount(getOwner());
    }

    public RetrofitAPI retrofitAPI() {
        return RetrofitAPI.get().withOwner(getOwner());
    }

    public PdfDBHelper pdfDBHelper() {
        if (databaseFactory == null) {
            databaseFactory = new DatabaseFactory(getOwner());
        }
        return databaseFactory.getPdfDBHelper();
    }

    @Override
    public void disposeOn(@LifecycleState int lifecycle, Disposable disposable) {
        switch (lifecycle) {
            case PAUSE:
                pauseDisposables.add(disposable);
                break;
            case STOP:
                stopDisposables.add(disposable);
                break;
            default:
                // An activity has no view of its own to destroy: DESTROY_VIEW ends with it.
                destroyDisposables.add(disposable);
                break;
        }
    }

    /**
     * Disposes the subscription when the fragment is detached from this screen.
     */
    public void unsubscribeOnDetach(Fragment fragment, Disposable disposable) {
        CompositeDisposable disposables = fragmentDisposables.get(fragment);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            fragmentDisposables.put(fragment, disposables);
        }
        disposables.add(disposable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        shownOwner = getOwner();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        pauseDisposables.clear();
        super.onPause();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        stopDisposables.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        destroyDisposables.clear();
        for (Disposable disposable : fragmentDisposables.values()) {
            disposable.dispose();
        }
        fragmentDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Posted by the authenticator when the server refused the stored password of an account: a
     * screen of that account sends the user back to the login screen.
     */
    public void onEventMainThread(AccountInvalidateEvent event) {
        if (event.getAccount().name.equals(shownOwner)) {
            Toast.makeText(this, R.string.account_modified, Toast.LENGTH_LONG).show();
            startActivity(LoginActivity.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
}
