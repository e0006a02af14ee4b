// Stand-in for the New Relic Android agent (AdapterViewInstrumentation): hands on to the
// AdapterView call it wraps.
package com.newrelic.agent.android.instrumentation;

import android.widget.AdapterView;

public final class AdapterViewInstrumentation {
    private AdapterViewInstrumentation() {
    }

    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }
}
