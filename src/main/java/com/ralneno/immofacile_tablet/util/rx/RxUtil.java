/*
 * Collects the app's RxJava helpers. They turn Retrofit responses into quiet Maybes or
 * ApiException errors, preset scheduler pairs, and wrap UI callbacks. They also derive progress
 * percentages and drive cycling status messages that switch to a result count. refresh and
 * dataChanges build on RefreshOnSubscribe and RecyclerAdapterObserver, and each UI wrapper
 * requires subscription on the main thread through checkUiThread.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.CheckResult;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.product.RxProductDBHelper;
import com.ralneno.immofacile_tablet.engine.PSearchEngine;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.sync.SyncOperation;
import com.google.common.base.Optional;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class RxUtil {
	/**
	 * Placeholder item for streams whose events carry no data, since RxJava 2 rejects null items.
	 */
	public static final Object NONE = "none";

	public static <T> Maybe<T> network(Single<Response<T>> response) {

		// retry(1) gives two attempts in all. Non-2xx responses are filtered out, and a null body
		// makes map fail. onErrorComplete turns any remaining error into an empty Maybe. For
		// example, an IOException followed by a 404 yields empty, not an error.
		return response
				.retry(1)
				.filter(Is::success)
				.map(Response::body)
				.onErrorComplete();
	}

	/**
	 * Void responses always have a null body, so NONE is emitted instead of going through
	 * Response::body.
	 */
	public static Maybe<Object> networkVoid(Single<Response<Void>> response) {
		return response
				.retry(1)
				.filter(Is::success)
				.map(__ -> NONE)
				.onErrorComplete();
	}

	public static <T> Single<Response<T>> throwIfNotSuccess(Response<T> response) {
		// Meant for flatMap: a 2xx response passes through, and anything else becomes an
		// ApiException carrying the response.
		if (response.isSuccessful()) {
			return Single.just(response);
		}

		return Single.error(new ApiException(response));
	}

	public static <T> ObservableTransformer<T, T> applyIOSchedulers() {
		// Work subscribes on the shared IO pool, and results are handled on the main thread.
		return obs -> obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> ObservableTransformer<T, T> applySimpleSchedulers() {
		// Each subscription gets a new thread instead of the IO pool.
		return obs -> obs.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> SingleTransformer<T, T> applySingleSimpleSchedulers() {
		return t -> t.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
	}

	/** Creates an observable of pull-to-refresh events. */
	@CheckResult @NonNull
	public static Observable<Object> refresh(@NonNull SwipeRefreshLayout view) {
		return Observable.create(new RefreshOnSubscribe(view));
	}

	/**
	 * Create an observable of data change on {@code adapter}. The {@code adapter} itself is emitted
	 * on subscription and on each change.
	 */
	@CheckResult @NonNull
	public static <T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> Observable<T> dataChanges(
			@NonNull T adapter) {
		return Observable.create(new RecyclerAdapterObserver<T>(adapter));
	}

	/**
	 * Emits {@link View#VISIBLE} when no items are present in the {@link RecyclerView.Adapter},
	 * {@link View#GONE} otherwise.
	 */
	@CheckResult @NonNull
	public static Observable<Integer> emptyViewVisibility(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {

		// Because dataChanges emits on subscribe, a value arrives at once: 0 items gives VISIBLE
		// and 3 items gives GONE.
		return dataChanges(adapter).map(dataAdapter -> dataAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	public static Observable<Optional<Float>> floatChange(TextView view) {

		// Empty or unparsable text becomes absent: "3.5" gives Optional.of(3.5f), while "" and
		// "abc" give absent.
		return RxTextView.textChanges(view).map(CharSequence::toString).map(s -> Optional.fromNullable(To.toFloat(s)));
	}

	public static <T> Observable<T> joinEventStream(Observable<T> data, Observable<?> reloadEvents) {
		// The default transform keeps the data item and drops the reload event itself.
		return joinEventStream(data, reloadEvents, (dataEvent, aVoid) -> dataEvent);
	}

	public static <T1, T2, R> Observable<R> joinEventStream(Observable<T1> data,
			Observable<T2> reloadEvents, BiFunction<T1, T2, R> transform) {

		// publish().refCount() lets the join and its duration selectors share one upstream
		// subscription instead of subscribing to data several times.
		final Observable<T1> dataCache = data.publish().refCount();

		// A data item's join window closes when the shared data stream emits again, and a reload's
		// window closes at once. Output therefore appears only when a reload event arrives, paired
		// with the data item still open, which is the most recent one. Data alone, or a reload
		// before any data, emits nothing.
		return dataCache.join(reloadEvents, x -> dataCache, x -> Observable.empty(), transform);
	}

	/**
	 * Asserts that the current thread is the UI thread.
	 */
	public static void checkUiThread() {
		// Looper.myLooper() is null on threads without a looper, which also fails this comparison.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
		}
	}

	public static Observable<Integer> getProgress(int count, Observable<?> entityEmitter) {
		return entityEmitter
				.scan(0, (curr, x) -> curr + 1)
				.map(x -> ((float)x / count) * 100f)
				.map(Float::intValue)
				.distinctUntilChanged();
	}

	public static Observable<Integer> getProgressShifted(@IntRange(from = 0, to = 100) final int start,
			Observable<Integer> progressEmitter) {

		return progressEmitter
				.map(x -> start + (x * (100 - start)) / 100)
				.distinctUntilChanged();
	}

	public static Observable<String> getCyclicMessage(final String[] messages, final long interval) {
		// The first message appears after one interval, and messages[0] is shown first. An empty
		// array makes the modulo throw ArithmeticException.
		return Observable.interval(interval, TimeUnit.MILLISECONDS)
				.map(x -> messages[(int) (x % messages.length)]);
	}

	public static Observable<String> getSearching(Context context) {
		return getCyclicMessage(context.getResources().getStringArray(R.array.searching), 300L);
	}

	public static Observable<String> getSyncing(Context context) {
		return getCyclicMessage(context.getResources().getStringArray(R.array.syncing), 300L);
	}

	public static Observable<String> getSearch(Context context, Observable<Integer> countEmitter) {
		// Zero uses a dedicated string, and other counts use the plural resource with the count as
		// argument. cache() lets the switchMap resubscribe to the count without running
		// countEmitter again.
		Observable<String> searchMessages = countEmitter
				.map(x -> x == 0 ? context.getString(R.string.search_count_empty) :
						context.getResources().getQuantityString(R.plurals.search_count, x, x))
				.cache();

		// startWith(true) first shows the cycling searching text. The first count result maps to
		// false and switches to searchMessages, which replays the cached count message.
		return searchMessages
				.map(x -> false)
				.startWith(true)
				.switchMap(x -> x ? getSearching(context) : searchMessages);
	}

	public static Observable<String> getSearching(Context context, Observable<Boolean> debounceEmitter,
			RxProductDBHelper db, ProductSearchCriteria criteria) {

		// Criteria without online data are counted in the local product database, while online
		// criteria show a single fixed hint.
		if (!PSearchEngine.haveOnlineData(criteria)) {
			return getSearching(context, debounceEmitter, db.searchCount(criteria).map(Long::intValue).toObservable());
		}

		return Observable.just(context.getString(R.string.online_search_hint));
	}

	public static Observable<String> getSearching(Context context, Observable<Boolean> debounceEmitter,
			Observable<Integer> countEmitter) {

		// Each false from debounceEmitter restarts the syncing animation, and each true starts a
		// fresh search-count sequence.
		return debounceEmitter.switchMap(x -> !x ? getSyncing(context) : getSearch(context, countEmitter));
	}

	public static Disposable updateCounter(int[] counter, Observable<SyncOperation> syncEventEmitter) {
		return syncEventEmitter
				.onErrorResumeNext(Observable.empty())
				.subscribe(event -> {
					// Slots are fixed: index 0 counts creates, 1 counts updates and 2 counts
					// deletes, so counter needs at least three entries. Other operations are
					// ignored. The array is changed on whichever thread emits.
					switch (event.getOperation()) {
					case SyncOperation.CREATE:
						counter[0]++;
						break;

					case SyncOperation.UPDATE:
						counter[1]++;
						break;

					case SyncOperation.DELETE:
						counter[2]++;
						break;
					}
				});
	}
}
