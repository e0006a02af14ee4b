/*
 * Upgrades the draft database to version 3 by rebuilding draft_product. The old table is renamed,
 * rows without an owner are deleted, and a new table with renamed and extra columns is created.
 * Each remaining row is then copied over, with its Base64 parcel payload converted to JSON through
 * convertToJson and FakeBien. Finally the old table is dropped and an info line is logged.
 */
package com.ralneno.immofacile_tablet.database.draft.migration.migration_3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ralneno.immofacile_tablet.util.ParcelableUtil;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.UnsupportedEncodingException;

@Instrumented
public class Migration_3 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {

        // Decides once whether each statement goes through SQLiteInstrumentation or straight to
        // the wrapper; both paths run the same SQL.
        boolean sb = (Object) database instanceof SQLiteDatabase;

        // rename old table
        if (!sb) {
            // The rename must come before the create, because the new table reuses the name
            // draft_product.
            database.execSQL("ALTER TABLE draft_product RENAME TO `draft_product_old`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database,
                    "ALTER TABLE draft_product RENAME TO `draft_product_old`");
        }

        // Delete from old table data without owner
        if (!sb) {
            // Owner is declared NOT NULL in the new table, so rows left with a null owner by the
            // version 2 migration could not be inserted there.
            database.execSQL("DELETE FROM `draft_product_old` WHERE owner IS NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database,
                    "DELETE FROM `draft_product_old` WHERE owner IS NULL");
        }

        // create new table
        if (!sb) {
            database.execSQL("CREATE TABLE `draft_product`(`id` INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ",`bien` TEXT" +
                    ",`draft_type` null NOT NULL" +
                    ",`owner` TEXT NOT NULL" +
                    ",`last_update` INTEGER" +
                    ",`sent_date` INTEGER" +
                    ",`sent_with_image_error` INTEGER" +
                    ",`sent_with_lot_error` INTEGER" +
                    ",`remote_id` INTEGER)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database,
                    "CREATE TABLE `draft_product`(`id` INTEGER PRIMARY KEY AUTOINCREMENT" +
                            ",`bien` TEXT" +
                            ",`draft_type` null NOT NULL" +
                            ",`owner` TEXT NOT NULL" +
                            ",`last_update` INTEGER" +
                            ",`sent_date` INTEGER" +
                            ",`sent_with_image_error` INTEGER" +
                            ",`sent_with_lot_error` INTEGER" +
                            ",`remote_id` INTEGER)");
        }

        //Copy data from old to a new one
        Cursor c = database.query("draft_product_old", null, null, null, null, null, null);

        try {
        if (c.moveToFirst()) {
            do {
                ContentValues cv = new ContentValues();

                // Old columns are read under their former names draftType and lastUpdate and
                // written to the renamed columns.
                String draftType = c.getString(c.getColumnIndex("draftType"));
                long lastUpdate = c.getLong(c.getColumnIndex("lastUpdate"));

                cv.put("id", c.getInt(c.getColumnIndex("id")));
                // The old bien column holds a Base64-encoded parcel; the new table stores it as a
                // JSON string, or as null when it is empty.
                cv.put("bien", convertToJson(c.getString(c.getColumnIndex("bien"))));
                cv.put("draft_type", draftType);
                cv.put("owner", c.getString(c.getColumnIndex("owner")));
                cv.put("last_update", lastUpdate);
                // Only drafts of type SENT get a sent date, taken from the last update. For
                // example, a SENT row updated at 1000 gets sent_date 1000, and any other type gets
                // null.
                cv.put("sent_date", "SENT".equals(draftType) ? lastUpdate : null);
                cv.put("sent_with_image_error", (String) null);
                cv.put("sent_with_lot_error", (String) null);
                cv.put("remote_id", (String) null);

                if (!sb) {
                    // CONFLICT_REPLACE keeps each old id, and a later row with the same id would
                    // overwrite the earlier one.
                    database.insertWithOnConflict("draft_product", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    SQLiteInstrumentation.insertWithOnConflict(((SQLiteDatabase) (Object) database), "draft_product", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } while (c.moveToNext());
        }
        } finally {
            // The cursor is closed even when a row conversion throws, and it is closed before the
            // table it reads from is dropped.
            c.close();
        }

        // drop old table
        if (!sb) {
            database.execSQL("DROP TABLE draft_product_old");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database,
                    "DROP TABLE draft_product_old");
        }

        Crashlytics.log(Log.INFO, "database", "Draft database migrate to version " + 3);
    }

    @Nullable
    public static String convertToJson(@Nullable String serialize) {
        // Null or empty input returns null without any decoding.
        if (!TextUtils.isEmpty(serialize)) {
            try {
                // The text is taken as ASCII, Base64-decoded and rebuilt into a Parcel for
                // FakeBien to read. Only UnsupportedEncodingException is caught; it is reported
                // and gives a null result, while other failures propagate out of the migration.
                Parcel parcel = ParcelableUtil.unMarshall(Base64.decode(serialize.getBytes("ASCII"), Base64.DEFAULT));
                ObjectNode objectNode = new ObjectNode(JsonNodeFactory.instance);
                FakeBien.toNode(objectNode, parcel);
                return objectNode.toString();
            } catch (UnsupportedEncodingException e) {
                com.ralneno.immofacile_tablet.util.Error.report(e);
            }
        }
        return null;
    }
}
