/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

/** DatabaseWrapper over Android's own SQLiteDatabase. */
public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new DatabaseStatement(database.compileStatement(rawQuery));
    }

    @Override
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(query, selectionArgs));
    }

    /**
     * DBFlow 4's own DatabaseWrapper and AndroidDatabase offer no such call. Here the cursor
     * factory binds each argument at its 1-based index before the cursor is built, so a number
     * binds as a number, not as text the way rawQuery's String arguments do.
     */
    @Override
    public FlowCursor queryWithArgs(String query, final Object[] bindArgs) {
        Cursor cursor = database.rawQueryWithFactory((db, driver, editTable, program) -> {
            for (int i = 0; i < bindArgs.length; i++) {
                bind(program, i + 1, bindArgs[i]);
            }
            return new SQLiteCursor(driver, editTable, program);
        }, query, null, null);
        return new FlowCursor(cursor);
    }

    /** Numbers bind as integers or reals, byte arrays as blobs, null as NULL, anything else as text. */
    static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    @Override
    public FlowCursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                            String having, String orderBy) {
        return new FlowCursor(database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    @Override
    public long updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs,
                                     int conflictAlgorithm) {
        return database.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }
}
