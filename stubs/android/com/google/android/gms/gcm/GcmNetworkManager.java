// Stand-in for Google Play services gcm (com.google.android.gms.gcm.GcmNetworkManager; the device's Play
// services, which schedule tasks, are a host this machine lacks): once the task's window opens, the task is
// handed to its GcmTaskService by starting that service with the task's tag. A task with updateCurrent
// replaces a pending one of the same tag.
package com.google.android.gms.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    static final String ACTION_TASK_READY = "com.google.android.gms.gcm.ACTION_TASK_READY";
    static final String EXTRA_TAG = "tag";
    static final String EXTRA_EXTRAS = "extras";

    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new GcmNetworkManager(app != null ? app : context);
        }
        return instance;
    }

    public synchronized void schedule(Task task) {
        final String tag = task.getTag();
        Runnable previous = pending.get(tag);
        if (previous != null) {
            if (!task.isUpdateCurrent()) {
                return;
            }
            handler.removeCallbacks(previous);
        }
        final ComponentName service = new ComponentName(context, task.getServiceName());
        final Intent intent = new Intent(ACTION_TASK_READY).setComponent(service)
                .putExtra(EXTRA_TAG, tag).putExtra(EXTRA_EXTRAS, task.getExtras());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GcmNetworkManager.this) {
                    if (pending.get(tag) == this) {
                        pending.remove(tag);
                    }
                }
                context.startService(intent);
            }
        };
        pending.put(tag, run);
        handler.postDelayed(run, task.getDelaySeconds() * 1000L);
    }
}
