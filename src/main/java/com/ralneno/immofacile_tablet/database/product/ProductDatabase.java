/*
 * Declares the DBFlow database name and schema version that the product helper's transactions
 * target.
 */
package com.ralneno.immofacile_tablet.database.product;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Products database
 */
@Database(name = ProductDatabase.NAME, version = ProductDatabase.VERSION)
public class ProductDatabase {

    public static final String NAME = "ProductDatabase";

    public static final int VERSION = 1;
}
