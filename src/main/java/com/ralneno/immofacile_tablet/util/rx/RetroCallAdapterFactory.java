/*
 * Wraps Retrofit's RxJava2 call adapters. Call types that produce a Single are observed on a
 * chosen scheduler and have their errors reported through DefaultOnError. Other Rx types pass
 * through unchanged.
 */
package com.ralneno.immofacile_tablet.util.rx;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Basic Retrofit adapter.
 * - Observes Single calls on the given scheduler and reports their errors
 */
public class RetroCallAdapterFactory extends CallAdapter.Factory {
	private final RxJava2CallAdapterFactory factory;
	private final Scheduler scheduler;

	public RetroCallAdapterFactory(RxJava2CallAdapterFactory factory, Scheduler scheduler) {
		this.factory = factory;
		this.scheduler = scheduler;
	}

	@Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
			Retrofit retrofit) {
		// Returns null when the RxJava2 factory cannot handle the return type, which tells
		// Retrofit to try its next factory.
		CallAdapter<?, Object> original = (CallAdapter<?, Object>) factory.get(returnType, annotations, retrofit);

		if (original != null) {
			return new RetroCallAdapter<>(original);
		}

		return null;
	}

	private class RetroCallAdapter<R> implements CallAdapter<R, Object> {
		private final CallAdapter<R, Object> adapter;

		private RetroCallAdapter(CallAdapter<R, Object> original) {
			adapter = original;
		}

		@Override public Type responseType() {
			return adapter.responseType();
		}

		@Override public Object adapt(Call<R> call) {
			Object instance = adapter.adapt(call);

			// Only Single results get the scheduler and error reporting; Observable, Maybe and the
			// others are returned as built.
			if (instance instanceof Single) {
				Single single = (Single) instance;

				// A null scheduler is allowed and leaves the thread on which results are delivered
				// unchanged.
				if (scheduler != null) {
					single = single.observeOn(scheduler);
				}

				// Placed after observeOn, so the report runs on the chosen scheduler; the error
				// still reaches the subscriber afterwards.
				single = single.doOnError(new DefaultOnError());

				return single;
			} else {
				return instance;
			}
		}
	}
}
