/*
 * Emits the record ids to load and receives each reduced view state.
 */
package com.ralneno.immofacile_tablet.mvi.bal;

import io.reactivex.Observable;

public interface BalView {

    Observable<Integer> load();

    void render(BalViewState vs);

}
