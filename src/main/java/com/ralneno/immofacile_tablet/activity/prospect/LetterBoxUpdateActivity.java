/*
 * Hosts the letter box update fragment for the id in the intent and sets the result to OK each
 * time the fragment signals an update. Both the back arrow and the validate menu item finish the
 * activity. The fragment is added only on first creation.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.prospection.LetterBoxUpdateFragment;

public class LetterBoxUpdateActivity extends BaseActivity {

    private static final String ARG_ID = "id";

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, LetterBoxUpdateActivity.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        ((LetterBoxUpdateFragment) fragment).onUpdate()
            .subscribe(bal -> setResult(RESULT_OK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        getToolbar().setNavigationIcon(R.drawable.ic_action_back);
        getToolbar().setNavigationOnClickListener(v -> finish());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, LetterBoxUpdateFragment.newInstance(getIntent().getIntExtra(ARG_ID, -1)))
                .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_prospect, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Validate saves nothing itself; the fragment's update stream has already set the
            // result, so this only closes the screen.
            case R.id.menu_validate:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
