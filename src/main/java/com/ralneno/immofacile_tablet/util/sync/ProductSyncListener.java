package com.ralneno.immofacile_tablet.util.sync;

import android.view.View;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.sync.adapter.SyncListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * What the product screens show of the product search-cache sync: whether the local search data
 * can be counted, and a snackbar when that sync starts or ends.
 */
public class ProductSyncListener {

    /**
     * True unless the first search-cache sync is still running: before it, the local count would
     * only be the part already written.
     */
    public static Observable<Boolean> isReady(String owner) {
        return listener().inProgress(owner)
                .map(inProgress -> !inProgress || GeneralSyncPreference.get().isProductSynced())
                .distinctUntilChanged();
    }

    public static Disposable alertSyncStart(String owner, View anchor) {
        return SyncAlert.onChange(listener().inProgress(owner), true, anchor, R.string.sync_product_active);
    }

    public static Disposable alertSyncStop(String owner, View anchor) {
        return SyncAlert.onChange(listener().inProgress(owner), false, anchor, R.string.sync_product_ended);
    }

    private static SyncListener listener() {
        return SyncListener.getInstance(SyncListener.PRODUCT_SEARCH_CACHE);
    }
}
