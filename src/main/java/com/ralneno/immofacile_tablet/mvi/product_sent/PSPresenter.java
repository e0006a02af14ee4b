/*
 * Binds a PSView to a PSInteractor. Each view event becomes a load stream. Scan folds every
 * partial state into a PSViewState, and render gets each result. Scan emits its seed first, so
 * render first sees an empty state that is not loading. Disposing the returned Disposable stops
 * both loading and rendering.
 */
package com.ralneno.immofacile_tablet.mvi.product_sent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PSPresenter {

    /**
     * Each first load or refresh event reloads the drafts; a newer load replaces an older one
     * still running. render runs on the main thread.
     */
    public static Disposable bind(PSView view, PSInteractor interactor) {
        return Observable.merge(view.firstLoad().map(x -> interactor.firstLoad()),
                                view.refresh().map(x -> interactor.refresh()))
                .switchMap(x -> x)
                .scan(new PSViewState(null, null, false), PSPresenter::reduce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::render);
    }

    private static PSViewState reduce(PSViewState state, PSPartialState ps) {
        if (ps instanceof PSPartialState.FirstPageLoading) {
            return new PSViewState(null, null, true);
        }
        if (ps instanceof PSPartialState.Loaded) {
            return new PSViewState(((PSPartialState.Loaded) ps).drafts, null, false);
        }
        if (ps instanceof PSPartialState.LoadError) {
            // Keeps the drafts already shown, so a failed refresh leaves the list in place. After
            // a failed first load they stay null.
            return new PSViewState(state.drafts, ((PSPartialState.LoadError) ps).error, false);
        }
        // Reached only by a PSPartialState type that reduce does not handle.
        throw new IllegalStateException();
    }

}
