/*
 * Keeps one progress channel per sync kind, keyed by account owner, so observers can follow a
 * sync's percentage and whether one is running. A sync gets an Emitter from create(owner) and must
 * call start before update or complete. start registers a fresh one-value replay processor for
 * progress and pushes true into the owner's in-progress processor. complete pushes 100, ends the
 * processor and, if that processor is still registered, removes it and pushes false. progress and
 * inProgress both drop repeated values.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import io.reactivex.Observable;
import io.reactivex.processors.ReplayProcessor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SyncListener {

    private static final SyncListener customerListener = new SyncListener();
    private static final SyncListener productListener = new SyncListener();
    private static final SyncListener criteriaListener = new SyncListener();
    private static final SyncListener configListener = new SyncListener();
    private static final SyncListener productSearchCacheListener = new SyncListener();
    private static final SyncListener customerSearchCacheListener = new SyncListener();

    /**
     * getInstance maps each of these six values to its own listener; any other int throws
     * IllegalArgumentException.
     */
    public static final int CUSTOMER = 0;
    public static final int PRODUCT = 1;
    public static final int CRITERIA = 2;
    public static final int CONFIG = 3;
    public static final int CUSTOMER_SEARCH_CACHE = 4;
    public static final int PRODUCT_SEARCH_CACHE = 5;

    /**
     * Kept only in source and lists no values, so it marks the parameter but restricts nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Sync {
    }

    public static SyncListener getInstance(@Sync int type) {
        switch (type) {
            case CUSTOMER:
                return customerListener;
            case PRODUCT:
                return productListener;
            case CRITERIA:
                return criteriaListener;
            case CONFIG:
                return configListener;
            case CUSTOMER_SEARCH_CACHE:
                return customerSearchCacheListener;
            case PRODUCT_SEARCH_CACHE:
                return productSearchCacheListener;
            default:
                throw new IllegalArgumentException("Type not supported " + type);
        }
    }

    public interface Emitter {

        void start();

        void update(int progress);

        void complete();
    }

    /**
     * mapProgress holds a processor only from start until its complete; an entry in mapInProgress
     * is created on first request and never removed.
     */
    private final Map<String, ReplayProcessor<Integer>> mapProgress = new ConcurrentHashMap<>();
    private final Map<String, ReplayProcessor<Boolean>> mapInProgress = new ConcurrentHashMap<>();

    private SyncListener() {
    }

    public Emitter create(String owner) {
        return new Emitter() {

            // Null until start, so update or complete before start throws NullPointerException.
            ReplayProcessor<Integer> progress;

            @Override
            public void start() {
                // Size 1 replays only the latest value: after 0, 5 and 40, a new subscriber
                // receives 40.
                progress = ReplayProcessor.createWithSize(1);

                progress.onNext(0);

                // Replaces any processor from an earlier run for the same owner, so progress()
                // follows this run from now on.
                mapProgress.put(owner, progress);

                // false means a newly created processor starts empty, since true is pushed at
                // once.
                internalInProgress(owner, false).onNext(true);
            }

            @Override
            public void update(int value) {
                progress.onNext(value);
            }

            @Override
            public void complete() {
                progress.onNext(100);

                progress.onComplete();

                // Only the emitter that is still registered for this owner clears the state
                if (mapProgress.get(owner) == progress) {
                    mapProgress.remove(owner);
                    internalInProgress(owner, false).onNext(false);
                }
            }
        };

    }

    public Observable<Integer> progress(String owner) {
        ReplayProcessor<Integer> progress = mapProgress.get(owner);

        // With no run registered, the caller gets an empty observable that completes at once.
        Observable<Integer> obs = progress != null ? progress.toObservable() : null;

        return obs != null ? obs.distinctUntilChanged() : Observable.empty();
    }

    /**
     * Synchronized so two callers cannot create two processors for one owner; a processor created
     * for an observer is seeded with false so it sees a value immediately.
     */
    public synchronized ReplayProcessor<Boolean> internalInProgress(String owner, boolean emitter) {
        ReplayProcessor<Boolean> inProgress = mapInProgress.get(owner);

        if (inProgress == null) {
            inProgress = ReplayProcessor.createWithSize(1);

            if (emitter) {
                inProgress.onNext(false);
            }

            mapInProgress.put(owner, inProgress);
        }

        return inProgress;
    }

    public Observable<Boolean> inProgress(String owner) {
        // distinctUntilChanged hides a repeated true when a new run starts before false was
        // pushed.
        return internalInProgress(owner, true).toObservable().distinctUntilChanged();
    }
}
