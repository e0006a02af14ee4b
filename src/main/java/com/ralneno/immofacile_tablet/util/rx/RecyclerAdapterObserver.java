/*
 * Turns a RecyclerView adapter's data-change callbacks into an Observable that emits the adapter
 * itself. It emits once on subscribe and again on each change, and it unregisters its observer on
 * the main thread when the subscription is disposed.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.support.v7.widget.RecyclerView;

import com.ralneno.immofacile_tablet.util.SimpleDataObserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.annotations.NonNull;

public class RecyclerAdapterObserver<T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> implements ObservableOnSubscribe<T> {
	private T adapter;

	public RecyclerAdapterObserver(T adapter) {
		this.adapter = adapter;
	}

	@Override public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
		// Subscribing off the main thread throws IllegalStateException before any observer is
		// registered.
		RxUtil.checkUiThread();

		final SimpleDataObserver observer = new SimpleDataObserver(() -> {
			// Change callbacks can still arrive after dispose() but before onDispose has run on
			// the main thread; this check drops them.
			if (!emitter.isDisposed()) {
				emitter.onNext(adapter);
			}
		});

		adapter.registerAdapterDataObserver(observer);
		emitter.setDisposable(new MainThreadDisposable() {
			@Override protected void onDispose() {
				adapter.unregisterAdapterDataObserver(observer);
			}
		});

		// Emit initial data set.
		emitter.onNext(adapter);
	}
}
