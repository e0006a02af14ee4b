/*
 * Per-account settings, stored in a private SharedPreferences file named after the account. They
 * cover price display choices, criteria exclusions, a map position and zoom, feature switches and
 * a miniature width. Each get() wraps that file anew; getters return a default when a key is
 * missing, and setters write through one lazily created editor and then call apply(). Integer ids
 * are stored as strings in a string set and a map position as one "lat:lng" string, and the
 * matching getters decode them.
 */
package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * configuration preferences stored per account
 */
public class ConfigPreference {

    private static final String PREF_AFFICHAGE_MENTION_FAI = "mention_fai";
    private static final String PREF_NET_VENDEUR = "net_vendeur";
    private static final String PREF_LOYER_HC = "loyer_hc";
    private static final String EXCLUDED_CRITERIA = "excluded_criteria";
    private static final String EXCLUDED_CONFIDENTIAL_CRITERIA = "excluded_confidential_criteria";
    private static final String POSITION_REFERENCE = "position_ref";
    private static final String ZOOM_REFERENCE = "zoom_ref";
    private static final String JOBS = "jobs";
    private static final String PROSPECTION = "prospection";
    private static final String BDV = "bon_de_visite";
    private static final String SOL_VUE = "sol_vue";
    private static final String MANDAT = "mandat";
    private static final String ALUR = "alur";
    private static final String MAX_PICTURE_WIDTH = "max_picture_width";


    /**
     * The file is chosen by name alone, so the account name decides which set of values is read.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    private ConfigPreference(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConfigPreference get(@NonNull final Account account) {
        return get(account.name);
    }

    /**
     * The file name is the bare account name; CustomerSEPreference adds a prefix to its own name,
     * so the two files stay separate.
     */
    public static ConfigPreference get(@NonNull final String name) {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return new ConfigPreference(prefs);
    }

    /**
     * get mention fai
     */
    public boolean showMentionFAI() {
        return this.preferences.getBoolean(PREF_AFFICHAGE_MENTION_FAI, false);
    }

    /**
     * set mention fai
     */
    public void setMentionFAI(final boolean b) {
        getEditor().putBoolean(PREF_AFFICHAGE_MENTION_FAI, b);
        getEditor().apply();
    }

    /**
     * get transaction type ( used for default value )
     */
    public boolean defaultNetVendeur() {
        return this.preferences.getBoolean(PREF_NET_VENDEUR, false);
    }

    /**
     * set transaction type ( used for default value )
     */
    public void setPrefNetVendeur(final boolean b) {
        getEditor().putBoolean(PREF_NET_VENDEUR, b);
        getEditor().apply();
    }

    /**
     * get rental type ( used for default value )
     */
    public boolean loyerHc() {
        return this.preferences.getBoolean(PREF_LOYER_HC, false);
    }

    /**
     * set rental type ( used for default value )
     */
    public void setLoyerHc(final boolean b) {
        getEditor().putBoolean(PREF_LOYER_HC, b);
        getEditor().apply();
    }

    /**
     * get excluded criteria
     */
    @NonNull
    public ArrayList<String> excludedCriteria() {
        // Copies the stored set into a new list, so callers may modify it; the order follows set
        // iteration and is not defined. A missing key gives an empty list.
        return new ArrayList<>(this.preferences.getStringSet(EXCLUDED_CRITERIA, new HashSet<String>()));
    }

    /**
     * set excluded criteria
     */
    public void setExcludedCriteria(@Nullable final Collection<String> cIds) {
        // The collection is copied into a HashSet, which drops duplicates: ["4","4","7"] is stored
        // as {"4","7"}.
        if (cIds != null) {
            getEditor().putStringSet(EXCLUDED_CRITERIA, new HashSet<>(cIds));
        } else {
            // Writing a null set removes the key, after which excludedCriteria returns an empty
            // list.
            getEditor().putStringSet(EXCLUDED_CRITERIA, null);
        }

        getEditor().apply();
    }

    /**
     * get excluded confidential criteria
     */
    @NonNull
    public ArrayList<Integer> excludedConfidentialCriteria() {
        // Ids are stored as decimal strings and each is parsed back, so {"3","12"} yields 3 and 12
        // in set order. Every stored string must parse as an int.
        Set<String> stringIds = this.preferences.getStringSet(EXCLUDED_CONFIDENTIAL_CRITERIA, new HashSet<String>());
        ArrayList<Integer> ids = new ArrayList<>(stringIds.size());

        for (String cId : stringIds) {
            ids.add(Integer.parseInt(cId));
        }
        return ids;
    }

    /**
     * set excluded confidential criteria
     */
    public void setExcludedConfidentialCriteria(@Nullable final Collection<Integer> cIds) {
        if (cIds != null) {
            // Mirrors the getter: each Integer becomes its decimal string before it is stored.
            Set<String> stringIds = new HashSet<>(cIds.size());
            for (Integer id : cIds) {
                stringIds.add(id.toString());
            }
            getEditor().putStringSet(EXCLUDED_CONFIDENTIAL_CRITERIA, stringIds);
        } else {
            getEditor().putStringSet(EXCLUDED_CONFIDENTIAL_CRITERIA, null);
        }

        getEditor().apply();
    }

