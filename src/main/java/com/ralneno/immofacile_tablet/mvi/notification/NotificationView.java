/*
 * Screen intents plus render; firstLoad and refresh are pure triggers, and their emitted values
 * are ignored.
 */
package com.ralneno.immofacile_tablet.mvi.notification;

import com.ralneno.immofacile_tablet.view.ActionView;

import io.reactivex.Observable;

public interface NotificationView {

    Observable<?> firstLoad();

    Observable<?> refresh();

    Observable<ActionView.UpdateAction> onWantUpdate();

    void render(NotificationViewState vs);

}
