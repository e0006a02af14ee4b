/*
 * Moves the prospect database to version 2 by dropping ProspectAction without copying its rows,
 * then creating prospect_action: a queue where type and date are required, and balId, addressId
 * and the bal text are optional.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Migration(database = ProspectDatabase.class, version = 2)
public class Migration_2 extends BaseMigration {
	@Override
	public void migrate(DatabaseWrapper database) {
		// DROP TABLE has no IF EXISTS, so execSQL throws when ProspectAction is absent.
		database.execSQL("DROP TABLE ProspectAction");
		database.execSQL("CREATE TABLE IF NOT EXISTS `prospect_action`(" +
				"`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"`type` TEXT NOT NULL ON CONFLICT FAIL, " +
				"`date` INTEGER NOT NULL ON CONFLICT FAIL, " +
				"`balId` INTEGER, " +
				"`addressId` INTEGER, " +
				"`bal` TEXT)");
		Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 2");
	}
}
