/*
 * Turns notification intents into streams of partial states for the presenter to merge. Each
 * stream starts with its Loading state and then emits one Loaded or Error state, because
 * onErrorReturn turns failures into states instead of ending the stream.
 */
package com.ralneno.immofacile_tablet.mvi.notification;

import com.ralneno.immofacile_tablet.manager.NotificationManager;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.ActionView;

import io.reactivex.Observable;

public class NotificationInteractor {

    private RetrofitAPI   api;
    private NotificationManager manager;

    public NotificationInteractor(RetrofitAPI api, NotificationManager manager) {
        this.api = api;
        this.manager = manager;
    }

    public Observable<NotificationPartialState> firstLoad() {
        return internalFirstLoad(false);
    }

    public Observable<NotificationPartialState> pullToRefresh() {
        // Works like the first load but passes true as the first argument and uses the
        // pull-to-refresh states, which leave the current list in place.
        return manager.getNotifications(true, false).toObservable().<NotificationPartialState>map(
                (data) -> new NotificationPartialState.PullToRefreshLoaded(data)).onErrorReturn(
                (t) -> new NotificationPartialState.PullToRefreshError(t)).startWith(
                new NotificationPartialState.PullToRefreshLoading());
    }

    public Observable<NotificationPartialState> update(final ActionView.UpdateAction action) {
        // retry(1) resubscribes once, so the request runs at most twice. Its outcome is emitted
        // first and, whether it succeeded or not, is followed by a full reload, for example
        // ActionUpdated, FirstPageLoading, FirstPageLoaded.
        return api.getRootAPI().updateAction(action).retry(1L).flatMap(RxUtil::throwIfNotSuccess).<NotificationPartialState>map((data) -> new NotificationPartialState.ActionUpdated()).onErrorReturn(
                (t) -> new NotificationPartialState.ActionUpdateError(t)).flatMapObservable((x) -> internalFirstLoad(true).startWith(x));
    }

    private Observable<NotificationPartialState> internalFirstLoad(boolean reloadNotification) {
        return manager.getNotifications(reloadNotification, false).toObservable().<NotificationPartialState>map(
                                                                                          (data) -> new NotificationPartialState.FirstPageLoaded(data)).onErrorReturn(
                (t) -> new NotificationPartialState.FirstPageError(t)).startWith(
                        new NotificationPartialState.FirstPageLoading());
    }

}
