/*
 * Helpers that apply a subscriber function to a stream and return its Disposable, plus a factory
 * for subscribers that consume items on the main thread.
 */
package com.ralneno.immofacile_tablet.util.rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxUi {
	public static <T> Disposable bind(Observable<T> obs, Function<Observable<T>, Disposable> subscriber) {
		try {
			// Function.apply can throw checked exceptions, so any of them is rethrown wrapped in a
			// RuntimeException.
			return subscriber.apply(obs);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> Disposable bind(Flowable<T> obs, Function<Flowable<T>, Disposable> subscriber) {
		try {
			return subscriber.apply(obs);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static <T> Function<Observable<T>, Disposable> ui(final Consumer<T> consumer) {
		// No onError consumer is given, so a stream error reaches RxJavaPlugins as
		// OnErrorNotImplementedException.
		return obs -> obs.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
	}
}
