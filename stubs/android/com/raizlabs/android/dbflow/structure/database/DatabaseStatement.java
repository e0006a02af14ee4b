/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement; the OrNull binds store SQL NULL for a null value. */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindStringOrNull(int index, String value) {
        AndroidDatabase.bind(statement, index, value);
    }

    public void bindNumberOrNull(int index, Number value) {
        // DBFlow 4 binds any non-null number here with longValue; this stub keeps a Double or
        // Float real, so 2.5 stays 2.5, not 2.
        AndroidDatabase.bind(statement, index, value);
    }

    public void bindFloatOrNull(int index, Float value) {
        AndroidDatabase.bind(statement, index, value);
    }

    public void bindDoubleOrNull(int index, Double value) {
        AndroidDatabase.bind(statement, index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void execute() {
        statement.execute();
    }

    public void close() {
        statement.close();
    }
}
