package com.ralneno.immofacile_tablet.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralneno.immofacile_tablet.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * class used to store if we have ask for the customer and products to be synced
 */
public class GeneralSyncPreference {

    /**
     * A single file for the whole app, not one per account.
     */
    private static final String GROUP = "general_sync";

    private static final String PREF_PRODUCT_SYNCED = "product_synced";
    private static final String PREF_CUSTOMER_SYNCED = "customer_synced";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private GeneralSyncPreference(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * get the sync preferences
     */
    public static GeneralSyncPreference get() {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(GROUP, Context.MODE_PRIVATE);
        return new GeneralSyncPreference(prefs);
    }

    /**
     * get if we have already asked for products sync
     */
    public boolean isProductSynced() {
        // Reads false until the flag has been set.
        return this.preferences.getBoolean(PREF_PRODUCT_SYNCED, false);
    }

    /**
     * set if we have already asked for products sync
     */
    public void setProductSynced(final boolean b) {
        getEditor().putBoolean(PREF_PRODUCT_SYNCED, b);
        getEditor().apply();
    }

    /**
     * get if we have already asked for customers sync
     */
    public boolean isCustomerSynced() {
        return this.preferences.getBoolean(PREF_CUSTOMER_SYNCED, false);
    }

    /**
     * set if we have already asked for customers sync
     */
    public void setCustomerSynced(final boolean b) {
        getEditor().putBoolean(PREF_CUSTOMER_SYNCED, b);
        getEditor().apply();
    }

    /**
     * empty the preference instance
     */
    public void clear() {
        // commit() is synchronous, unlike the apply() used by the setters, so the file is empty
        // when clear() returns.
        getEditor().clear();
        getEditor().commit();
    }

    /**
     * get a new map copy of the preference instance
     */
    public Map<String, Object> dump() {
        return new HashMap<>(this.preferences.getAll());
    }

    /**
     * One editor is cached and reused. The lint check is suppressed because the callers apply or
     * commit the edits.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (this.editor == null) {
            this.editor = this.preferences.edit();
        }
        return this.editor;
    }
}
