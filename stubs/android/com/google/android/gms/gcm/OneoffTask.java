// Stand-in for Google Play services gcm (com.google.android.gms.gcm.OneoffTask): a task run once, within
// its execution window. The network, charging and persistence wishes are kept but not enforced here.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    private final long windowStart;
    private final long windowEnd;

    private OneoffTask(Builder builder) {
        super(builder.tag, builder.serviceName, builder.updateCurrent, builder.extras);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    @Override
    long getDelaySeconds() {
        // The task runs when its window opens, where Play services may run it at any point inside
        // the window.
        return windowStart;
    }

    public static class Builder {
        private String tag;
        private String serviceName;
        private boolean updateCurrent;
        private Bundle extras;
        private long windowStart;
        private long windowEnd = -1;
        private int requiredNetwork = NETWORK_STATE_CONNECTED;
        private boolean requiresCharging;
        private boolean persisted;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.serviceName = service.getName();
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStart = windowStartSeconds;
            this.windowEnd = windowEndSeconds;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public OneoffTask build() {
            if (tag == null) {
                throw new IllegalArgumentException("A task needs a tag");
            }
            if (serviceName == null) {
                throw new IllegalArgumentException("A task needs the GcmTaskService that runs it");
            }
            if (windowEnd < windowStart) {
                throw new IllegalArgumentException("A one-off task needs an execution window");
            }
            return new OneoffTask(this);
        }
    }
}
