/*
 * Marks customers as unsynced in the general preference and clears each account's criteria synced
 * flag. It also clears the customer data through CustomerDBHelper.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;

import java.util.Collection;

public class AppMigration_56 {
    /**
     * Resets the criteria and customer sync state and clears the customers
     */
    public static void perform() {
        GeneralSyncPreference.get().setCustomerSynced(false);

        AccountHelper accountHelper = new AccountHelper();
        Collection<Account> accounts = accountHelper.getAccounts();

        for (Account account : accounts) {
            SyncPreference preference = SyncPreference.get(account);
            preference.setCriteriaSynced(false);

            // This call sits inside the account loop, so when there are no accounts the customer
            // data is not cleared.
            CustomerDBHelper.getInstance().clear();
        }
    }
}
