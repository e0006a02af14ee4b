/*
 * Recreates the product database's default local info. Then, for every account, it clears the
 * criteria-synced flag and calls SyncHelper.launchCriteriaSyncIfNeeded.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;

public class AppMigration_79 {

    public static void perform() {
        ProductDBHelper.getInstance().createDefaultLocalInfo();

        for (Account account : new AccountHelper().getAccounts()) {
            SyncPreference.get(account).setCriteriaSynced(false);
            SyncHelper.launchCriteriaSyncIfNeeded(account);
        }
    }
}
