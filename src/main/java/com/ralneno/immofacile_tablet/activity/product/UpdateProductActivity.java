/*
 * Hosts UpdateProductFragment for the id in the Intent (-1 when absent). RESULT_OK is set at
 * creation, so any exit, including back, reports OK unless it is changed later.
 */
package com.ralneno.immofacile_tablet.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.product.UpdateProductFragment;

public class UpdateProductActivity extends BaseActivity {

    private static final String ID = "id";

    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, UpdateProductActivity.class);
        intent.putExtra(ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        // The fragment is added only on first creation, because the fragment manager restores it
        // on recreation.
        if (savedInstanceState == null) {
            long id = getIntent().getLongExtra(ID, -1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, UpdateProductFragment.newInstance(id))
                    .commit();
        }

        setResult(RESULT_OK);
    }

}
