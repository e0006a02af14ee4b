/*
 * Clears the customer cache and resets the general customer synced flag. If a last account is
 * known, it then requests a customer cache sync for that account through SyncHelper.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;

public class AppMigration_108 {
    /**
     * Deletes the customer cache and replays a synchronization
     */
    public static void perform() {
        // Clear customers cache
        CustomerDBHelper.getInstance().clearCache();

        GeneralSyncPreference.get().setCustomerSynced(false);
        Account account = new AccountHelper().getLastAccount();
        // When no last account exists, the customer cache stays empty and flagged unsynced.
        if (account != null) {
            SyncHelper.launchCustomerCacheSyncIfNeeded(account);
        }

    }
}
