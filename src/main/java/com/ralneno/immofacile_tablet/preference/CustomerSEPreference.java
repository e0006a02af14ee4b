/*
 * Stores the last customer search criteria for each account, in a private SharedPreferences file
 * named "customer_se_" plus the account name. setCriteria turns the Parcelable criteria into bytes
 * with ParcelableUtil, Base64-encodes them into a string and records the save time in epoch
 * milliseconds. getCriteria and getCriteriaTime reverse those two steps. Writes go through one
 * lazily created editor and apply(), while clear() commits synchronously.
 */
package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.util.ParcelableUtil;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class CustomerSEPreference {

    private static final String GROUP = "customer_se_";

    private static final String LAST_CRITERIA = "last_criteria";
    private static final String CRITERIA_DATE = "criteria_date";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private CustomerSEPreference(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static CustomerSEPreference get(@NonNull final Account account) {
        return get(account.name);
    }

    /**
     * get preference
     */
    public static CustomerSEPreference get(@NonNull final String accountName) {
        // The prefix keeps this file apart from ConfigPreference's, which uses the bare account
        // name.
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(GROUP + accountName, Context.MODE_PRIVATE);
        return new CustomerSEPreference(prefs);
    }

    /**
     * set last criteria
     */
    public void setCriteria(final CustomerSearchCriteria criteria) {
        if (criteria != null) {
            // The bytes are stored as Base64 text, since a string is what the editor can hold
            // here; the saved time is the current instant in milliseconds since the epoch.
            getEditor().putString(LAST_CRITERIA, Base64.encodeToString(ParcelableUtil.marshall(criteria), Base64.DEFAULT));
            getEditor().putLong(CRITERIA_DATE, DateTime.now().toDate().getTime());
        } else {
            // A null string removes the key, and -1 marks "no time" for getCriteriaTime.
            getEditor().putString(LAST_CRITERIA, null);
            getEditor().putLong(CRITERIA_DATE, -1);
        }
        getEditor().apply();
    }

    /**
     * get last criteria
     */
    public CustomerSearchCriteria getCriteria() {
        String encodedCriteria = this.preferences.getString(LAST_CRITERIA, null);

        if (encodedCriteria != null) {
            // Decodes the Base64 text back to bytes and rebuilds the criteria through the class's
            // CREATOR.
            return ParcelableUtil.unMarshall(Base64.decode(encodedCriteria, Base64.DEFAULT), CustomerSearchCriteria.CREATOR);
        } else {
            return null;
        }
    }

    /**
     * get the creation time of criteria
     */
    public DateTime getCriteriaTime() {
        long date = this.preferences.getLong(CRITERIA_DATE, -1);

        // -1 is both the cleared marker and the default for a missing key, so either case returns
        // null.
        if (date > -1) {
            return new DateTime(date);
        } else {
            return null;
        }
    }

    /**
     * remove all preferences
     */
    public void clear() {
        getEditor().clear();
        getEditor().commit();
    }

    /**
     * get a dump of all preferences
     */
    public Map<String, Object> dump() {
        return new HashMap<>(this.preferences.getAll());
    }

    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (this.editor == null) {
            this.editor = this.preferences.edit();
        }
        return this.editor;
    }
}
