/*
 * Hosts DraftsFragment inside the generic container layout.
 */
package com.ralneno.immofacile_tablet.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.product.DraftsFragment;

public class DraftActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, DraftActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, DraftsFragment.newInstance())
                    .commit();
        }
    }

}
