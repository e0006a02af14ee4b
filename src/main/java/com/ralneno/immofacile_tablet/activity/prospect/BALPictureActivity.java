/*
 * Hosts one BAL picture fragment for the id passed in the launching intent, and sets the activity
 * result to OK once that fragment reports a BAL update. The fragment is added only on first
 * creation; after recreation the restored fragment is attached again and onAttachFragment
 * subscribes to it again.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.prospection.BALPictureFragment;

public class BALPictureActivity extends BaseActivity {

    private static final String ARG_ID = "id";

    /**
     * Builds the launch intent; onCreate reads the id back and uses -1 when the extra is absent.
     */
    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, BALPictureActivity.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BALPictureFragment) {
            // The subscription is tied to the DESTROY event, so updates stop setting the result
            // once the activity is destroyed.
            disposeOn(DESTROY, ((BALPictureFragment) fragment).onBalUpdated()
                .subscribe(bal -> setResult(RESULT_OK)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            BALPictureFragment fragment = BALPictureFragment.newInstance(getIntent().getIntExtra(ARG_ID, -1));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
