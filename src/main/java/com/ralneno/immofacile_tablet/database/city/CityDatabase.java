/*
 * Declares the DBFlow database named CityDatabase at version 1; CityDBHelper.reset finds it by
 * NAME.
 */
package com.ralneno.immofacile_tablet.database.city;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = CityDatabase.NAME, version = CityDatabase.VERSION)
public class CityDatabase {
    public static final String NAME = "CityDatabase";

    public static final int VERSION = 1;
}
