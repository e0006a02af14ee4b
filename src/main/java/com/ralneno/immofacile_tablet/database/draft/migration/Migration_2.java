/*
 * Upgrades the draft database to version 2. It adds a nullable owner column to draft_product and
 * sets every existing row to the name of the account returned by AccountHelper, then writes an
 * info line to the crash log. When no account is found, the rows keep a null owner, and the
 * version 3 migration later deletes those rows.
 */
package com.ralneno.immofacile_tablet.database.draft.migration;

import android.accounts.Account;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.crashlytics.android.Crashlytics;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Instrumented
public class Migration_2 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        // Calls go through SQLiteInstrumentation only when the wrapper is itself an
        // SQLiteDatabase; otherwise the wrapper's own execSQL runs the same statement.
        if ((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE draft_product ADD COLUMN owner TEXT");
        } else {
            database.execSQL("ALTER TABLE draft_product ADD COLUMN owner TEXT");
        }

        Account account = new AccountHelper().getLastAccount();
        if (account != null) {
            Cursor cursor = database.rawQuery("UPDATE draft_product SET owner = ?", new String[]{account.name});
            // the statement only runs once the cursor is stepped
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }
        }

        Crashlytics.log(Log.INFO, "database", "Draft database migrate to version " + 2);
    }
}
