/*
 * IntentService that, on the free_pending action, tells the Notifier of the given owner to flush
 * its pending notifications on the service's worker thread. Callers either start it directly with
 * startFreePending or take the intent from freePendingIntent and start it themselves later.
 */
package com.ralneno.immofacile_tablet.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ralneno.immofacile_tablet.util.Notifier;

public class PendingNotificationService extends IntentService {
    private static final String ACTION_FREE_PENDING = "free_pending";

    private static final String OWNER = "owner";

    public PendingNotificationService() {
        super("PendingNotificationService");
    }

    public static void startFreePending(Context context, String owner) {
        context.startService(PendingNotificationService.freePendingIntent(context, owner));
    }

    /**
     * The owner is carried as an extra, so the flush targets that owner's Notifier and no other.
     */
    public static Intent freePendingIntent(Context context, String owner) {
        Intent intent = new Intent(context, PendingNotificationService.class);
        intent.setAction(ACTION_FREE_PENDING);
        intent.putExtra(OWNER, owner);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action;
        // A null intent is ignored, and actions other than free_pending do nothing.
        if (intent != null) {
            action = intent.getAction();
            switch (action) {
                case ACTION_FREE_PENDING:
                    handleFreePending(intent.getStringExtra(OWNER));
                    break;
            }
        }
    }

    private void handleFreePending(String owner) {
        Notifier.getInstance(owner).flushPendingNotification();
    }
}
