/*
 * Base class for presenters owned either by an Activity or by a support Fragment. Each helper uses
 * the activity when one was given and the fragment otherwise, so results of launched activities
 * return to whichever object owns the presenter. onActivityResult does nothing here, and
 * subclasses override it to handle results of startActivityForResult.
 */
package com.ralneno.immofacile_tablet.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class BasePresenter {

    private Activity activity;
    private Fragment fragment;

    public BasePresenter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public BasePresenter(Activity activity) {
        this.activity = activity;
    }

    public BasePresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    public Context getContext() {
        // With only a fragment, the context comes from it, and Fragment.getContext returns null
        // while the fragment is not attached.
        return activity != null ? activity : fragment.getContext();
    }

    protected Object getCaller() {
        // Lets subclasses pass the right owner to APIs that have separate Activity and Fragment
        // variants.
        return activity != null ? activity : fragment;
    }

    protected void startActivityForResult(Intent intent, int request) {
        if (activity != null) {
            activity.startActivityForResult(intent, request);
        } else {
            // Launching from the fragment sends the result back to that fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, request);
        }
    }

    protected void startActivity(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
