/*
 * Adds a nullable owner TEXT column to pdf_entity, leaving existing rows with NULL, and logs the
 * upgrade to Crashlytics.
 */
package com.ralneno.immofacile_tablet.database.pdf.migration;

import android.support.annotation.NonNull;
import android.util.Log;

import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_4 extends BaseMigration {


    @Override
    public void migrate(@NonNull DatabaseWrapper raw)
    {
        // An ALTER failure is passed to Error.report and not rethrown, so the migration still
        // completes and logs the upgrade.
        try {
            // Add new column (owner)
            raw.execSQL("ALTER TABLE pdf_entity ADD COLUMN owner TEXT");
        }catch(Exception e){
            Error.report(e);
        }

        // logs migrate successful
        Crashlytics.log(Log.INFO, "database", "Document database migrate to version " + 4);
    }
}
