/*
 * Adds a "path" field to category nodes. For each account it rewrites ccp.json so that each node
 * under "categories" holds its ancestor ids and its own id joined by "-", and it records every
 * id→path pair in a map. The same map then sets category.path inside that account's draft_product
 * rows, which are edited as raw JSON through the DBFlow database wrapper. Finally it clears
 * ProductSEPreference and CustomerSEPreference, flags criteria as unsynced and calls
 * launchCriteriaSyncIfNeeded. The map is rebuilt for each account; if there is no ccp.json it
 * stays empty.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.draft.DraftDatabase;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.io.CharSink;
import com.google.common.io.CharStreams;
import com.google.common.io.Files;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * We added a new field in the category tree model
 */
@Instrumented
public class AppMigration_87 {

    public static void perform() {

        for (Account account : new AccountHelper().getAccounts()) {
            File accountFolder = Global.getAccountFolder(account.name);
            File file = new File(accountFolder, "ccp.json");

            Map<String,String> map = new HashMap<>();

            if (file.exists()) {
                CharSink writer;
                // try-with-resources closes the stream. Any IO or JSON error is only printed: a
                // parse failure leaves the file unchanged and the map empty, and a failure partway
                // through fixNode leaves the map partly filled. The draft pass runs in every case.
                try (InputStream is = new FileInputStream(file)) {
                    JSONObject jsonObject = JSONObjectInstrumentation.init(CharStreams.toString(new InputStreamReader(is)));

                    fixNode(jsonObject,map);

                    // The whole file has already been read into a string, so overwriting it here
                    // is fine. Both the read and the write use the platform default charset.
                    writer = Files.asCharSink(file, Charset.defaultCharset());
                    String write = jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) jsonObject) : jsonObject.toString();
                    writer.write(write);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            // Works on the raw draft_product table. Column 0 is the id and column 1 is the bien
            // JSON text, and only rows whose owner is this account are returned.
            final DatabaseWrapper database = FlowManager.getWritableDatabase(DraftDatabase.class);
            final Cursor cursor = database.query(
                    "draft_product",
                    new String[]{"id", "bien"},
                    "owner = ?",
                    new String[]{account.name},
                    null,
                    null,
                    null
            );

            // moveToFirst returns false on an empty result, so the do/while body never runs for an
            // account with no drafts.
            if (cursor.moveToFirst()) {
                do {
                    // Rows with a null bien have nothing to parse and are skipped.
                    if (!cursor.isNull(1)) {
                        try {
                            JSONObject jsonObject = JSONObjectInstrumentation.init(cursor.getString(1));
                            // This throws JSONException when bien has no "category" object or the
                            // category has no "id". The catch below then leaves that row as it
                            // was.
                            fixDraft(jsonObject, map);
                            final ContentValues values = new ContentValues();
                            values.put("bien", jsonObject instanceof JSONObject? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString());
                            // Writes the whole updated bien text back to the row matching this id.
                            // CONFLICT_REPLACE decides what happens if the update breaks a
                            // constraint.
                            database.updateWithOnConflict(
                                    "draft_product",
                                    values,
                                    "id = ?",
                                    new String[]{Integer.toString(cursor.getInt(0))},
                                    SQLiteDatabase.CONFLICT_REPLACE
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            ProductSEPreference.get(account).clear();
            CustomerSEPreference.get(account).clear();
            SyncPreference.get(account).setCriteriaSynced(false);
            SyncHelper.launchCriteriaSyncIfNeeded(account);

        }
    }

    /**
     * If the id is not in the map, the lookup gives null, and org.json's put treats null as
     * removing "path". A draft whose category is absent from ccp.json therefore ends up with no
     * path at all.
     */
    private static void fixDraft(JSONObject node, Map<String, String> map) throws JSONException {
        final JSONObject cat = node.getJSONObject("category");
        cat.put("path", map.get(cat.getString("id")));
    }

    /**
     * Each top-level entry starts with an empty parent path. This throws if "categories" is
     * absent.
     */
    private static void fixNode(JSONObject node, Map<String, String> map) throws JSONException {
        JSONArray categories = node.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            fixCatNode(Lists.newArrayList(), categories.getJSONObject(i), map);
        }
    }

    /**
     * Depth-first walk that builds each path from the parent ids plus this id. For example, root 1
     * with child 5 and grandchild 9 gives "1", "1-5" and "1-5-9". If an id repeats, the path put
     * last overwrites the map entry.
     */
    private static void fixCatNode(List<String> parentPath, JSONObject item, Map<String, String> map) throws JSONException {
        final String id = item.getString("id");

        // Each node gets its own copy so that siblings don't share path segments
        List<String> currentPath = Lists.newArrayList(parentPath);
        currentPath.add(id);
        String path = Joiner.on("-").join(currentPath);
        map.put(id,path);
        item.put("path", path);

        // Leaves have no "cat" key. Returning here avoids the JSONException that getJSONArray
        // would throw.
        if (!item.has("cat")) return;

        JSONArray children = item.getJSONArray("cat");
        for (int i = 0; i < children.length(); i++)
            fixCatNode(currentPath, children.getJSONObject(i), map);
    }

}
