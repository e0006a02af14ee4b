/*
 * Shows the letter box fragment for the id in the intent, using -1 when the extra is absent, and
 * sets RESULT_OK whenever that fragment reports an update. The back arrow finishes the activity,
 * and the fragment is added only on first creation.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.prospection.LetterBoxFragment;

public class LetterBoxActivity extends BaseActivity {

    private static final String ARG_ID = "id";

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, LetterBoxActivity.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        ((LetterBoxFragment) fragment).onUpdated()
            .subscribe(integer -> {
                setResult(RESULT_OK);
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        getToolbar().setNavigationIcon(R.drawable.ic_action_back);

        getToolbar().setNavigationOnClickListener((v) -> finish());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, LetterBoxFragment.newInstance(getIntent().getIntExtra(ARG_ID, -1)))
                .commit();
        }
    }
}
