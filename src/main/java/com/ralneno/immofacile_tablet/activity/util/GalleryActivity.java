/*
 * Opens a full-screen gallery of pictures. newIntent packs the picture Uris and a start page into
 * the intent, and onCreate unpacks them into a GalleryFragment placed in R.id.container. The
 * fragment is built only on a first creation.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.fragment.util.GalleryFragment;

import java.util.ArrayList;

/**
 * Hosts a GalleryFragment showing the pictures of the intent, opened at the given one.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * newIntent and onCreate both use these keys. If only one side is renamed, onCreate reads a
     * null list and start page 0.
     */
    private static final String ARG_URIS = "uris";
    private static final String ARG_START = "start";

    public static Intent newIntent(Context context, ArrayList<Uri> uris, int startPage) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putParcelableArrayListExtra(ARG_URIS, uris);
        intent.putExtra(ARG_START, startPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(ARG_URIS);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, GalleryFragment.newInstance(uris, Math.max(0, getIntent().getIntExtra(ARG_START, 0))))
                    .commit();
        }
    }
}
