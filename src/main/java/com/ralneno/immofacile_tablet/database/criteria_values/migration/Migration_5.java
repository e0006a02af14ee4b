/*
 * Upgrades the criteria database to version 5 by adding a `jobs` column to the criteria table. For
 * each account it then clears the criteria-synced flag and requests a criteria sync, and it logs
 * the step.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.accounts.Account;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.crashlytics.android.Crashlytics;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Instrumented
public class Migration_5 extends BaseMigration {
  @Override public void migrate(DatabaseWrapper database) {
    DatabaseWrapper db = database;

    // ADD COLUMN keeps existing rows and gives each of them NULL in the new TEXT column.
    String sql = "ALTER TABLE criteria ADD COLUMN jobs TEXT";

    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    } else {
      db.execSQL(sql);
    }

    AccountHelper accountHelper = new AccountHelper();

    // Runs only after the ALTER has succeeded, so any sync it starts sees the new column.
    for (Account account : accountHelper.getAccounts()) {
      SyncPreference syncPreference = SyncPreference.get(account);
      syncPreference.setCriteriaSynced(false);

      SyncHelper.launchCriteriaSyncIfNeeded(account);
    }

    Crashlytics.log(Log.INFO, "database", "Criteria database migrate to version 5");
  }
}
