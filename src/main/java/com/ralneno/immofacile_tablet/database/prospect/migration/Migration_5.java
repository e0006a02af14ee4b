/*
 * Rebuilds the address table for version 5 with the same column list, declaring street_id as
 * INTEGER. It renames the old table, creates the new one, copies every row and then drops the
 * renamed copy.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Migration(version = 5, database = ProspectDatabase.class)
public class Migration_5 extends BaseMigration {
	@Override
	public void migrate(DatabaseWrapper database) {
		database.execSQL("ALTER TABLE address RENAME TO address_old");
		database.execSQL("CREATE TABLE `address`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
				"`owner` TEXT," +
				"`last_modified` INTEGER," +
				"`remote_id` INTEGER," +
				"`numero` TEXT," +
				"`name` TEXT," +
				"`postal_code` TEXT," +
				"`city` TEXT," +
				"`street_id` INTEGER," +
				"`bal_code` TEXT)");
		// SELECT * copies by position, so address_old must have exactly these ten columns in this
		// order; otherwise the insert fails or puts values in the wrong columns.
		database.execSQL("INSERT INTO address SELECT * FROM address_old");
		database.execSQL("DROP TABLE address_old");
		Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 5");
	}
}
