// Stand-in for the New Relic Android agent (ViewInstrumentation): each call hands on to the View
// call it wraps.
package com.newrelic.agent.android.instrumentation;

import android.view.View;

public final class ViewInstrumentation {
    private ViewInstrumentation() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnLongClickListener(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    public static void setOnTouchListener(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }
}
