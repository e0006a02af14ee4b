/*
 * Wires the notification screen: each view intent is mapped to an interactor stream, the streams
 * are merged and flattened, and scan folds every partial state into a new view state that is
 * rendered on the main thread. Unlike switchMap, flatMap keeps earlier streams running. A refresh
 * started during a first load can therefore interleave with it, and whichever result arrives last
 * sets data.
 */
package com.ralneno.immofacile_tablet.mvi.notification;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class NotificationPresenter {

    public static Disposable bind(NotificationInteractor interactor, NotificationView view) {
        return Observable.merge(view.firstLoad().map(x -> interactor.firstLoad()),
                                       view.refresh().map(x -> interactor.pullToRefresh()),
                                       view.onWantUpdate().map(x -> interactor.update(x))).flatMap((x) -> x).scan(
                        new NotificationViewState(null, false, null, false, null, false, null),
                        NotificationPresenter::reduce).observeOn(AndroidSchedulers.mainThread()).subscribe(view::render);
    }

    /**
     * Each step starts by clearing actionUpdated, pullToRefreshError and actionUpdateError, so
     * they act as one-shot signals seen only in the state right after the event that set them. For
     * example, the FirstPageLoading that follows ActionUpdated already resets actionUpdated to
     * false.
     */
    private static NotificationViewState reduce(NotificationViewState state, NotificationPartialState ps) {
        final NotificationViewState.Builder builder = state.toBuilder().actionUpdated(false).pullToRefreshError(
                null).actionUpdateError(null);
        // A first load clears the previous data and error, while PullToRefreshLoading below keeps
        // the data shown.
        if (ps instanceof NotificationPartialState.FirstPageLoading) {
            return builder.loadingFirstPage(true).firstPageError(null).data(null).build();
        }
        if (ps instanceof NotificationPartialState.FirstPageLoaded) {
            return builder.loadingFirstPage(false).firstPageError(null).data(
                    ((NotificationPartialState.FirstPageLoaded) ps).getData()).build();
        }
        if (ps instanceof NotificationPartialState.FirstPageError) {
            return builder.loadingFirstPage(false).firstPageError(
                    ((NotificationPartialState.FirstPageError) ps).getError()).build();
        }
        if (ps instanceof NotificationPartialState.PullToRefreshLoading) {
            return builder.loadingPullToRefresh(true).build();
        }
        if (ps instanceof NotificationPartialState.PullToRefreshLoaded) {
            return builder.loadingPullToRefresh(false).firstPageError(null).data(
                    ((NotificationPartialState.PullToRefreshLoaded) ps).getData()).build();
        }
        if (ps instanceof NotificationPartialState.PullToRefreshError) {
            return builder.loadingPullToRefresh(false).pullToRefreshError(
                    ((NotificationPartialState.PullToRefreshError) ps).getError()).build();
        }
        if (ps instanceof NotificationPartialState.ActionUpdated) {
            return builder.actionUpdated(true).build();
        }
        if (ps instanceof NotificationPartialState.ActionUpdateError) {
            return builder.actionUpdateError(
                    ((NotificationPartialState.ActionUpdateError) ps).getError()).build();
        }
        // Reached only by a partial state type not listed above.
        throw new IllegalStateException();
    }

}
