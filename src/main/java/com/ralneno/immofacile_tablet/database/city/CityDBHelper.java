/*
 * Searches and fills the city table, which lives in its own DBFlow database. loadCities parses a
 * gzip-compressed JSON asset and upserts each city inside one transaction; loadCitiesAsync runs it
 * on the RxJava io scheduler. hasData reports whether any row exists. clearAll deletes the rows,
 * while reset resets the whole CityDatabase.
 */
package com.ralneno.immofacile_tablet.database.city;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.city.entity.City_Table;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPInputStream;

@Instrumented
public class CityDBHelper {

    public static List<City> search(String search, int limit) {
        // Only the search text is uppercased. For example, "lyon" becomes %LYON% and matches names
        // or postal codes that contain it, returning at most limit rows. SQLite LIKE folds case
        // only for ASCII, so accented letters match only stored uppercase text.
        String inner = "%" + search.toUpperCase() + "%";
        return SQLite.select()
                .from(City.class)
                .where(City_Table.name.like(inner))
                .or(City_Table.postal_code.like(inner))
                .limit(limit)
                .queryList();
    }

    public static boolean hasData() {
        // All rows are selected just to count them; the count is read before the finally block
        // closes the cursor.
        Cursor cursor = SQLite.select().from(City.class).query();
        try {
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void loadCitiesAsync() {
        // The Observable emits nothing and only completes. No error callback is given to
        // subscribe, so an exception from loadCities goes to RxJava's global error handler.
        Observable.create(c -> {
            CityDBHelper.loadCities();
            c.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void loadCities() {
        final ObjectMapper objectMapper = new ObjectMapper();
        // All inserts run in one transaction. readTree parses the whole asset before the loop
        // starts, so an IOException happens before any insert; it is reported, and the transaction
        // ends with no new rows.
        FlowManager.getDatabaseForTable(City.class).executeTransaction((db) -> {
            try {
                JsonNode fs = objectMapper.readTree(new GZIPInputStream(
                        new BufferedInputStream(MyApplication.getContext().getAssets().open(
                                "city.json.gzip", AssetManager.ACCESS_STREAMING))));

                String tableName = FlowManager.getTableName(City.class);
                // Iterating the root visits the elements of a top-level JSON array. Each element
                // needs insee, pc and name fields, because a missing one makes get return null and
                // asText throw.
                for (JsonNode f : fs) {
                    ContentValues contentValues = new ContentValues(3);
                    contentValues.put(City_Table.insee.getCursorKey(), f.get("insee").asText());
                    contentValues.put(City_Table.postal_code.getCursorKey(), f.get("pc").asText());
                    contentValues.put(City_Table.name.getCursorKey(), f.get("name").asText());

                    // A row that clashes with an existing one on a unique or primary key replaces
                    // it instead of aborting the insert.
                    int conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;

                    // As in DatabaseUtil.executeSql, a wrapper that is a plain SQLiteDatabase is
                    // routed through the New Relic instrumentation call.
                    if (!((Object) db instanceof SQLiteDatabase)) {
                        db.insertWithOnConflict(tableName, null, contentValues, conflictAlgorithm);
                    } else {
                        SQLiteInstrumentation.insertWithOnConflict((SQLiteDatabase) (Object) db, tableName, null, contentValues, conflictAlgorithm);
                    }
                }
            } catch (IOException e) {
                com.ralneno.immofacile_tablet.util.Error.report(e);
            }
        });
    }

    public static void clearAll() {
        // Removes only the city rows and leaves the database itself in place.
        new Delete().from(City.class).execute();
    }

    public static void reset(Context context) {
        // Unlike clearAll, acts on the whole database found by its registered name, using the
        // given context.
        FlowManager.getDatabase(CityDatabase.NAME).reset(context);
    }

}
