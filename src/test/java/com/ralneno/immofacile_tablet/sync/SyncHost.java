/*
 * Exposes one public entry point, sync, which returns the SyncResult the adapter reported. It
 * throws AssertionError when no declared service matches, or when the sync runs past its deadline.
 * A service matches when its sync-adapter meta-data names both the requested authority and the
 * account's type. The calling uid is set to the system's only around the startSync call, and the
 * main looper is idled while waiting, so that work the adapter posts there can run.
 */
package com.ralneno.immofacile_tablet.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.ralneno.immofacile_tablet.host.HostContentResolver;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBinder;
import org.xmlpull.v1.XmlPullParser;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays the system's sync manager for one sync: finds the service the manifest declares for the
 * authority (action android.content.SyncAdapter, its xml/syncadapter_* meta-data), binds it and
 * starts the sync through the adapter's binder, then waits for the adapter to report it finished;
 * the content service's status listeners are told when it starts and ends.
 */
public final class SyncHost {

    /**
     * Namespace of the android: attributes in the sync-adapter XML; lookups pass it together with
     * the bare attribute name.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private SyncHost() {
    }

    /**
     * Runs only the first matching service, and hands extras to startSync unchanged.
     */
    public static SyncResult sync(Context context, Account account, String authority, Bundle extras) throws Exception {
        // setPackage limits the query to this app's own services.
        Intent intent = new Intent("android.content.SyncAdapter").setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            if (authority.equals(declaredAuthority(context, info)) && account.type.equals(declaredAccountType(context, info))) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                Service service = Robolectric.buildService(type, intent).create().get();
                // asInterface wraps the binder in the adapter interface, so the sync starts
                // through the same entry point the system calls.
                ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(intent));
                return run(adapter, account, authority, extras);
            }
        }
        // Reached when no service both answers the action and declares this authority for this
        // account type.
        throw new AssertionError("no sync adapter declared for " + authority);
    }

    private static SyncResult run(ISyncAdapter adapter, Account account, String authority, Bundle extras) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the anonymous callback store the result; the latch lets this
        // thread wait for it.
        SyncResult[] result = new SyncResult[1];
        // Only the system may start a sync: the adapter checks its caller's uid.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        HostContentResolver.syncActive(account, authority, true);
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult syncResult) {
                result[0] = syncResult;
                done.countDown();
            }
        }, authority, account, extras);
        // Restored right after startSync, so the rest of the test runs as the app itself.
        ShadowBinder.setCallingUid(Process.myUid());
        // The main thread keeps running while the adapter works: answers it waits for may be
        // delivered there.
        long end = System.currentTimeMillis() + 60000;
        // Polls every 20 ms; each round either finds the latch released or idles the main looper
        // once. The loop gives up about 60 s after startSync returned.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("sync of " + authority + " did not finish");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached only after onFinished, so listeners are told the sync ended once its result
        // exists.
        HostContentResolver.syncActive(account, authority, false);
        // Whatever the adapter passed to onFinished.
        return result[0];
    }

    private static String declaredAuthority(Context context, ResolveInfo info) throws Exception {
        return attribute(context, info, "contentAuthority");
    }

    private static String declaredAccountType(Context context, ResolveInfo info) throws Exception {
        return attribute(context, info, "accountType");
    }

    /**
     * Parses the service's meta-data afresh on each call, and reads only the first sync-adapter
     * tag.
     */
    private static String attribute(Context context, ResolveInfo info, String name) throws Exception {
        XmlResourceParser parser = info.serviceInfo.loadXmlMetaData(context.getPackageManager(), "android.content.SyncAdapter");
        // A service without this meta-data yields null, which never equals an authority, so that
        // service is skipped.
        if (parser == null) {
            return null;
        }
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("sync-adapter")) {
                int id = parser.getAttributeResourceValue(ANDROID, name, 0);
                // A value such as @string/name gives a nonzero resource id, which is resolved to
                // its text; a literal gives the default 0 and is returned as written.
                return id != 0 ? context.getString(id) : parser.getAttributeValue(ANDROID, name);
            }
        }
        return null;
    }
}
