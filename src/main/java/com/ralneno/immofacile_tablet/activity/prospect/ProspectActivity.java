/*
 * Shows the prospect layout with a back arrow that finishes the activity; it reads no extras and
 * sets no result.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;

public class ProspectActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, ProspectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospect);

        getToolbar().setNavigationIcon(R.drawable.ic_action_back);

        getToolbar().setNavigationOnClickListener((v) -> finish());
    }
}
