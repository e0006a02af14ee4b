/*
 * Declares the prospect database for DBFlow. ProspectDBHelper.reset finds it by NAME.
 */
package com.ralneno.immofacile_tablet.database.prospect;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = ProspectDatabase.NAME, version = ProspectDatabase.VERSION)
public class ProspectDatabase {
    public static final String NAME = "ProspectDatabase";
    public static final int VERSION = 7;
}
