/*
 * Moves the prospect database to version 6 by adding a nullable picture_address text column to
 * bal, which existing rows read as NULL.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Migration(database = ProspectDatabase.class, version = 6)
public class Migration_6 extends BaseMigration {
	@Override
	public void migrate(DatabaseWrapper database) {
		database.execSQL("ALTER TABLE bal ADD COLUMN picture_address TEXT");
		// Reached only when the ALTER succeeds, because a throwing execSQL skips this log.
		Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 6");
	}
}
