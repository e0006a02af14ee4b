package com.ralneno.immofacile_tablet.mvi.bal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BalPresenter {

    /**
     * switchMap drops the previous load when a new id arrives, so only the latest id's results reach reduce. scan
     * emits its seed first, so render gets an empty state right away. reduce runs where results
     * arrive; render runs on the main thread.
     */
    public static Disposable bind(BalInteractor interactor, BalView view) {
        return view.load().switchMap(x -> interactor.load(x)).scan(new BalViewState(null, false, null), BalPresenter::reduce).observeOn(AndroidSchedulers.mainThread()).subscribe(view::render);
    }

    private static BalViewState reduce(BalViewState state, BalPartialState ps) {
        final BalViewState.Builder builder = state.toBuilder();
        if (ps instanceof BalPartialState.PageLoading) {
            return builder.withLoadingPage(true).withData(null).build();
        }
        if (ps instanceof BalPartialState.PageLoaded) {
            return builder.withLoadingPage(false).withError(null).withData(((BalPartialState.PageLoaded)ps).getData()).build();
        }
        if (ps instanceof BalPartialState.PageError) {
            return builder.withLoadingPage(false).withError(((BalPartialState.PageError)ps).getError()).build();
        }


        // Every BalPartialState subtype needs a branch above, or the stream fails here.
        throw new IllegalStateException();
    }

}
