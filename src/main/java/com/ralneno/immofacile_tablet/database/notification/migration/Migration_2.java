/*
 * Moves the notification database to schema version 2 by dropping the standalone_notification
 * table and creating it again empty, so rows stored before the migration are lost, then logs the
 * step to Crashlytics.
 */
package com.ralneno.immofacile_tablet.database.notification.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.notification.NotificationDatabase;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@Migration(version = 2, database = NotificationDatabase.class)
public class Migration_2 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DROP TABLE `standalone_notification`");
        // The `when` column name is back-quoted because WHEN is an SQL keyword, and SQLite assigns
        // id itself.
        database.execSQL("CREATE TABLE `standalone_notification`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `validity` INTEGER, `when` INTEGER, `owner` TEXT, `type` TEXT, `data` TEXT, `notif_id` INTEGER)");
        Crashlytics.log(Log.INFO, "database", "Notification database migrate to version 2");
    }
}
