/*
 * Declares the DBFlow database named PdfDatabase at schema version 4, which holds PdfEntity rows.
 */
package com.ralneno.immofacile_tablet.database.pdf;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = PdfDatabase.NAME, version = PdfDatabase.VERSION)
public class PdfDatabase {
    public static final String NAME = "PdfDatabase";
    public static final int VERSION = 4;
}
