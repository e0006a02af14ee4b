/*
 * Hosts the letter box creation fragment for an address id from the intent, or 0 when launched
 * without one. Through onCreated it returns the new BAL's id as its result and finishes. The
 * activity registers itself as the fragment's callback on every creation, so a restored fragment
 * still reports back.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.prospection.LetterBoxCreateFragment;

public class LetterBoxCreateActivity extends BaseActivity implements LetterBoxCreateFragment.Callback {

    private static final String ARG_ID = "id";
    private static final String ARG_BAL = "bal";

    /**
     * Reads the created BAL id from the result intent; gives 0 when the extra is absent.
     */
    public static int getId(Intent intent) {
        return intent.getIntExtra(ARG_ID, 0);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LetterBoxCreateActivity.class);
    }

    /**
     * Passes the address id the new BAL is created for.
     */
    public static Intent newIntent(Context context, int adresse) {
        Intent intent = new Intent(context, LetterBoxCreateActivity.class);
        intent.putExtra(ARG_ID, adresse);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        getToolbar().setNavigationIcon(R.drawable.ic_action_back);
        getToolbar().setNavigationOnClickListener(view -> finish());

        LetterBoxCreateFragment fragment;
        if (savedInstanceState == null) {
            fragment = LetterBoxCreateFragment.newInstance(getIntent().getIntExtra(ARG_ID, 0));
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
        } else {
            // After recreation the fragment is looked up in the container; if none is found, the
            // activity throws instead of running without a callback target.
            fragment = (LetterBoxCreateFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (fragment == null) {
            throw new RuntimeException("Missing BAL");
        }
        fragment.setCallback(this);
    }

    @Override
    public void onCreated(BAL bal) {
        // The BAL id goes back under the same key that getId reads.
        Intent intent = new Intent();
        intent.putExtra(ARG_ID, bal.getId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
