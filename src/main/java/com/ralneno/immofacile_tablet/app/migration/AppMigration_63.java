/*
 * Clears the product and customer SE preferences of every registered account; with no accounts,
 * nothing changes.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;

import java.util.Collection;

public class AppMigration_63 {
    /**
     * Clears the product and customer SE preferences of every account
     */
    public static void perform() {
        AccountHelper accountHelper = new AccountHelper();
        Collection<Account> accounts = accountHelper.getAccounts();
        for (Account account : accounts) {
            // Both preferences are fetched for the account being visited and cleared one after the
            // other.
            ProductSEPreference productSEPref = ProductSEPreference.get(account);
            productSEPref.clear();
            CustomerSEPreference customerSEPref = CustomerSEPreference.get(account);
            customerSEPref.clear();
        }
    }
}
