// Stand-in for the New Relic Android agent (com.newrelic.agent.android.gestures.GestureObserver):
// told when a screen starts and stops; it observes nothing, as no monitoring service can be had here.
package com.newrelic.agent.android.gestures;

public final class GestureObserver {
    private static final GestureObserver INSTANCE = new GestureObserver();

    private GestureObserver() {
    }

    public static GestureObserver getInstance() {
        return INSTANCE;
    }

    public void onActivityOrFragmentStarted(Object screen) {
    }

    public void onActivityOrFragmentStopped(Object screen) {
    }
}
