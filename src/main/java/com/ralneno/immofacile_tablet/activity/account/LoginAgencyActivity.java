/*
 * Receives the email and password from the first login step and shows ChooseAgencyFragment with
 * them in its container. When that fragment calls its listener, the screen finishes with
 * RESULT_OK. The back arrow finishes without setting a result, so the caller sees a cancel.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.account.ChooseAgencyFragment;

/**
 * Second login step of an agency account: the site, manufacturer and admin are chosen, then the
 * login screen is told the account is connected.
 */
public class LoginAgencyActivity extends BaseActivity {

    /**
     * newInstance writes these two extra keys and onCreate reads them back.
     */
    private static final String ARG_EMAIL = "arg_email";
    private static final String ARG_PASSWORD = "arg_password";

    public static Intent newInstance(Context context, String email, String password) {
        Intent intent = new Intent(context, LoginAgencyActivity.class);
        intent.putExtra(ARG_EMAIL, email);
        intent.putExtra(ARG_PASSWORD, password);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        setTitle(R.string.title_main_activity);
        // getToolbar is only non-null after setContentView has found a view with id toolbar in
        // R.layout.container.
        getToolbar().setNavigationIcon(R.drawable.ic_action_back);
        getToolbar().setNavigationOnClickListener(v -> finish());
        // After a restore the fragment manager recreates the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ChooseAgencyFragment.newInstance(
                            getIntent().getStringExtra(ARG_EMAIL), getIntent().getStringExtra(ARG_PASSWORD)))
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // onAttachFragment also runs for fragments restored after recreation, so the listener is
        // set again on every new activity instance.
        if (fragment instanceof ChooseAgencyFragment) {
            ((ChooseAgencyFragment) fragment).setListener(() -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
    }
}
