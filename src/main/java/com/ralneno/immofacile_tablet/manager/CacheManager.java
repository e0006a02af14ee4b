/*
 * Keeps one cache of reference data for each owner, stored as a JSON file in the owner's account
 * folder and also held in memory. data() answers from memory, else reads the file, else falls back
 * to update(). update() fetches every reference list from the API in parallel, fills one builder
 * and passes the result to save(). save() writes or deletes the file, replaces the in-memory copy
 * and signals onUpdate() subscribers. Managers are shared per owner through soft references, so a
 * collected manager is rebuilt with an empty in-memory copy.
 */
package com.ralneno.immofacile_tablet.manager;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.DataAPI;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Response;

public class CacheManager {

    private String owner;

    /**
     * The Single that data() returns while services is unset; it is reset to null after it
     * terminates, so a later call builds a new one.
     */
    private Single<CacheServices> cachedData;

    /**
     * Last loaded or saved data; while it is non-null, data() answers from it without touching the
     * disk.
     */
    private CacheServices services;

    /**
     * Emits after each successful save so onUpdate() subscribers can react.
     */
    private PublishProcessor<Object> update = PublishProcessor.create();

    public CacheManager(String owner) {
        this.owner = owner;
    }

    /**
     * Keyed by owner; soft references let an unused manager be collected, after which getInstance
     * creates a new one.
     */
    private static Map<String, SoftReference<CacheManager>> managers = new HashMap<>();

    /**
     * Synchronized so concurrent callers for the same owner receive one instance.
     */
    synchronized public static CacheManager getInstance(String owner) {
        SoftReference<CacheManager> managerRef = managers.get(owner);
        CacheManager manager = null;
        if (managerRef != null)
            manager = managerRef.get();
        if (manager == null) {
            manager = new CacheManager(owner);
            managers.put(owner, new SoftReference<>(manager));
        }

        return manager;
    }

    public Single<CacheServices> data() {
        if (services != null) {
            return Single.just(services);
        }
        // If the file is missing or unreadable, the IOException makes the chain fall back to
        // update(), which downloads and saves fresh data. The read runs on the io scheduler.
        if (cachedData == null)
            cachedData = Single.<CacheServices>create(emitter -> {
                try {
                    ObjectMapper objectMapper = RetrofitAPI.objectMapper();
                    // Storing the parsed value makes later data() calls return it at once.
                    services = objectMapper.readValue(getFile(), CacheServices.class);
                    emitter.onSuccess(services);
                } catch (IOException e) {
                    emitter.onError(e);
                }
            })
                    .cast(CacheServices.class)
                    .onErrorResumeNext(update())
                    .doAfterTerminate(() -> cachedData = null).subscribeOn(Schedulers.io());
        return cachedData;
    }

    public Completable save(CacheServices result) {
        return Completable.create(emitter -> {
            try {
                // A null result deletes the file at once, and the in-memory copy is
                // cleared at once.
                if (result != null)
                    RetrofitAPI.objectMapper().writeValue(getFile(), result);
                else
                    getFile().delete();
                // Reached only after the write or delete step, so an IOException leaves the
                // previous in-memory copy in place.
                services = result;
                emitter.onComplete();
                update.onNext("updated");
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Each request is retried once and writes its result into the shared builder as a side effect,
     * so the builder is only complete once every request has succeeded. One failure fails the
     * whole Single and nothing is saved.
     */
    public Single<CacheServices> update() {

        // récupération de l'accès à l'api
        DataAPI api = RetrofitAPI.get().withOwner(owner).getDataAPI();

        // construction du builder
        CacheServices.Builder builder = new CacheServices.Builder();

        ArrayList<Single<?>> queries = Lists.newArrayList(

                api.softEntreprise().retry(1).map(Response::body)
                        .doOnSuccess(builder::withSoftEntreprise),

                api.categories().retry(1).map(Response::body)
                        .doOnSuccess(builder::withCategories),

                api.criteres().retry(1).map(Response::body)
                        .doOnSuccess(builder::withCriteres),

                api.criteresMandatory().retry(1).map(Response::body)
                        .doOnSuccess(builder::withCriteresMandatory),

                api.room().retry(1).map(Response::body).doOnSuccess(values -> {
                    // Room values arrive in one list and are split by remote id into five lists
                    // (1, 2, 3, 8 and 22); values with any other id are dropped.
                    ArrayList<CValue> formes = new ArrayList<>();
                    ArrayList<CValue> sols = new ArrayList<>();
                    ArrayList<CValue> vues = new ArrayList<>();
                    ArrayList<CValue> expositions = new ArrayList<>();
                    ArrayList<CValue> noms = new ArrayList<>();
                    for (CValue value : values) {
                        switch (value.getRemoteId()) {
                            case 1:
                                noms.add(value);
                                break;
                            case 2:
                                expositions.add(value);
                                break;
                            case 3:
                                vues.add(value);
                                break;
                            case 8:
                                formes.add(value);
                                break;
                            case 22:
                                sols.add(value);
                                break;
                        }
                    }
                    builder.withNoms(noms).withExpositions(expositions).withVues(vues).withFormes(formes).withSols(sols);
                }),

                api.gender().retry(1).map(Response::body)
                        .doOnSuccess(builder::withGenders),

                api.origin().retry(1).map(Response::body)
                        .doOnSuccess(builder::withOrigines),

                api.manufacturer().retry(1).map(Response::body)
                        .doOnSuccess(builder::withManufacturers),

                api.picto().retry(1).map(Response::body)
                        .doOnSuccess(builder::withPictos),

                api.phone().retry(1).map(Response::body)
                        .doOnSuccess(builder::withPhones));

        // The bti request is added only when Global.useBti() is true; the current time in
        // milliseconds is passed as its argument, so each call sends a different value.
        if (Global.useBti()) {
            queries.add(api.bti(Long.toString(System.currentTimeMillis())).retry(1)
                    .map(Response::body)
                    .doOnSuccess(data -> builder
                            .withBtis(new ArrayList<>(data.getBtis().values()))
                            .withQuestBti(data.getBtiInf()))
            );
        }

        // lastElement waits until every merged request has finished and ignores its value. The
        // builder, filled by the doOnSuccess steps, is stamped with the current time and built.
        // The result is saved and then emitted once the save completes.
        return Single.merge(queries)
                .lastElement()
                .map(ignored -> builder.withLastUpdate(DateTime.now()).build())
                .toSingle()
                .flatMap(result -> save(result).toSingleDefault(result));
    }

    public Observable<Object> onUpdate() {
        return update.toObservable();
    }

    /**
     * Only checks that the file exists, not that it can be parsed.
     */
    public boolean hasData() {
        return getFile().exists();
    }

    /**
     * Path of the one file that data() reads and save() writes or deletes.
     */
    private File getFile() {
        return new File(Global.getAccountFolder(owner), "ccp.json");
    }
}
