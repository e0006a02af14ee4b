/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor read by column name: a column absent from the row, or SQL NULL, gives the default
 * (0, null, or the one passed).
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean absent(int index) {
        return index == -1 || isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return absent(index) ? null : getString(index);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = getColumnIndex(columnName);
        return absent(index) ? defValue : getString(index);
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return absent(index) ? 0 : getInt(index);
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        return absent(index) ? defValue : Integer.valueOf(getInt(index));
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return absent(index) ? 0 : getLong(index);
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = getColumnIndex(columnName);
        return absent(index) ? defValue : Long.valueOf(getLong(index));
    }

    public float getFloatOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return absent(index) ? 0 : getFloat(index);
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int index = getColumnIndex(columnName);
        return absent(index) ? defValue : Float.valueOf(getFloat(index));
    }

    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return absent(index) ? 0 : getDouble(index);
    }

    public Double getDoubleOrDefault(String columnName, Double defValue) {
        int index = getColumnIndex(columnName);
        return absent(index) ? defValue : Double.valueOf(getDouble(index));
    }

    /** An integer column read as a flag: 1 is true. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
