/*
 * Records, for each user, whether search criteria and configuration have been synced, in a
 * SharedPreferences file named "sync_" followed by the user name. Both flags read as false until
 * they are set. Setters write through one cached editor and apply asynchronously, while clear
 * erases the file synchronously with commit. dump copies every stored entry into a new map.
 */
package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class SyncPreference {

    private static final String GROUP = "sync_";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static final String PREF_CRITERIA_SYNCED = "criteria_synced";
    private static final String PREF_CONFIG_SYNCED = "config_synced";

    private SyncPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SyncPreference get(@NonNull Account account) {
        return get(account.name);
    }

    public static SyncPreference get(@NonNull String username) {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(GROUP + username, Context.MODE_PRIVATE);
        return new SyncPreference(prefs);
    }

    public boolean isCriteriaSynced() {
        // The false default means a user whose file does not exist yet counts as not synced.
        return preferences.getBoolean(PREF_CRITERIA_SYNCED, false);
    }

    public void setCriteriaSynced(boolean value) {
        getEditor().putBoolean(PREF_CRITERIA_SYNCED, value);
        getEditor().apply();
    }

    public boolean isConfigSynced() {
        return preferences.getBoolean(PREF_CONFIG_SYNCED, false);
    }

    public void setConfigSynced(boolean value) {
        getEditor().putBoolean(PREF_CONFIG_SYNCED, value);
        getEditor().apply();
    }

    public void clear() {
        getEditor().clear();
        // commit blocks until the cleared file is written.
        getEditor().commit();
    }

    public Map<String, Object> dump() {
        return new HashMap<>(preferences.getAll());
    }

    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
