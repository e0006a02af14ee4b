/*
 * Shows a SearchMapResultFragment for the launching criteria, reusing the restored fragment when
 * the activity is recreated, and listens to its criteria until destroy. Every emitted criteria
 * overwrites the result intent, so the caller receives whichever came last before finish. With no
 * emission the result stays canceled.
 */
package com.ralneno.immofacile_tablet.activity.search_engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.search_engine.SearchMapResultFragment;

/**
 * Hosts SearchMapResultFragment: the results of the given criteria on a map. It returns the
 * criteria of the results shown.
 */
public class MapSearchEngineActivity extends BaseActivity {

    private static final String ARG_CRITERIA = "arg_criteria";

    public static Intent newIntent(Context context, ProductSearchCriteria criteria) {
        return new Intent(context, MapSearchEngineActivity.class).putExtra(ARG_CRITERIA, criteria);
    }

    /**
     * Reads the criteria from either intent that uses this key, the launching one or the returned
     * one, and gives null if the key is missing.
     */
    public static ProductSearchCriteria getCriteria(Intent data) {
        return data.getParcelableExtra(ARG_CRITERIA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        SearchMapResultFragment fragment;
        if (savedInstanceState == null) {
            fragment = SearchMapResultFragment.newInstance(getCriteria(getIntent()));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } else {
            // Relies on the restored container fragment being a SearchMapResultFragment; anything
            // else would fail the cast.
            fragment = (SearchMapResultFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        disposeOn(DESTROY, fragment.criteria().subscribe(criteria -> setResult(RESULT_OK, new Intent().putExtra(ARG_CRITERIA, criteria))));
    }

}
