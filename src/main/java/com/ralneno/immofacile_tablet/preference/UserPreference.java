/*
 * Holds one user's settings in a SharedPreferences file whose name is the user name itself. The
 * settings are the GCM registration id, four confirmation flags that default to true, the ids of
 * the last opened notification and BAL, the homepage, hardware acceleration and a
 * quiet-notification time window. Getters return a default when a key is absent, and setters write
 * through one lazily created editor and apply it. Nullable values are stored either as a null
 * string or, for the integer id, as the marker -1.
 */
package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class UserPreference {

    private static final String GCM = "gcm_id";

    private static final String PREF_ASK_LOAD = "ask_load";
    private static final String PREF_ASK_ERASE = "ask_erase";
    private static final String PREF_ASK_SEND = "ask_send";
    private static final String PREF_ASK_ERASE_MODIFICATION = "ask_erase_modif";
    private static final String PREF_LAST_NOTIFICATION_OPENED = "last_notification_opened";
    private static final String PREF_HOMEPAGE = "homepage";
    private static final String PREF_HOMEPAGE_PRODUCT = "homepage_product";
    private static final String PREF_LAST_BAL_OPENED = "last_bal_opened";
    private static final String PREF_QUIET_NOTIFICATION = "quiet_notification";
    private static final String PREF_QUIET_NOTIFICATION_INTERVAL = "quiet_notification_interval";
    private static final String PREF_HARDWARE_ACCELERATION = "hardware_acceleration";

    /**
     * Only hours and minutes of the quiet-window bounds are kept, so a DateTime at 21:30 on any
     * day is stored as "21:30" and is parsed back without its original date.
     */
    private static final DateTimeFormatter quietInterval = DateTimeFormat.forPattern("HH:mm");

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Device models for which hardware acceleration defaults to off; each entry is compared with
     * Build.MODEL.
     */
    private static final List<String> CREEPY_DEVICES = Arrays.asList("GT-P5110");

    private UserPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static UserPreference get(@NonNull Account account) {
        return get(account.name);
    }

    public static UserPreference get(@NonNull String username) {
        // Unlike the other preference classes, no prefix is added: the file name is exactly the
        // user name.
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(username, Context.MODE_PRIVATE);
        return new UserPreference(prefs);
    }

    public void setGCMID(String gcm) {
        getEditor().putString(GCM, gcm);
        getEditor().apply();
    }

    public String getGCMID() {
        return preferences.getString(GCM, null);
    }

    public boolean isGCMRegistered() {
        // An empty id counts as not registered, the same as a null id.
        return !TextUtils.isEmpty(getGCMID());
    }

    public boolean askLoadProspect() {
        return preferences.getBoolean(PREF_ASK_LOAD, true);
    }

    /**
     * Writes the flag that askLoadProspect reads.
     */
    public void setAskLoadProspect(boolean askSendProspect) {
        getEditor().putBoolean(PREF_ASK_LOAD, askSendProspect);
        getEditor().apply();
    }

    public boolean askEraseProspect() {
        return preferences.getBoolean(PREF_ASK_ERASE, true);
    }

    public void setAskEraseProspect(boolean askEraseProspect) {
        getEditor().putBoolean(PREF_ASK_ERASE, askEraseProspect);
        getEditor().apply();
    }

    public boolean askSendProspect() {
        return preferences.getBoolean(PREF_ASK_SEND, true);
    }

    public void setAskSendProspect(boolean askSendProspect) {
        getEditor().putBoolean(PREF_ASK_SEND, askSendProspect);
        getEditor().apply();
    }

    public boolean askEraseModifProspect() {
        return preferences.getBoolean(PREF_ASK_ERASE_MODIFICATION, true);
    }

    public void setAskEraseModifProspect(boolean askEraseModificationProspect) {
        getEditor().putBoolean(PREF_ASK_ERASE_MODIFICATION, askEraseModificationProspect);
        getEditor().apply();
    }

    @Nullable
    public String lastOpenedNotification() {
        return preferences.getString(PREF_LAST_NOTIFICATION_OPENED, null);
    }

    public void setLastOpenedNotification(@Nullable String notifId) {
        getEditor().putString(PREF_LAST_NOTIFICATION_OPENED, notifId);
        getEditor().apply();
    }

    @Nullable
    public Integer lastOpenedBAL() {
        // -1 marks "no stored id", so a stored -1 also reads back as null.
        int openedId = preferences.getInt(PREF_LAST_BAL_OPENED, -1);
        return openedId != -1 ? openedId : null;
    }

    public void setLastOpenedBAL(@Nullable Integer balId) {
        // null is stored as -1, the marker that lastOpenedBAL maps back to null.
        getEditor().putInt(PREF_LAST_BAL_OPENED, balId != null ? balId : -1);
        getEditor().apply();
    }

    public int getHomepage() {
        // Page 1 is used until a homepage has been saved.
        return preferences.getInt(PREF_HOMEPAGE, 1);
    }

    public void setHomePage(int page) {
        getEditor().putInt(PREF_HOMEPAGE, page);
        getEditor().apply();
    }

    public boolean useHardwareAcceleration() {
        // A stored choice always wins; otherwise acceleration is on unless this device's model is
        // in CREEPY_DEVICES.
        return preferences.getBoolean(PREF_HARDWARE_ACCELERATION, !CREEPY_DEVICES.contains(Build.MODEL));
    }

    public void setUseHardwareAcceleration(boolean activated) {
        getEditor().putBoolean(PREF_HARDWARE_ACCELERATION, activated);
        getEditor().apply();
    }

    public boolean isPreferTechnicalProduct() {
        return preferences.getBoolean(PREF_HOMEPAGE_PRODUCT, false);
    }

    public void setPreferTechnicalProduct(boolean prefer) {
        getEditor().putBoolean(PREF_HOMEPAGE_PRODUCT, prefer);
        getEditor().apply();
    }

    public boolean useQuietNotification() {
        return preferences.getBoolean(PREF_QUIET_NOTIFICATION, false);
    }

    public void setUseQuietNotification(boolean use) {
        getEditor().putBoolean(PREF_QUIET_NOTIFICATION, use);
        getEditor().apply();
    }

    @NonNull
    public Pair<DateTime, DateTime> quietNotificationInterval() {
        String interval = preferences.getString(PREF_QUIET_NOTIFICATION_INTERVAL, null);
        if (interval != null) {
            // The value has the form "start###stop"; for example "22:00###07:00" splits into the
            // start "22:00" and the stop "07:00", in that order.
            List<String> dates = Splitter.on("###").splitToList(interval);
            return Pair.with(DateTime.parse(dates.get(0), quietInterval), DateTime.parse(dates.get(1), quietInterval));
        } else {
            // The default window runs from 20:00 to 08:00, so its end is earlier in the day than
            // its start.
            return Pair.with(DateTime.parse("20:00", quietInterval), DateTime.parse("08:00", quietInterval));
        }
    }

    public void setQuietNotificationInterval(@Nullable DateTime start, @Nullable DateTime stop) {
        if (start != null && stop != null) {
            // Each bound is formatted as HH:mm and the two are joined with ###, the separator the
            // getter splits on.
            getEditor().putString(PREF_QUIET_NOTIFICATION_INTERVAL, Joiner.on("###").join(quietInterval.print(start), quietInterval.print(stop)));
        } else {
            // A null value removes the key, so the getter falls back to the 20:00–08:00 default.
            getEditor().putStringSet(PREF_QUIET_NOTIFICATION_INTERVAL, null);
        }
        getEditor().apply();
    }

    public void clear() {
        getEditor().clear();
        // commit erases the file synchronously.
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
