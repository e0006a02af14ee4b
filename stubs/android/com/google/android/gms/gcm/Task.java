// Stand-in for Google Play services gcm (com.google.android.gms.gcm.Task): work to hand to a
// GcmTaskService, by tag.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_UNMETERED = 1;
    public static final int NETWORK_STATE_ANY = 2;

    private final String tag;
    private final String serviceName;
    private final boolean updateCurrent;
    private final Bundle extras;

    Task(String tag, String serviceName, boolean updateCurrent, Bundle extras) {
        this.tag = tag;
        this.serviceName = serviceName;
        this.updateCurrent = updateCurrent;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Seconds from scheduling until the task may run. */
    abstract long getDelaySeconds();
}
