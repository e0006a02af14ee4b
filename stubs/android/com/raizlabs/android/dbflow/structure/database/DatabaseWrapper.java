/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;

/** An open database, as the adapters, queries, migrations and transactions use it. */
public interface DatabaseWrapper {

    void execSQL(String query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);

    /** Runs a query whose arguments keep their types (numbers, text, blobs, null). */
    FlowCursor queryWithArgs(String query, Object[] bindArgs);

    FlowCursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                     String having, String orderBy);

    long updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs,
                              int conflictAlgorithm);

    long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm);
}
