package com.ralneno.immofacile_tablet.mvi.product_sent;

import io.reactivex.Observable;

/**
 * A list of product drafts: each emission of firstLoad or refresh reloads the drafts.
 */
public interface PSView {

    Observable<Object> firstLoad();

    Observable<Object> refresh();

    void render(PSViewState viewState);

}
