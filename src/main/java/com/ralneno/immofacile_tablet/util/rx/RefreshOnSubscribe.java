/*
 * Bridges a SwipeRefreshLayout's pull-to-refresh gesture into an Observable that emits RxUtil.NONE
 * per refresh, removing the listener when disposed.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.support.v4.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.annotations.NonNull;

public final class RefreshOnSubscribe implements ObservableOnSubscribe<Object> {
	private final SwipeRefreshLayout view;

	public RefreshOnSubscribe(SwipeRefreshLayout view) {
		this.view = view;
	}


	@Override public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
		RxUtil.checkUiThread();

		final SwipeRefreshLayout.OnRefreshListener listener = () -> {
			if (!emitter.isDisposed()) {
				emitter.onNext(RxUtil.NONE);
			}
		};

		// The layout holds a single refresh listener, so a newer subscription replaces an older
		// one's listener, and disposing either one clears it.
		view.setOnRefreshListener(listener);

		emitter.setDisposable(new MainThreadDisposable() {
			@Override protected void onDispose() {
				view.setOnRefreshListener(null);
			}
		});
	}
}
