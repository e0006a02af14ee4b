/*
 * Packs the app's local state into a zip archive: the app's files, five named databases, app
 * preferences, per-account preferences and sync metadata, and a system_info.json with package,
 * device and dump details. dump(Context, OutputStream) writes all entries and then closes the zip,
 * which also closes the given stream. The other overloads target a given file or a cache file
 * named archive.zip. They can also wrap the work in an Observable that emits once and completes,
 * or reports an IOException as an error. JSON entries are written through Jackson, and plain files
 * are copied byte for byte.
 */
package com.ralneno.immofacile_tablet.util;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.io.ByteStreams;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.DateTime;

public class DataDump {
    /**
     * Written into system_info.json under dump_version.
     */
    public static final int DUMP_VERSION = 1;

    public static void dump(Context context, File file) throws IOException {
        // The buffered file stream is closed when the zip is closed at the end of the dump.
        dump(context, new BufferedOutputStream(new FileOutputStream(file)));
    }

    public static Observable<File> dumpAsync(Context context, File file) {
        // Runs synchronously on the subscribing thread, so the caller chooses the scheduler.
        return Observable.create(emitter -> {
            try {
                dump(context, file);
                emitter.onNext(file);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    public static Observable<File> dumpAsync(Context context) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(dump(context));
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    public static File dump(Context context) throws IOException {
        // The name is always the same in the cache directory, so each dump replaces the previous
        // archive.
        File file = new File(context.getCacheDir(), "archive.zip");
        dump(context, file);
        return file;
    }

    public static Observable<Object> dumpAsync(Context context, OutputStream outputStream) {
        return Observable.create(emitter -> {
            try {
                dump(context, outputStream);
                // Emits RxUtil.NONE only to signal that writing finished, since the bytes went to
                // the caller's stream.
                emitter.onNext(RxUtil.NONE);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    public static void dump(Context context, OutputStream outputStream) throws IOException {
        ZipOutputStream outputZipStream = new ZipOutputStream(outputStream);

        // Top-level entries named instant-run or image_repository are left out. Everything else
        // goes under data/, with directories recursed.
        for (File file : context.getFilesDir().listFiles())
            if (!Arrays.asList("instant-run", "image_repository").contains(file.getName()))
                write(outputZipStream, "data/", file);

        // A database file that does not exist is skipped by write.
        write(outputZipStream, "databases/", context.getDatabasePath("PdfDatabase.db"));
        write(outputZipStream, "databases/", context.getDatabasePath("ProspectDatabase.db"));
        write(outputZipStream, "databases/", context.getDatabasePath("NotificationDatabase.db"));
        write(outputZipStream, "databases/", context.getDatabasePath("DraftDatabase.db"));
        write(outputZipStream, "databases/", context.getDatabasePath("CriteriaValuesDatabase.db"));

        writeAsJson(outputZipStream, "prefs/app.json", AppPreference.get().dump());

        // Each account's preferences go under prefs/<account name>/ and its sync metadata under
        // accounts/<account name>/.
        for (Account account : new AccountHelper().getAccounts())
            writeAccount(outputZipStream, account);

        writeSystemInfo(outputZipStream);

        // Closing writes the zip's central directory and closes the underlying stream; without it
        // the archive would be incomplete.
        outputZipStream.close();
    }

    private static void writeSystemInfo(ZipOutputStream outputZipStream) throws IOException {
        HashMap<String, Object> systemInfo = new HashMap<>();
        Context context = MyApplication.getContext();

        // If the package lookup fails, the three package fields are simply absent from the JSON.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            systemInfo.put("package_name", pInfo.packageName);
            systemInfo.put("version_name", pInfo.versionName);
            systemInfo.put("version_code", pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }

        systemInfo.put("android", Build.VERSION.RELEASE);
        systemInfo.put("model", Build.MODEL);
        systemInfo.put("device", Build.DEVICE);

        systemInfo.put("dump_version", DUMP_VERSION);
        // Joda's DateTime.toString gives the current time in ISO 8601 form.
        systemInfo.put("date", new DateTime().toString());

        writeAsJson(outputZipStream, "system_info.json", systemInfo);
    }

    private static void writeAccount(ZipOutputStream outputZipStream, Account account) throws IOException {
        String         base    = "prefs/" + account.name;
        HashMap<String, Object> metadata = new HashMap<>();

        writeAsJson(outputZipStream, base + "/user.json", UserPreference.get(account).dump());
        writeAsJson(outputZipStream, base + "/config.json", ConfigPreference.get(account).dump());
        writeAsJson(outputZipStream, base + "/sync.json", SyncPreference.get(account).dump());
        writeAsJson(outputZipStream, base + "/customer_se.json", CustomerSEPreference.get(account).dump());
        writeAsJson(outputZipStream, base + "/product_se.json", ProductSEPreference.get(account).dump());

        metadata.put("account", account);
        // The list of current syncs is stored unfiltered in every account's metadata.
        metadata.put("current_sync", ContentResolver.getCurrentSyncs());
        metadata.put("periodic_sync", periodicSyncs(account));

        writeAsJson(outputZipStream, "accounts/" + account.name + "/metadata.json", metadata);
    }

    /**
     * Maps each authority listed in R.array.authorities to the periodic syncs registered for this
     * account on it.
     */
    private static Map<String, Object> periodicSyncs(Account account) {
        Map<String, Object> data = new HashMap<>();
        Context             context = MyApplication.getContext();

        for (String authority : context.getResources().getStringArray(R.array.authorities))
            data.put(authority, ContentResolver.getPeriodicSyncs(account, authority));

        return data;
    }

    private static void writeAsJson(ZipOutputStream outputZipStream, String filename, Object bean) throws IOException {
        JsonFactory factory = new JsonFactory();
        // Without this, Jackson would close the zip stream after the first JSON entry and every
        // later entry would fail.
        factory.disable(JsonGenerator.Feature.AUTO_CLOSE_TARGET);
        final ObjectMapper mapper = new ObjectMapper(factory);
        ZipEntry entry = new ZipEntry(filename);
        outputZipStream.putNextEntry(entry);
        mapper.writerWithDefaultPrettyPrinter().writeValue(outputZipStream, bean);
        outputZipStream.closeEntry();
    }

    /**
     * Builds entry paths by appending each directory name: a file b.txt in folder a under data/
     * becomes data/a/b.txt. Paths that do not exist are skipped.
     */
    private static void write(ZipOutputStream outputZipStream, String basePath, File src) throws IOException {
        if (src.exists()) {
            if (src.isFile()) {
                ZipEntry entry = new ZipEntry(basePath + src.getName());
                outputZipStream.putNextEntry(entry);
                try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(src))) {
                    ByteStreams.copy(in, outputZipStream);
                }
                outputZipStream.closeEntry();
            } else {
                for (File file : src.listFiles())
                    write(outputZipStream, basePath + src.getName() + "/", file);
            }
        }
    }
}
