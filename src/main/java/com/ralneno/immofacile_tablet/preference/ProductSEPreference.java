/*
 * Stores one user's most recent product search criteria and the moment they were saved, in a
 * SharedPreferences file named "product_se_" followed by the user name. setCriteria turns the
 * criteria into parcel bytes, Base64-encodes them and records the current time. getCriteria and
 * getCriteriaTime read those two values back and return null when nothing is stored. All writes
 * from one instance go through a single editor that is created lazily and reused.
 */
package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.util.ParcelableUtil;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class ProductSEPreference {

    /**
     * Prefix that keeps these files apart from the other per-user preference files; user name "u1"
     * gives the file "product_se_u1".
     */
    private static final String GROUP = "product_se_";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static final String LAST_CRITERIA = "last_criteria";
    private static final String CRITERIA_DATE = "criteria_date";

    private ProductSEPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ProductSEPreference get(@NonNull Account account) {
        return get(account.name);
    }

    public static ProductSEPreference get(@NonNull String username) {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(GROUP + username, Context.MODE_PRIVATE);
        return new ProductSEPreference(prefs);
    }

    public void setCriteria(ProductSearchCriteria criteria) {
        if (criteria != null) {
            // Parcel bytes are Base64-encoded so they fit in a string preference; getCriteria
            // reverses this with the same DEFAULT flags.
            getEditor().putString(LAST_CRITERIA, Base64.encodeToString(ParcelableUtil.marshall(criteria), Base64.DEFAULT));
            getEditor().putLong(CRITERIA_DATE, DateTime.now().toDate().getTime());
        } else {
            // A null criteria is stored as a null string and a time of -1, so both getters then
            // report that nothing is saved.
            getEditor().putString(LAST_CRITERIA, null);
            getEditor().putLong(CRITERIA_DATE, -1);
        }
        getEditor().apply();
    }

    public ProductSearchCriteria getCriteria() {
        String str = preferences.getString(LAST_CRITERIA, null);
        // ProductSearchCriteria.CREATOR rebuilds the object from the decoded parcel bytes.
        return str != null ? ParcelableUtil.unMarshall(Base64.decode(str, Base64.DEFAULT), ProductSearchCriteria.CREATOR) : null;
    }

    public DateTime getCriteriaTime() {
        long date = preferences.getLong(CRITERIA_DATE, -1);
        // -1 is the marker for "no time stored"; any stored epoch-millisecond value of 0 or more
        // becomes a DateTime.
        return date > -1 ? new DateTime(date) : null;
    }

    public void clear() {
        getEditor().clear();
        // commit writes synchronously, unlike the apply used by setCriteria.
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
