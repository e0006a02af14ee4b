/*
 * Declares the DBFlow database name and schema version that FlowManager lookups by
 * CustomerDatabase.class resolve to.
 */
package com.ralneno.immofacile_tablet.database.customer;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version = CustomerDatabase.VERSION, name = CustomerDatabase.NAME)
public class CustomerDatabase {
    public static final String NAME = "CustomerDatabase";
    public static final int VERSION = 1;
}
