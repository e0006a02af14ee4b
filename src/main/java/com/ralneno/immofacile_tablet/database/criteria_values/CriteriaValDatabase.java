/*
 * Declares the DBFlow database that holds the criteria tables, named NAME, at schema version
 * VERSION.
 */
package com.ralneno.immofacile_tablet.database.criteria_values;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = CriteriaValDatabase.NAME, version = CriteriaValDatabase.VERSION)
public class CriteriaValDatabase {
    public static final String NAME = "CriteriaValuesDatabase";
    public static final int VERSION = 5;
}
