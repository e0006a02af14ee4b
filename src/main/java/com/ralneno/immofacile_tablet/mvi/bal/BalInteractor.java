/*
 * Reads one BAL record by id from the prospect database on the io scheduler and wraps the result
 * as a partial state for the presenter. A found record becomes PageLoaded, and anything thrown
 * becomes PageError, so the returned stream completes normally instead of failing.
 */
package com.ralneno.immofacile_tablet.mvi.bal;

import android.content.res.Resources;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class BalInteractor {

    private ProspectDBHelper dbHelper;

    public BalInteractor(ProspectDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public Observable<BalPartialState> load(int id) {
        return bal(id).subscribeOn(Schedulers.io()).<BalPartialState>map((bal) -> new BalPartialState.PageLoaded(bal)).onErrorReturn((t) -> new BalPartialState.PageError(t));
    }

    private Observable<BAL> bal(int id) {
        return Observable.create(emitter -> {
            try {
                final com.ralneno.immofacile_tablet.database.prospect.entity.BAL bal = dbHelper.getBal(id);
                // A missing record is turned into Resources.NotFoundException, so it takes the
                // same PageError path as a database exception.
                if (bal == null) {
                    throw new Resources.NotFoundException();
                }

                emitter.onNext(bal);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

}
