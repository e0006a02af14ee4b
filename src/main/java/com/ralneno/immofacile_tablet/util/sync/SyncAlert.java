package com.ralneno.immofacile_tablet.util.sync;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Shows a snackbar each time a sync's in-progress state turns to the given value. The state held
 * when subscribing is skipped: only a change seen while the screen is shown is told.
 */
final class SyncAlert {

    private SyncAlert() {
    }

    static Disposable onChange(Observable<Boolean> inProgress, boolean state, View anchor, @StringRes int message) {
        return inProgress.skip(1)
                .filter(b -> b == state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show());
    }
}
