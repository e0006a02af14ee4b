/*
 * Moves the prospect database to version 3 by adding a nullable owner text column to
 * prospect_action, which Migration_4 reads later; rows already queued keep owner NULL.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Migration(database = ProspectDatabase.class, version = 3)
public class Migration_3 extends BaseMigration {
	@Override
	public void migrate(DatabaseWrapper database) {
		database.execSQL("ALTER TABLE prospect_action ADD COLUMN owner TEXT");
		Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 3");
	}
}
