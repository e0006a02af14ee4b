package com.ralneno.immofacile_tablet.mvi.product_sent;

import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the owner's drafts (the DraftManager changes them; the list is read back from the
 * database) of the given types from the draft database, off the main thread.
 */
public class PSInteractor {

    private final DraftDBHelper dbHelper;
    private final DraftType[] types;

    public PSInteractor(DraftManager draftManager, DraftDBHelper dbHelper, DraftType... types) {
        this.dbHelper = dbHelper;
        this.types = types;
    }

    /**
     * Emits FirstPageLoading, then the drafts or the error.
     */
    Observable<PSPartialState> firstLoad() {
        return load().startWith(new PSPartialState.FirstPageLoading());
    }

    /**
     * Emits the drafts or the error, the list shown meanwhile staying.
     */
    Observable<PSPartialState> refresh() {
        return load();
    }

    private Observable<PSPartialState> load() {
        return Observable.fromCallable(() -> (PSPartialState) new PSPartialState.Loaded(dbHelper.getDrafts(types)))
                .subscribeOn(Schedulers.io())
                .onErrorReturn(PSPartialState.LoadError::new);
    }
}
