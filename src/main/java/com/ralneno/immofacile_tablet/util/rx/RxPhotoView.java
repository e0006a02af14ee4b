/*
 * Turns PhotoViewAttacher callbacks (photo tap, view tap, long click, matrix change) into
 * Observables. Each subscribe checks for the UI thread, installs one listener on the attacher, and
 * clears it on the main thread when disposed. The attacher keeps one listener of each kind, so a
 * second subscription to the same event replaces the first one's listener.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.graphics.RectF;
import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

import org.javatuples.Pair;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Static factory methods for creating {@linkplain Observable observables} and other
 * utilities for working with PhotoView in RxJava.
 */
@Instrumented
public final class RxPhotoView {
	public static Observable<Pair<Float, Float>> tap(PhotoViewAttacher view) {

		return Observable.create(emitter -> {
			RxUtil.checkUiThread();
			// Emits the x and y floats that the photo-tap callback reports, paired in that order.
			final PhotoViewAttacher.OnPhotoTapListener listener = (view1, x, y) -> {
				emitter.onNext(Pair.with(x, y));
			};

			view.setOnPhotoTapListener(listener);

			emitter.setDisposable(new MainThreadDisposable() {
				@Override protected void onDispose() {
					view.setOnPhotoTapListener(null);
				}
			});
		});
	}

	public static Observable<Pair<Float, Float>> viewTap(PhotoViewAttacher view) {

		return Observable.create(emitter -> {
			RxUtil.checkUiThread();

			// Same as tap, but fed by the view-tap callback, so it fires for taps the attacher
			// reports against the view.
			final PhotoViewAttacher.OnViewTapListener listener = (view1, x, y) -> {
				emitter.onNext(Pair.with(x, y));
			};

			view.setOnViewTapListener(listener);

			emitter.setDisposable(new MainThreadDisposable() {
				@Override protected void onDispose() {
					view.setOnViewTapListener(null);
				}
			});
		});
	}

	public static Observable<Object> longClick(PhotoViewAttacher view) {

		return Observable.create(emitter -> {
			RxUtil.checkUiThread();
			final View.OnLongClickListener listener = v -> {
				emitter.onNext(RxUtil.NONE);
				// Returning true consumes the long click, so no other long-click handling runs for
				// it.
				return true;
			};


			// When the attacher object is itself a View, the listener goes through
			// ViewInstrumentation.setOnLongClickListener; otherwise it is set directly. Dispose
			// mirrors the same branch.
			if (!((Object) view instanceof View)) {
				view.setOnLongClickListener(listener);
			} else {
				ViewInstrumentation.setOnLongClickListener((View) (Object) view, listener);
			}

			emitter.setDisposable(new MainThreadDisposable() {
				@Override protected void onDispose() {
					if (!((Object) view instanceof View)) {
						view.setOnLongClickListener(null);
					} else {
						ViewInstrumentation.setOnLongClickListener((View) (Object) view, null);
					}
				}
			});
		});
	}

	public static Observable<RectF> matrixChanged(PhotoViewAttacher view) {
		return Observable.create(emitter -> {
			RxUtil.checkUiThread();

			// Each matrix change emits the RectF the attacher passes in; the create emitter
			// ignores values after disposal, so no isDisposed check is needed.
			view.setOnMatrixChangeListener(emitter::onNext);

			emitter.setDisposable(new MainThreadDisposable() {
				@Override protected void onDispose() {
					view.setOnMatrixChangeListener(null);
				}
			});
		});
	}
}
