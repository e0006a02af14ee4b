/*
 * Replaces the PdfEntity table with a new, empty pdf_entity table, deletes the PDF folder under
 * the app's files directory, and records the upgrade in the Crashlytics log. Old rows are dropped
 * rather than copied, so no record from the previous table survives the upgrade.
 */
package com.ralneno.immofacile_tablet.database.pdf.migration;

import android.support.annotation.NonNull;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.util.Divers;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;

public class Migration_2 extends BaseMigration {


    /**
     * In the new table, id is the primary key and state is NOT NULL with ON CONFLICT FAIL, so an
     * insert without a state fails that statement.
     */
    @Override
    public void migrate(@NonNull DatabaseWrapper raw)
    {
        // Drop table PdfEntity
        raw.execSQL("DROP TABLE PdfEntity");

        // Create new table "pdf_entity"
        raw.execSQL("CREATE TABLE IF NOT EXISTS `pdf_entity`(`id` INTEGER, `name` TEXT, `url` TEXT, `uriLocal` TEXT, `customerId` INTEGER, `customerName` TEXT, `customerEmail` TEXT, `acceptEmail` INTEGER, `state` TEXT NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`id`))");

        // Delete PDF folder in files directory
        Divers.deleteDirectory(new File(MyApplication.getContext().getFilesDir(), "PDF"));

        // logs migrate successful
        Crashlytics.log(Log.INFO, "database", "Pdf database migrate to version " + 2);
    }
}
