/*
 * Moves the prospect database to version 7 by adding a nullable picture text column to address,
 * which existing rows read as NULL.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Migration(database = ProspectDatabase.class, version = 7)
public class Migration_7 extends BaseMigration {
	@Override
	public void migrate(DatabaseWrapper database) {
		database.execSQL("ALTER TABLE address ADD COLUMN picture TEXT");
		// Reached only when the ALTER succeeds, because a throwing execSQL skips this log.
		Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 7");
	}
}
