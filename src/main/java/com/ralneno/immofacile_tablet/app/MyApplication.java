/*
 * Sets up process-wide services when the application is created, in a fixed order: the Conscrypt
 * security provider, Firebase remote config, Crashlytics, DBFlow, optional LeakCanary, an
 * OkHttp-backed Picasso singleton, the global request interceptor, app migrations, the city
 * preload and the annotation fix. A static Context captured in onCreate backs getContext and the
 * resource-flag helpers isDebug, isRelease and useStetho. Those helpers therefore need onCreate or
 * setContext to have run first.
 */
package com.ralneno.immofacile_tablet.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.city.CityDBHelper;
import com.ralneno.immofacile_tablet.request.interceptor.CountInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.TlsInterceptor;
import com.ralneno.immofacile_tablet.util.fix.FixAnnotationAccess;
import com.ralneno.immofacile_tablet.util.picture.ProxyPictureDownloader;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.security.Security;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.conscrypt.OpenSSLProvider;

public class MyApplication extends MultiDexApplication {

    /**
     * Static application context. It is null until onCreate or setContext assigns it, and every
     * resource-flag helper below dereferences it.
     */
    private static Context context;

    public static Context getContext() {
        return MyApplication.context;
    }

    public static void setContext(Context c) {
        MyApplication.context = c;
    }

    /**
     * Reads the is_debug boolean resource on every call, and throws NullPointerException while
     * context is still null.
     */
    public static boolean isDebug() {
        return context.getResources().getBoolean(R.bool.is_debug);
    }

    public static boolean isRelease() {
        return !isDebug();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the helpers called later in this method, such as isDebug and
        // useStetho, can read resources.
        context = getApplicationContext();
        // Position 1 places the OpenSSL provider ahead of every other installed security provider,
        // so later TLS and crypto lookups pick it first.
        Security.insertProviderAt(new OpenSSLProvider(), 1);

        // Initialize Firebase and Fabric
        if (!FirebaseApp.getApps(this).isEmpty()) {
            // Remote config is configured only when a FirebaseApp already exists, and developer
            // mode follows the is_debug resource.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(isDebug())
                    .build();
            FirebaseRemoteConfig.getInstance().setConfigSettings(configSettings);
            FirebaseRemoteConfig.getInstance().setDefaults(Config.defaultConfig(context.getResources()));
        }
        Fabric.with(new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(false)
                .build());

        // DBFlow is initialized here, ahead of the migration and city steps further down.
        FlowManager.init(new FlowConfig.Builder(this).build());

        if (context.getResources().getBoolean(R.bool.use_leak_canary)) {
            LeakCanary.install(this);
        }

        // Picasso responses are cached in this subfolder of the app cache dir, and the mkdirs
        // result is not checked. The OkHttp cache built below is capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // Setup OkHttp for Picasso
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(TlsInterceptor.getInstance())
                .cache(new Cache(cacheDir, 50 * 1024 * 1024));

        // Add Stetho if needed
        if (useStetho()) {
            // Stetho and its network interceptor are added only when the use_stetho resource is
            // true. Because it is a network interceptor, it runs after the application-level
            // TlsInterceptor.
            Stetho.initializeWithDefaults(this);
            okhttpClientBuilder.addNetworkInterceptor(new StethoInterceptor());
        }


        // Add Picasso (single image downloader)
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new ProxyPictureDownloader(new OkHttp3Downloader(okhttpClientBuilder.build())))
                .build();
        // The singleton can be set only once, and it must be set before any other code obtains the
        // default Picasso instance.
        Picasso.setSingletonInstance(picasso);


        // Register global interceptor
        PoolProcessor.getDefaultInstance().register(CountInterceptor.getInstance());

        // Apply Application migration
        AppMigration.checkForUpdate(this);

        // Load cities
        if (!CityDBHelper.hasData()) {
            // Cities are loaded in the background only when hasData reports no cities, so the load
            // is skipped on starts where data is present.
            CityDBHelper.loadCitiesAsync();
        }


        // Apply annotation access fix
        FixAnnotationAccess.fix();
    }


    /**
     * Reads the use_stetho resource, and like isDebug it needs context to be set.
     */
    public static boolean useStetho() {
        return context.getResources().getBoolean(R.bool.use_stetho);
    }

    /**
     * Always returns false.
     */
    public static boolean showDevLog() {
        return false;
    }
}
