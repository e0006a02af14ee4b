/*
 * Upgrades the criteria database to version 2 by creating the `missing_criteria` table, then logs
 * the step to Crashlytics.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Instrumented
public class Migration_2 extends BaseMigration {
  @Override public void migrate(DatabaseWrapper database) {
    DatabaseWrapper db = database;

    // IF NOT EXISTS lets this run without error when the table is already present.
    String sql = "CREATE TABLE IF NOT EXISTS `missing_criteria`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `created_at` INTEGER, `missing_id` INTEGER, `missing_value` TEXT, `type` TEXT, `sync_count` INTEGER, `request_count` INTEGER);";

    // A wrapper that is itself a SQLiteDatabase is run through SQLiteInstrumentation.execSQL, and
    // any other wrapper executes the statement directly.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    } else {
      db.execSQL(sql);
    }

    Crashlytics.log(Log.INFO, "database", "Criteria database migrate to version 2");
  }
}
