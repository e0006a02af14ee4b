/*
 * Changes no schema for version 4. For each account it marks the criteria as unsynced and requests
 * a criteria sync, then logs the step.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.accounts.Account;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_4 extends BaseMigration {
  @Override public void migrate(DatabaseWrapper database) {
    AccountHelper accountHelper = new AccountHelper();

    // With no accounts, the loop body never runs and only the log line is written.
    for (Account account : accountHelper.getAccounts()) {
      SyncPreference syncPreference = SyncPreference.get(account);
      syncPreference.setCriteriaSynced(false);

      SyncHelper.launchCriteriaSyncIfNeeded(account);
    }

    Crashlytics.log(Log.INFO, "database", "Criteria database migrate to version 4");
  }
}
