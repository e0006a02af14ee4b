package com.ralneno.immofacile_tablet.database.draft;

/**
 * Database used to store products that are being created but not finished.
 */
public class DraftDatabase {

    /**
     * This name is used to look the database up in reset().
     */
    public static final String NAME = "DraftDatabase";
    /**
     * The table schema is tied to this version.
     */
    public static final int VERSION = 3;

}
