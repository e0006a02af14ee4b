package com.ralneno.immofacile_tablet.activity.account;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.fragment.account.LoginFragment;
import com.ralneno.immofacile_tablet.preference.AppPreference;

/**
 * The app's launcher: opens the main screen for the last account used while its password is
 * stored, else shows the login form. Started by the authenticator, it answers the account manager
 * with the account that logged in.
 */
public class LoginActivity extends BaseActivity implements LoginFragment.Listener {

    private AccountAuthenticatorResponse response;
    private Bundle result;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        AccountHelper accountHelper = new AccountHelper(this);
        Account lastAccount = accountHelper.getLastAccount();
        if (response == null && lastAccount != null && accountHelper.getPassword(lastAccount) != null) {
            openMain();
            return;
        }

        setContentView(R.layout.container);
        setTitle(R.string.title_main_activity);
        if (savedInstanceState == null) {
            // The form's requests go out with no account, as from the launcher, even when another
            // account is signed in: that account's session is not the one being logged in.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, BaseFragment.withOwner(LoginFragment.newInstance(), null))
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            ((LoginFragment) fragment).setListener(this);
        }
    }

    @Override
    public void onConnected() {
        if (response != null) {
            result = new Bundle();
            // The account the form just logged in, not the one the screen was opened with.
            result.putString(AccountManager.KEY_ACCOUNT_NAME, AppPreference.get().getLastAccount());
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, getString(R.string.account_type));
        }
        openMain();
    }

    private void openMain() {
        startActivity(MainActivity.newIntent(this));
        finish();
    }

    @Override
    public void finish() {
        if (response != null) {
            if (result != null) {
                response.onResult(result);
            } else {
                response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            response = null;
        }
        super.finish();
    }
}
