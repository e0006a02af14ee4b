/*
 * Builds Retrofit service objects and the OkHttp clients behind them, one client and one cookie
 * store per account owner. The clients and cookie stores sit in static maps shared by every
 * instance. A short-lived instance from get() holds the owner, an optional token provider, a
 * notify flag and a cache time, which are read only when a getXxxApi method runs, so the
 * with/cache/shouldBeNotified setters must come first. getAdapter turns the flag and cache time
 * into URL tags and picks a call adapter that does or does not observe on the main thread. The two
 * download methods fetch an absolute URL directly through the owner's client.
 */
package com.ralneno.immofacile_tablet.request;

import android.accounts.Account;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.json.BooleanDeserializer;
import com.ralneno.immofacile_tablet.json.BooleanSerializer;
import com.ralneno.immofacile_tablet.json.DateTimeDeserializer;
import com.ralneno.immofacile_tablet.json.DateTimeSerializer;
import com.ralneno.immofacile_tablet.json.DoubleDeserializer;
import com.ralneno.immofacile_tablet.json.FloatDeserializer;
import com.ralneno.immofacile_tablet.json.IntegerDeserializer;
import com.ralneno.immofacile_tablet.json.LoginDeserializer;
import com.ralneno.immofacile_tablet.json.UriDeserializer;
import com.ralneno.immofacile_tablet.json.UriSerializer;
import com.ralneno.immofacile_tablet.request.api.AppAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.ralneno.immofacile_tablet.request.api.DataAPI;
import com.ralneno.immofacile_tablet.request.api.DocumentAPI;
import com.ralneno.immofacile_tablet.request.api.LoginAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.ralneno.immofacile_tablet.request.api.ProspectAPI;
import com.ralneno.immofacile_tablet.request.api.RootApi;
import com.ralneno.immofacile_tablet.request.api.SearchEngineAPI;
import com.ralneno.immofacile_tablet.request.api.SyncAPI;
import com.ralneno.immofacile_tablet.request.api.UserAPI;
import com.ralneno.immofacile_tablet.request.converter.CraftFactory;
import com.ralneno.immofacile_tablet.request.converter.JacksonFactory;
import com.ralneno.immofacile_tablet.request.interceptor.AuthInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CacheInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CleanerInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CountInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.LoggerInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.TlsInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsUtil;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.ralneno.immofacile_tablet.util.auth.AuthTokenProvider;
import com.ralneno.immofacile_tablet.util.auth.TokenProvider;
import com.ralneno.immofacile_tablet.util.rx.RetroCallAdapterFactory;
import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.io.ByteStreams;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Allows to build retrofit api objects.
 */
@Instrumented
public final class RetrofitAPI {

    /**
     * Client cache keyed by owner name; a null owner is a valid key because HashMap allows one
     * null key. Reads and writes go through the synchronized getOkHttpClient.
     */
    private static HashMap<String, OkHttpClient> okHttpClients = new HashMap<>();
    /**
     * One CookieSaver per owner, handed to every client built for that owner, so a rebuilt client
     * keeps the cookies already stored.
     */
    private static HashMap<String, CookieSaver> cookieHandlers = new HashMap<>();
    /**
     * Three threads shared by both call adapter factories, so Retrofit calls from every instance
     * and owner subscribe on at most three threads at once.
     */
    private final static Executor executor = Executors.newFixedThreadPool(3);

    private static CraftFactory craftFactory = new CraftFactory();
    /**
     * objectMapper() runs once at class load, so every adapter shares this single mapper and its
     * custom (de)serializers.
     */
    private static JacksonFactory jsonFactory = new JacksonFactory(objectMapper());

