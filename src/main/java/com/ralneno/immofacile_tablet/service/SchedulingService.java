/*
 * IntentService that checks sync scheduling for every account when it receives the check_sync
 * action, whose intent checkSync builds for callers to start. For each account from AccountHelper,
 * it asks SyncHelper to start the initial sync if needed. It then calls
 * SyncHelper.scheduleInitSyncIfNeeded once for all accounts.
 */
package com.ralneno.immofacile_tablet.service;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.crashlytics.android.Crashlytics;

public class SchedulingService extends IntentService {
    private static final String ACTION_SYNC = "check_sync";

    public SchedulingService() {
        super("PendingNotificationService");
    }

    public static Intent checkSync(Context context) {
        Intent intent = new Intent(context, SchedulingService.class);
        intent.setAction(ACTION_SYNC);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and actions other than check_sync do nothing.
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_SYNC:
                    handleSync();
                    break;
            }
        }
    }

    private void handleSync() {
        Crashlytics.log(Log.INFO, "sync", "Check sync scheduling");
        // The per-account checks run before the single global scheduling call; with no accounts,
        // only the global call runs.
        for (Account account : new AccountHelper(this).getAccounts()) {
            SyncHelper.initSyncIfNeeded(account);
        }
        SyncHelper.scheduleInitSyncIfNeeded();
    }
}
