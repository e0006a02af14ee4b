/*
 * Runs startActivityForResult for callers that have no fragment of their own. launch adds a
 * fragment with no view, tagged by request code; onAttach starts the intent; onActivityResult
 * passes the matching result to the listener once and then removes the fragment. onStart and
 * onStop report to the New Relic gesture observer.
 */
package com.ralneno.immofacile_tablet.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralneno.immofacile_tablet.app.ActivityResultListener;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.gestures.GestureObserver;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Headless fragment that starts an activity for result and forwards
 * the result to a listener, then removes itself.
 */
@Instrumented
public class GhostFragment extends Fragment implements TraceFieldInterface {
    public Trace _nr_trace;
    private Intent data;
    private int         requestCode;
    private ActivityResultListener listener;

    /**
     * requestCode must fit within the lower 16 bits, which is the support library's limit for
     * requests started from a fragment.
     */
    public static void launch(FragmentActivity parent, Intent data, int requestCode, ActivityResultListener listener) {
        Fragment fragment = new GhostFragment(data, requestCode, listener);
        parent.getSupportFragmentManager().beginTransaction().add(fragment, "ghost_" + requestCode).commit();
    }

    /**
     * This is the constructor the framework uses when it recreates the fragment. data is then
     * null, so onAttach removes the fragment without starting anything.
     */
    public GhostFragment() {
    }

    @SuppressLint("ValidFragment")
    public GhostFragment(Intent data, int requestCode, ActivityResultListener listener) {
        super();
        this.data = data;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (data != null) {
            startActivityForResult(data, requestCode);
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. Clearing listener afterwards keeps it from
        // being called a second time.
        if (this.requestCode == requestCode) {
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
                listener = null;
            }
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GestureObserver.getInstance().onActivityOrFragmentStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GestureObserver.getInstance().onActivityOrFragmentStopped(this);
    }
}