    /**
     * Chosen when the caller wants results observed on the Android main thread.
     */
    private static RetroCallAdapterFactory callAdapterFactory = new RetroCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(executor)),
            AndroidSchedulers.mainThread());

    /**
     * Same subscribe scheduler, but null where the main-thread scheduler would go; getAdapter
     * selects it when observeOnMainThread is false.
     */
    private static RetroCallAdapterFactory callAdapterFactoryNone = new RetroCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(executor)),
            null);


    private String owner;
    private AuthTokenProvider tokenProvider;
    /**
     * Defaults to true, so a "notify" tag is sent unless shouldBeNotified(null) clears it.
     */
    private Boolean shouldBeNotified = true;
    /**
     * Null by default, which means no "cache" tag is added to the base URL.
     */
    private Integer cache;

    private RetrofitAPI() {
    }

    private static Cache getCache(@Nullable String owner) {
        // 20 * 1024 * 1024 = 20,971,520 bytes. A new Cache object is made each time a client is
        // built, always in the same "okhttp" folder for that owner.
        return new Cache(new File(Global.getAccountCacheFolder(owner), "okhttp"), 20 * 1024 * 1024);
    }

    /**
     * Generates okhttp client associated with current owner (account name)
     *
     * @param owner Current account name
     * @return OkHttp client
     */
    @NonNull
    public static OkHttpClient getOkHttpClient(String owner) {
        // Passing no token provider lets an already cached client for this owner be reused as is.
        return getOkHttpClient(owner, null);
    }

    @NonNull
    public static synchronized OkHttpClient getOkHttpClient(@Nullable String owner, @Nullable AuthTokenProvider tokenProvider) {

        OkHttpClient client = okHttpClients.get(owner);

        // A non-null token provider always forces a rebuild, and the new client replaces the
        // cached one, so later callers without a provider get it too.
        if (client == null || tokenProvider != null) {

            Account account = new AccountHelper().getAccount(owner);

            // With no provider given, one is taken from the owner's account. If no account is
            // found, the client is built without authentication.
            if (account != null && tokenProvider == null) {
                tokenProvider = TokenProvider.getInstance(account);
            }

            // Application interceptors run in the order they are added, so TLS, count, cache and
            // tags handling see each request before auth and logging.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(getCache(owner))
                    .readTimeout(1, TimeUnit.MINUTES)
                    .cookieJar(getCookieHandler(owner))
                    .addInterceptor(TlsInterceptor.getInstance())
                    .addInterceptor(CountInterceptor.getInstance())
                    .addInterceptor(new CacheInterceptor())
                    .addInterceptor(new TagsInterceptor());


            // Auth is added only when both an owner and a provider exist. Clients for a null owner
            // never carry it.
            if (owner != null && tokenProvider != null) {
                builder.addInterceptor(new AuthInterceptor(tokenProvider, owner));
            }

            if (MyApplication.isDebug()) {
                builder.addInterceptor(new LoggerInterceptor());
            } else {
                // Log each called path to Crashlytics.
                builder.addInterceptor(chain -> {
                    Crashlytics.log("Call " + chain.request().url().encodedPath());
                    return chain.proceed(chain.request());
                });
            }

            // Network interceptors run only for requests that reach the network, not for responses
            // served from the OkHttp cache.
            builder.addNetworkInterceptor(new CleanerInterceptor());

            if (MyApplication.useStetho()) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }

            client = builder.build();

            // Overwrites any earlier client for this owner. Callers still holding the old client
            // keep using it.
            okHttpClients.put(owner, client);
        }

        return client;
    }

    /**
     * Generates cookie manager associated with current owner (account name)
     *
     * @param owner Current account name
     * @return Cookie manager
     */
    @NonNull
    public static synchronized CookieSaver getCookieHandler(String owner) {

        CookieSaver cookieSaver = cookieHandlers.get(owner);

        // Created lazily. The method is synchronized so two threads cannot create two savers for
        // one owner.
        if (cookieSaver == null) {
            cookieSaver = new CookieSaver();
            cookieHandlers.put(owner, cookieSaver);
        }

        return cookieSaver;
    }

    /**
     * Generates object mapper when json deserialization is necessary
     *
     * @return Object Mapper
     */
    @NonNull
    public static ObjectMapper objectMapper() {

        // Registered deserializers replace Jackson's defaults for these exact classes, including
        // the boxed Boolean, Double, Float and Integer types.
        SimpleModule simpleModule = new SimpleModule();
        simpleModule.addDeserializer(DateTime.class, new DateTimeDeserializer());
        simpleModule.addDeserializer(Boolean.class, new BooleanDeserializer());
        simpleModule.addDeserializer(Uri.class, new UriDeserializer());
        simpleModule.addDeserializer(LoginInfo.class, new LoginDeserializer());

        simpleModule.addDeserializer(Double.class, new DoubleDeserializer());
        simpleModule.addDeserializer(Float.class, new FloatDeserializer());
        simpleModule.addDeserializer(Integer.class, new IntegerDeserializer());


        // Only DateTime, Boolean and Uri get custom serializers. Other numbers use Jackson's
        // defaults when writing.
        simpleModule.addSerializer(DateTime.class, new DateTimeSerializer());
        simpleModule.addSerializer(Boolean.class, new BooleanSerializer());
        simpleModule.addSerializer(Uri.class, new UriSerializer());

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(simpleModule);

        return objectMapper;
    }

    /**
     * Each call returns a fresh instance, so settings from one caller never leak into another's
     * adapter.
     */
    public static RetrofitAPI get() {
        return new RetrofitAPI();
    }

    public RetrofitAPI withOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public RetrofitAPI withTokenProvider(AuthTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
        return this;
    }

    private Retrofit getAdapter(Uri.Builder uriBuilder, boolean shouldObserveOnMainThread) {

        Map<String, String> tags = new HashMap<>();

        // Tags travel inside the base URL. TagsUtil.convert encodes them, and TagsInterceptor on
        // the client handles them.
        if (shouldBeNotified != null) {
            tags.put("notify", Boolean.toString(shouldBeNotified));
        }

        if (cache != null) {
            tags.put("cache", Integer.toString(cache));
        }

        String url = uriBuilder.build().toString();
        // The trailing "/" meets Retrofit's rule that a base URL must end with a slash; without it
        // build() throws.
        url = TagsUtil.convert(url, tags) + "/";

        return new Retrofit
                .Builder()
                .baseUrl(url)
                .client(getOkHttpClient(owner, tokenProvider))
                .addConverterFactory(craftFactory)
                .addConverterFactory(jsonFactory)
                .addCallAdapterFactory(shouldObserveOnMainThread ? callAdapterFactory : callAdapterFactoryNone)
                .build();
    }

    public LoginAPI getLoginApi() {
        return getAdapter(Global.getUriApiBuilder(), true).create(LoginAPI.class);
    }

    public UserAPI getUserApi() {
        return getAdapter(Global.getUriApiBuilder(), true).create(UserAPI.class);
    }

    public DocumentAPI getDocumentApi() {
        return getAdapter(Global.getUriApiBuilder(), true).create(DocumentAPI.class);
    }

    public ProspectAPI getProspectApi() {
        return getAdapter(Global.getUriApiBuilder(), true).create(ProspectAPI.class);
    }

    public SearchEngineAPI getSearchEngineApi() {
        return getAdapter(Global.getUriApiBuilder(), true).create(SearchEngineAPI.class);
    }


    public DataAPI getDataAPI() {
        return getAdapter(Global.getUriApiBuilder(), true).create(DataAPI.class);
    }

    /**
     * Defaults to observing results on the main thread.
     */
    public SyncAPI getSyncApi() {
        return getSyncApi(true);
    }

    public SyncAPI getSyncApi(boolean observeOnMainThread) {
        // Pass false for background work that must not hop to the main thread, such as a sync
        // loop.
        return getAdapter(Global.getUriApiBuilder(), observeOnMainThread).create(SyncAPI.class);
    }


    public ProductAPI getProductApi() {
        return getProductApi(true);
    }

    public ProductAPI getProductApi(boolean observeOnMainThread) {
        return getAdapter(Global.getUriApiBuilder(), observeOnMainThread).create(ProductAPI.class);
    }


    public CustomerAPI getCustomerApi() {
        return getCustomerApi(true);
    }

    public CustomerAPI getCustomerApi(boolean observeOnMainThread) {
        return getAdapter(Global.getUriApiBuilder(), observeOnMainThread).create(CustomerAPI.class);
    }

    public AppAPI getAppAPI() {
        return getAdapter(Global.getUriApiBuilder(), true).create(AppAPI.class);
    }

    public RootApi getRootAPI() {
        // Uses the root URL builder rather than the API builder that every other getter uses.
        return getAdapter(Global.getUriRootBuilder(), true).create(RootApi.class);
    }

    /**
     * Null removes the notify tag entirely, unlike false, which sends "notify=false".
     */
    public RetrofitAPI shouldBeNotified(Boolean shouldBeNotified) {
        this.shouldBeNotified = shouldBeNotified;
        return this;
    }

    /**
     * The value is written as a decimal string into the "cache" tag; null adds no tag.
     */
    public RetrofitAPI cache(Integer time) {
        this.cache = time;
        return this;
    }

    /**
     * Download the file located in path to local path.
     *
     * @param path      Path of the resource to retrieve
     * @param localPath Local path where the resource will be saved
     * @throws IOException Something went wrong while attempting to save the file
     */
    public void downloadSync(String path, File localPath) throws IOException {

        // Called without the token provider, so a provider set with withTokenProvider is not used
        // here, and the notify and cache tags are not applied to this URL.
        OkHttpClient client = RetrofitAPI.getOkHttpClient(owner);
        Request request = new Request.Builder()
                .get()
                .url(path)
                .addHeader("Auth", "need-token")
                .build();

        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

        // Any non-2xx response is closed to free the connection, then reported as an IOException
        // with no message.
        if (response.isSuccessful() == false) {
            response.close();
            throw new IOException();
        }

        // Try-with-resources closes the file stream and the body even if the copy throws. The call
        // blocks the calling thread.
        try (ResponseBody body = response.body();
             OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(localPath))) {
            ByteStreams.copy(body.byteStream(), outputStream);
            outputStream.close();
        }
    }

    /**
     * Download the file located in path to local path.
     *
     * @param path      Path of the resource to retrieve
     * @param localPath Local path where the resource will be saved
     */
    @NonNull
    public Observable<Integer> download(String path, File localPath) {

        // Nothing runs until subscription, and each new subscription downloads the file again on
        // an io() thread.
        return Observable.create((ObservableOnSubscribe<Integer>) observer -> {

            // Emits 0 before connecting, so observers get a start value even on a slow or failing
            // request.
            observer.onNext(0);

            OkHttpClient client = RetrofitAPI.getOkHttpClient(owner);
            Request request = new Request.Builder()
                    .get()
                    .url(path)
                    .addHeader("Auth", "need-token")
                    .build();

            Call call = client.newCall(request);

            try {

                Response response = FirebasePerfOkHttpClient.execute(call);

                if (response.isSuccessful() == false) {
                    response.close();
                    throw new IOException();
                }

                ResponseBody body = response.body();

                // contentLength() is -1 when the size is unknown. Only the first 0 and the final
                // 100 are then emitted.
                long total = body.contentLength();

                Log.v("download_file", "length " + total);

                try (ResponseBody responseBody = body;
                     BufferedInputStream input = new BufferedInputStream(body.byteStream());
                     OutputStream output = new FileOutputStream(localPath)) {

                    // Reads up to 1024 bytes per pass and emits progress after each chunk, so the
                    // same percentage can repeat many times.
                    byte data[] = new byte[1024];

                    long downloaded = 0;

                    int count;

                    while ((count = input.read(data)) != -1) {

                        downloaded += count;

                        output.write(data, 0, count);

                        if (total > 0) {
                            // Multiplying in long avoids int overflow. For example, 512 of 2048
                            // bytes gives 51,200 / 2048 = 25.
                            int progress = (int) ((downloaded * 100) / total);
                            observer.onNext(progress);
                        }
                    }

                    output.flush();
                    output.close();
                    input.close();
                }

                // Emitted after the loop whatever the last computed percentage was, so observers
                // always end on 100 before completion.
                observer.onNext(100);
                observer.onComplete();
            } catch (IOException e) {
                observer.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