    /**
     * set position reference
     */
    public void setPositionReference(@Nullable final LatLng position) {
        if (position != null) {
            // Stored as one string, latitude then longitude joined by a colon; for example, 48.85
            // and 2.35 give "48.85:2.35".
            getEditor().putString(POSITION_REFERENCE, Joiner.on(":").join(position.latitude, position.longitude));
        } else {
            // Removing the key makes getPositionReference return null.
            getEditor().remove(POSITION_REFERENCE);
        }

        getEditor().apply();
    }

    /**
     * get position reference
     */
    @Nullable
    public LatLng getPositionReference() {
        // Decodes the string written by setPositionReference: splitting "48.85:2.35" gives
        // ["48.85","2.35"], which are parsed as latitude and longitude. Returns null when nothing
        // was stored.
        if (this.preferences.contains(POSITION_REFERENCE)) {
            List<String> latLng = Splitter.on(":").splitToList(this.preferences.getString(POSITION_REFERENCE, null));
            return new LatLng(Double.parseDouble(latLng.get(0)), Double.parseDouble(latLng.get(1)));
        } else {
            return null;
        }
    }

    /**
     * set zoom reference
     */
    public void setZoomReference(@IntRange(from = 0, to = 21) final int zoom) {
        // The 0 to 21 range is only an annotation for tooling; the value is stored exactly as
        // given.
        getEditor().putInt(ZOOM_REFERENCE, zoom);
        getEditor().apply();
    }

    /**
     * get zoom reference
     */
    @IntRange(from = 0, to = 21)
    public int zoomReference() {
        // Defaults to 11 when nothing has been stored.
        return this.preferences.getInt(ZOOM_REFERENCE, 11);
    }

    /**
     * set jobs
     */
    public void setJobs(@Nullable final Set<String> jobs) {
        // A null set removes the key, so jobs() then returns an empty set.
        getEditor().putStringSet(JOBS, jobs);
        getEditor().apply();
    }

    /**
     * get jobs
     */
    public Set<String> jobs() {
        // The set is returned as the preferences give it, not copied.
        return this.preferences.getStringSet(JOBS, new HashSet<String>());
    }

    /**
     * set prospection used
     */
    public void setProspection(final boolean b) {
        getEditor().putBoolean(PROSPECTION, b);
        getEditor().apply();
    }

    /**
     * get prospection used
     */
    public boolean isProspectionUsed() {
        return this.preferences.getBoolean(PROSPECTION, false);
    }

    /**
     * set bon de visit used
     */
    public void setBDV(final boolean b) {
        getEditor().putBoolean(BDV, b);
        getEditor().apply();
    }

    /**
     * get bon de visite used
     */
    public boolean isBDVUsed() {
        return this.preferences.getBoolean(BDV, false);
    }

    /**
     * set vue/sol used
     */
    public void setSolVue(final boolean b) {
        getEditor().putBoolean(SOL_VUE, b);
        getEditor().apply();
    }

    /**
     * get if room use sol as criteria
     */
    public boolean isRoomUseSol() {
        // One stored flag chooses between sol and vue: true means sol and false means vue, so
        // exactly one of isRoomUseSol and isRoomUseVue is true.
        return this.preferences.getBoolean(SOL_VUE, false);
    }

    /**
     * get if room use vue as criteria
     */
    public boolean isRoomUseVue() {
        return !isRoomUseSol();
    }

    /**
     * set enabled mandat registre
     */
    public void setMandat(final boolean b) {
        getEditor().putBoolean(MANDAT, b);
        getEditor().apply();
    }

    /**
     * get enabled mandat registre
     */
    public boolean isRegistreMandatUsed() {
        return this.preferences.getBoolean(MANDAT, false);
    }

    /**
     * set alur
     */
    public void setAlur(final boolean b) {
        getEditor().putBoolean(ALUR, b);
        getEditor().apply();
    }

    /**
     * get alur
     */
    public boolean isAlur() {
        return this.preferences.getBoolean(ALUR, false);
    }

    /**
     * set the max width of picture when generate miniature
     */
    public void setMaxPictureWidth(@Nullable final Integer width) {
        // Only a positive width is stored; null, 0 or -10 remove the key, so getMaxPictureWidth
        // then falls back to 1024.
        if (width != null && width > 0) {
            getEditor().putInt(MAX_PICTURE_WIDTH, width);
        } else {
            getEditor().remove(MAX_PICTURE_WIDTH);
        }

        getEditor().apply();
    }

    /**
     * get the max width of miniature
     */
    public int getMaxPictureWidth() {
        // Defaults to 1024 when no positive width has been stored.
        return this.preferences.getInt(MAX_PICTURE_WIDTH, 1024);
    }

    /**
     * remove all the preferences
     */
    public void clear() {

        getEditor().clear();
        // commit() writes synchronously, unlike the setters' apply(), so the file is empty by the
        // time clear returns.
        getEditor().commit();
    }

    /**
     * get a dump of all the preferences
     */
    public Map<String, Object> dump() {
        // Returns a copy, so callers can change it without affecting the stored values.
        return new HashMap<>(this.preferences.getAll());
    }

    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (this.editor == null) {
            // Created once per wrapper and reused, so each setter's put and its apply share one
            // editor.
            this.editor = this.preferences.edit();
        }
        return this.editor;
    }
}
