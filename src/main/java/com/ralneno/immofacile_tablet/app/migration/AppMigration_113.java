/*
 * Resets the DBFlow product and customer databases, marks both as unsynced, then launches product
 * and customer cache syncs for the last account if one exists. The private constructor leaves the
 * static perform as the only entry point.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

public class AppMigration_113 {
    private AppMigration_113() {
        // prevent instantiation
    }

    /**
     * Resets the product and customer cache databases and resyncs
     */
    public static void perform() {
        // Reset the product + customer cache db
        FlowManager.getDatabase("ProductDatabase").reset(MyApplication.getContext());
        // Both databases are looked up by name string, so these names must match the database
        // names declared to DBFlow.
        FlowManager.getDatabase("CustomerDatabase").reset(MyApplication.getContext());

        for(String owner: AccountHelper.owners()){
            GeneralSyncPreference preference = GeneralSyncPreference.get();
            preference.setCustomerSynced(false);
            preference.setProductSynced(false);
        }

        Account account = new AccountHelper().getLastAccount();
        // With no last account, both databases are left reset and flagged unsynced, and no sync is
        // requested.
        if (account != null) {
            // Relaunch synchronizing to fill again the db
            SyncHelper.launchProductCacheSyncIfNeeded(account);
            SyncHelper.launchCustomerCacheSyncIfNeeded(account);
        }
    }
}
