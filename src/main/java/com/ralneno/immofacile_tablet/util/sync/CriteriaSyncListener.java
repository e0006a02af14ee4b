package com.ralneno.immofacile_tablet.util.sync;

import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.sync.adapter.SyncListener;

import io.reactivex.Observable;

/**
 * Tells the search screens when the owner's criteria values are fully synced.
 */
public class CriteriaSyncListener {

    /**
     * True once, when no criteria sync runs and the last one stored every value (the adapter sets
     * the criteria-synced flag before it tells the end); the later syncs are not told.
     */
    public static Observable<Boolean> isFullSync(String owner) {
        return SyncListener.getInstance(SyncListener.CRITERIA).inProgress(owner)
                .map(inProgress -> !inProgress && SyncPreference.get(owner).isCriteriaSynced())
                .distinctUntilChanged()
                .takeUntil(fullSync -> fullSync);
    }
}
