// Stand-in for Google Play services gcm (com.google.android.gms.gcm.GcmTaskService): started by
// GcmNetworkManager with a task's tag, it runs onRunTask off the main thread, schedules the task again
// 30 seconds later when asked to (RESULT_RESCHEDULE), and stops once no task is left running.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmTaskService extends Service {
    private static final long RESCHEDULE_DELAY_SECONDS = 30;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || intent.getStringExtra(GcmNetworkManager.EXTRA_TAG) == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra(GcmNetworkManager.EXTRA_TAG);
        final Bundle extras = intent.getBundleExtra(GcmNetworkManager.EXTRA_EXTRAS);
        executor.execute(() -> {
            int result = onRunTask(new TaskParams(tag, extras));
            if (result == GcmNetworkManager.RESULT_RESCHEDULE) {
                OneoffTask.Builder again = new OneoffTask.Builder().setTag(tag).setExtras(extras)
                        .setUpdateCurrent(true)
                        .setExecutionWindow(RESCHEDULE_DELAY_SECONDS, RESCHEDULE_DELAY_SECONDS);
                again.setService(getClass());
                GcmNetworkManager.getInstance(this).schedule(again.build());
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
