package com.ralneno.immofacile_tablet.activity.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.util.WebViewFragment;

/**
 * Shows a web page by hosting a WebViewFragment in the container layout, with the URL passed
 * through the intent that newIntent builds.
 */
public class WebActivity extends BaseActivity {

    private static final String ARG_URL = "arg_url";

    public static Intent newIntent(Context context, String url){
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra(ARG_URL, url);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if(savedInstanceState == null){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, WebViewFragment.newInstance(getIntent().getStringExtra(ARG_URL)))
                    .commit();
        }
    }
}
