/*
 * Rebuilds the `criteria` table for the upgrade to version 3. It drops the table, which discards
 * every stored criteria row, and recreates it with the new column list. Then, for each account, it
 * clears the criteria-synced flag and requests a criteria sync before logging the step. Both SQL
 * statements go through the same SQLiteDatabase-or-wrapper dispatch as the other migrations.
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
public class Migration_3 extends BaseMigration {
  @Override public void migrate(DatabaseWrapper database) {
    // Drop the criteria table and recreate it
    DatabaseWrapper db = database;

    // Must run before the CREATE below, which has no IF NOT EXISTS and would fail while the old
    // table still exists.
    String oldTable = "DROP TABLE criteria";
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, oldTable);
    } else {
      db.execSQL(oldTable);
    }

    String newTable = "CREATE TABLE `criteria`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`owner` TEXT,`remote_id` INTEGER,`parent_id` INTEGER,`xml` TEXT,`type` null,`size` TEXT,`priority` TEXT,`confidential` INTEGER,`activated` INTEGER,`personalizable` INTEGER,`necessary` INTEGER,`heritable` TEXT,`image` TEXT,`unity` TEXT,`search` TEXT,`default_value` TEXT,`default_soft` TEXT,`sort_order` INTEGER,`is_bal_criteria` INTEGER,`is_address_criteria` INTEGER,`is_multilanguage` INTEGER)";
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, newTable);
    } else {
      db.execSQL(newTable);
    }

    AccountHelper accountHelper = new AccountHelper();

    // Each account is reset and has its sync requested inside the same iteration. With no
    // accounts, the table is left empty and only the log line is written.
    for (Account account : accountHelper.getAccounts()) {
      SyncPreference syncPreference = SyncPreference.get(account);
      syncPreference.setCriteriaSynced(false);

      SyncHelper.launchCriteriaSyncIfNeeded(account);
    }

    // Records the completed upgrade in the Crashlytics log.
    Crashlytics.log(Log.INFO, "database", "Criteria database migrate to version 3");
  }
}
