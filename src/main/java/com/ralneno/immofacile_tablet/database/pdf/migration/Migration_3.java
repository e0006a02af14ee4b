/*
 * Adds a signed_at INTEGER column to pdf_entity, fills it for rows already in a signed state, and
 * logs the upgrade to Crashlytics.
 */
package com.ralneno.immofacile_tablet.database.pdf.migration;

import android.support.annotation.NonNull;
import android.util.Log;

import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.joda.time.DateTime;

public class Migration_3 extends BaseMigration {


    /**
     * The backfill sets signed_at to epoch milliseconds five days before the migration runs, for
     * rows whose state is SIGNED or SIGNED_WAIT.
     */
    @Override
    public void migrate(@NonNull DatabaseWrapper raw)
    {
        // A failing ALTER, such as when the column already exists, is reported and swallowed so
        // the backfill still runs.
        try {
            // Add new column (signed_at)
            raw.execSQL("ALTER TABLE pdf_entity ADD COLUMN signed_at INTEGER");
        }catch(Exception e){
            Error.report(e);
        }

        // update old signed pdf
        raw.execSQL("UPDATE pdf_entity SET signed_at=" + DateTime.now().minusDays(5).getMillis() + " WHERE state IN('SIGNED', 'SIGNED_WAIT')");

        // logs migrate successful
        Crashlytics.log(Log.INFO, "database", "Pdf database migrate to version " + 3);
    }
}
