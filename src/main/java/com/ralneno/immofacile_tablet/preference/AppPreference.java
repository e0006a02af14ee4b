/*
 * Reads and writes app-wide settings kept in one private SharedPreferences file named by GROUP,
 * shared by all accounts. get() builds a fresh wrapper over that file on each call. Every setter
 * writes through a lazily created editor and calls apply(), so the change is visible in memory at
 * once and reaches disk asynchronously. Getters fall back to fixed defaults when a key is absent.
 */
package com.ralneno.immofacile_tablet.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralneno.immofacile_tablet.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * preferences  that need to be shared among all accounts
 */
public class AppPreference {

    private static final String GROUP = "app";

    private static final String LAST_ACCOUNT_USED = "last_account_used";
    private static final String ORPHAN_PRODUCT_DUMP = "orphan_product_dump";
    private static final String ORPHAN_CUSTOMER_DUMP = "orphan_customer_dump";
    private static final String MEP_USED = "catalog";
    private static final String IMAGE_REPOSITORY = "image_repository";
    private static final String IMAGE_REPOSITORY_LIMIT = "image_repository_limit";

    private SharedPreferences preferences;
    /**
     * Created on the first write by getEditor and reused for the life of this wrapper; each
     * wrapper returned by get() gets its own.
     */
    private SharedPreferences.Editor editor;

    private AppPreference(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * get preferences
     */
    public static AppPreference get() {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(GROUP, Context.MODE_PRIVATE);
        return new AppPreference(prefs);
    }

    /**
     * get last account used
     */
    public String getLastAccount() {
        return this.preferences.getString(LAST_ACCOUNT_USED, null);
    }

    /**
     * set last account used
     */
    public void setLastAccount(final String accountName) {
        getEditor().putString(LAST_ACCOUNT_USED, accountName);
        getEditor().apply();
    }

    /**
     * get mep used
     */
    public String getMepUsed() {
        // When no value has been stored, the key constant itself is returned as the default.
        return this.preferences.getString(MEP_USED, MEP_USED);
    }

    /**
     * set mep used
     */
    public void setMepUsed(final String s) {
        getEditor().putString(MEP_USED, s);
        getEditor().apply();
    }

    /**
     * have orphan product been dumped ?
     */
    public boolean getOrphanProductDump() {
        return this.preferences.getBoolean(ORPHAN_PRODUCT_DUMP, false);
    }

    /**
     * flag orphan product as deleted
     */
    public void setOrphanProductDump(final boolean deleted) {
        getEditor().putBoolean(ORPHAN_PRODUCT_DUMP, deleted);
        getEditor().apply();
    }

    /**
     * have orphan customer been dumped ?
     */
    public boolean getOrphanCustomerDump() {
        return this.preferences.getBoolean(ORPHAN_CUSTOMER_DUMP, false);
    }

    /**
     * flag orphan customer as deleted
     */
    public void setOrphanCustomerDump(final boolean deleted) {
        getEditor().putBoolean(ORPHAN_CUSTOMER_DUMP, deleted);
        getEditor().apply();
    }

    /**
     * get the picture repository size (100 MiB by default)
     */
    public long getPictureRepositorySize() {
        // The default is 100 × 1048576 = 104,857,600 bytes.
        return this.preferences.getLong(IMAGE_REPOSITORY, 100 * 1048576L);
    }

    /**
     * set the picture repository size
     */
    public void setImageRepositorySize(final long size) {
        // Negative sizes are clamped: -5 is stored as 0, while 2048 is stored unchanged. This
        // writes the same key that getPictureRepositorySize reads.
        getEditor().putLong(IMAGE_REPOSITORY, Math.max(0, size));
        getEditor().apply();
    }

    /**
     * get if picture repository size is limited
     */
    public boolean isPictureRepositoryLimited() {
        // Defaults to true, so the size limit applies until it is explicitly turned off.
        return this.preferences.getBoolean(IMAGE_REPOSITORY_LIMIT, true);
    }

    public void setImageRepositoryLimited(final boolean b) {
        getEditor().putBoolean(IMAGE_REPOSITORY_LIMIT, b);
        getEditor().apply();
    }

    /**
     * get all the preferences
     */
    public Map<String, Object> dump() {
        // Returns a copy, so callers can change the map without touching the stored preferences.
        return new HashMap<>(this.preferences.getAll());
    }

    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        // Both calls in each setter receive the same editor, so the put and the apply act on one
        // edit.
        if (this.editor == null) {
            this.editor = this.preferences.edit();
        }
        return this.editor;
    }
}
