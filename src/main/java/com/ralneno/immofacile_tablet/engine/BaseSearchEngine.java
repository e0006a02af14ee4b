/*
 * Runs a search either against local storage alone or through a remote path that fetches matching
 * ids and then loads each entity from local storage, an in-memory cache or the network, merging
 * everything into one list. search() chooses the path from the criteria and whether the device is
 * online. Only the remote path changes shared state. It updates a counter of running remote
 * searches and tells registered listeners on the main thread when a search starts and ends. The
 * counter, listener list and cache belong to each engine instance, and the counter and listeners
 * are guarded by its lock.
 */
package com.ralneno.immofacile_tablet.engine;

import android.util.Log;
import android.util.LruCache;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.ralneno.immofacile_tablet.util.process.Processor;
import com.crashlytics.android.Crashlytics;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseSearchEngine<T extends BaseSearchEngine.Identifier, S extends SearchEngineCriteria> implements Processor {

    /**
     * Android's LruCache counts entries when sizeOf is not overridden, so this holds up to
     * 2*1024*1024 entities keyed by getIdentifier. Only entities downloaded through
     * getRemoteEntity are put here.
     */
    private LruCache<Long, T> cache = new LruCache<>(2 * 1024 * 1024);

    /**
     * Changed and iterated only inside synchronized methods.
     */
    private ArrayList<ProcessListener> listeners = new ArrayList<>();

    /**
     * Number of remote searches subscribed and not yet finished. It is read and written only under
     * the instance lock.
     */
    private int process = 0;

    @Override
    public synchronized int currentProcess() {
        return this.process;
    }

    public Single<List<T>> search(S criteria) {
        // Criteria without online parts never touch the network. When offline, criteria with
        // online parts fall back to a local search with those parts stripped by removeOnlineData.
        if (haveOnlineData(criteria)) {
            if (Divers.isOnline(MyApplication.getContext())) {
                return computeRemoteSearch(criteria)
                        .doOnSubscribe(disposable -> {
                            // Incremented on subscribe and decremented on success, error or
                            // disposal, so each running remote search counts once.
                            synchronized (this) {
                                process++;
                                notifyOnAdded();
                            }
                        })
                        .doFinally(() -> {
                            synchronized (this) {
                                process--;
                                notifyOnProcessed();
                            }
                        });
            } else {
                return localSearch(removeOnlineData(criteria));
            }
        } else {
            return localSearch(criteria);
        }
    }

    /**
     * Any failure of remoteSearchIds becomes an empty id list, so the search then returns an empty
     * list rather than an error. Local loads run on the io scheduler and remote ones on a new
     * thread. Single.merge emits whichever finishes first, so the combined list does not follow
     * the id order.
     */
    private Single<List<T>> computeRemoteSearch(S criteria) {

        //region Si la recherche a échouée, on retourne une liste vide en résultat
        return remoteSearchIds(criteria)
                .onErrorReturnItem(Lists.newArrayList())
                //endregion

                //region On sépare les identifiants en locaux et distants
                .flatMap((Function<List<Long>, SingleSource<List<T>>>) localRemote -> {

                    // Example: ids [1,2,3] with localAvailable [2] give remote [1,3].
                    List<Long> remote = new ArrayList<>(localRemote );
                    remote.removeAll(localAvailable());

                    // local is the same list object remoteSearchIds produced, so the removal edits
                    // it in place. Continuing the example, local becomes [2].
                    List<Long> local = localRemote;
                    local.removeAll(remote);

                    Crashlytics.log(Log.VERBOSE, "search_engine",
                            "search : local {" + local.size() + "} + remote {" + remote.size() + "} => " + (local.size() + remote.size()));
                    //endregion

                    //region On réunis les résultats (locaux et distants)
                    return Single.merge(
                            getLocalEntity(local).subscribeOn(Schedulers.io()),
                            retrieveEntities(remote).subscribeOn(Schedulers.newThread())
                    )
                            .toList()
                            .map(Iterables::concat)
                            .map(Lists::newArrayList);
                    //endregion

                });
    }

    //region On récupère les entités en recherche distante grâce à leur identifiant
    private Single<List<T>> retrofitRequest(List<Long> remote) {
        // Caching happens on success only. A failed download leaves the cache unchanged, and the
        // error reaches the subscriber of search, because onErrorReturnItem only covers the id
        // search.
        return getRemoteEntity(remote)
                .doOnSuccess(this::saveInCache);
    }

    /**
     * Cache hits are removed from ids as they are collected. Example: remote [4,5,6] with 5 cached
     * gives toReturn [5] and ids [4,6], so only 4 and 6 are requested. An empty input, or one
     * fully served by the cache, makes no request.
     */
    private Single<List<T>> retrieveEntities(Collection<Long> remote) {

        if (remote.isEmpty()) {
            return Single.just(new ArrayList<>(0));
        } else {

            List<T> toReturn = new ArrayList<>();
            List<Long> ids = new ArrayList<>(remote);

            Iterator<Long> iterator = ids.iterator();
            T entity;
            while (iterator.hasNext()) {
                entity = cache.get(iterator.next());
                if (entity != null) {
                    toReturn.add(entity);
                    iterator.remove();
                }
            }

            Crashlytics.log(Log.VERBOSE, "search_engine", "remote_call : cache {" + toReturn.size() + "} + remote {" + ids.size() + "} => " + remote.size());

            if (ids.isEmpty()) {
                return Single.just(toReturn);
            } else {
                return Single.merge(Single.just(toReturn), retrofitRequest(ids))
                        .toList()
                        .map(Iterables::concat)
                        .map(Lists::newArrayList);
            }

        }

    }

    /**
     * An entity with an identifier already cached replaces the older entry.
     */
    private void saveInCache(Collection<T> remote) {
        for (T entity : remote) {
            cache.put(entity.getIdentifier(), entity);
        }
    }
    //endregion

    protected synchronized void notifyOnAdded() {
        // fromIterable walks the listener list while this lock is held. observeOn then delivers
        // each onAdded call on the main thread.
        Observable.fromIterable(listeners)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProcessListener::onAdded);
    }

    protected synchronized void notifyOnProcessed() {
        Observable.fromIterable(listeners)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProcessListener::onProcessed);
    }

    @Override
    public synchronized void registerListener(ProcessListener processListener) {
        listeners.add(processListener);
    }

    @Override
    public synchronized void unregisterListener(ProcessListener processListener) {
        listeners.remove(processListener);
    }

    /**
     * Errors from this Single never reach search's caller; computeRemoteSearch turns them into an
     * empty list.
     */
    public abstract Single<List<Long>> remoteSearchIds(S criteria);

    public abstract Single<List<T>> localSearch(S criteria);

    /**
     * Ids whose entities getLocalEntity can load. Remote search ids found here are read locally
     * instead of downloaded.
     */
    public abstract List<Long> localAvailable();

    public abstract Single<List<T>> getLocalEntity(List<Long> local);

    public abstract Single<List<T>> getRemoteEntity(List<Long> remote);

    /**
     * Chooses between the remote and local paths in search.
     */
    public abstract boolean haveOnlineData(S criteria);

    /**
     * Used only when offline, to turn criteria into ones localSearch can serve.
     */
    public abstract S removeOnlineData(S criteria);

    /**
     * Supplies the key under which downloaded entities are cached.
     */
    public interface Identifier {
        long getIdentifier();
    }

}
