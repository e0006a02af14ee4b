package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.AppPreference;

import java.util.Collection;

public class AppMigration_43 {
    /**
     * When no account is registered but a last account is stored in preferences,
     * rebuilds that account from its stored password
     */
    public static void perform() {
        String usernameFromPref = AppPreference.get().getLastAccount();
        // The helper shares this AccountManager, so both read the same account store.
        AccountManager accountManager = AccountManager.get(MyApplication.getContext());

        AccountHelper accountHelper = new AccountHelper(accountManager);
        Collection<Account> accounts = accountHelper.getAccounts();

        // Only possible when we still have a username in pref and no account
        if (usernameFromPref != null && accounts.isEmpty()) {
            // Get the built account
            Account detectedAccount = new Account(usernameFromPref, MyApplication.getContext().getResources().getString(R.string.account_type));

            // Check first that a password is stored for this account
            String savedPassword = accountManager.getPassword(detectedAccount);
            // With no stored password there is nothing to rebuild and the preference is left
            // unchanged.
            if (savedPassword != null) {
                // Remove the account and save it back
                String password = accountHelper.getPassword(detectedAccount);
                // Remove, then save again under the same name and password so saveClassicLog
                // re-registers the account.
                accountHelper.removeAccount(detectedAccount);
                accountHelper.saveClassicLog(detectedAccount.name, password);
            }
        }
    }
}
