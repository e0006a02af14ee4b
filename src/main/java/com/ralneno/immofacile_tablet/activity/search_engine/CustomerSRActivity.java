/*
 * On first creation, puts a CustomerSRFragment built from the launching criteria into the
 * container; after a restore, it finds the fragment already there. It then subscribes to the
 * fragment's criteria until destroy. Each emission replaces the activity's result, so the caller
 * receives the last criteria emitted before finish. If nothing is emitted, the result stays
 * canceled.
 */
package com.ralneno.immofacile_tablet.activity.search_engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.search_engine.CustomerSRFragment;

/**
 * Hosts CustomerSRFragment for the given criteria, on screens too small to show the results
 * beside the filters. It returns the criteria of the results shown.
 */
public class CustomerSRActivity extends BaseActivity {

    private static final String ARG_CRITERIA = "arg_criteria";

    public static Intent newIntent(Context context, CustomerSearchCriteria criteria) {
        return new Intent(context, CustomerSRActivity.class).putExtra(ARG_CRITERIA, criteria);
    }

    /**
     * The same extra key serves both the launching intent and the result intent; it returns null
     * when the extra is absent.
     */
    public static CustomerSearchCriteria getCriteria(Intent data) {
        return data.getParcelableExtra(ARG_CRITERIA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        CustomerSRFragment fragment;
        if (savedInstanceState == null) {
            fragment = CustomerSRFragment.newInstance(getCriteria(getIntent()));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } else {
            // The fragment manager has already re-added the fragment, so this cast relies on the
            // container holding a CustomerSRFragment.
            fragment = (CustomerSRFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        disposeOn(DESTROY, fragment.criteria().subscribe(criteria -> setResult(RESULT_OK, new Intent().putExtra(ARG_CRITERIA, criteria))));
    }

}
