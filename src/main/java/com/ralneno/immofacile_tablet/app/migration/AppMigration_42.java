/*
 * Trims leading and trailing whitespace from usernames wherever they are stored: the owner of each
 * product draft, the name of every account, and the last-account preference.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class AppMigration_42 {
    /**
     * Sanitize usernames by removing blank spaces before and after.
     */
    public static void perform() {
        @SuppressWarnings("unchecked") List<ProductDraft> list = new Select().from(ProductDraft.class).queryList();
        for (ProductDraft draft : list) {
            // Null or empty owners are skipped, which also keeps trim from being called on null.
            if (!TextUtils.isEmpty(draft.getOwner())) {
                draft.setOwner(draft.getOwner().trim());
                draft.update();
            }
        }

        AccountHelper accountHelper = new AccountHelper();
        for (Account account : accountHelper.getAccounts()) {
            // Every account is renamed, including ones whose name has no surrounding spaces.
            accountHelper.renameAccount(account, account.name.trim());
        }

        String lastAccount = AppPreference.get().getLastAccount();
        // Only a non-null stored name is rewritten; for example, " agent1 " is stored back as
        // "agent1".
        if (lastAccount != null) {
            AppPreference.get().setLastAccount(lastAccount.trim());
        }
    }
}
