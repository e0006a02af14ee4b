/*
 * Runs the product picture sync for an account when the platform triggers this adapter, logging
 * the start and the finish to Crashlytics. The work is delegated to
 * PictureManager.productInstance().sync(). Only OutOfMemoryError is caught and reported, so any
 * other throwable propagates to the framework.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.manager.PictureManager;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;
import com.crashlytics.android.Crashlytics;

public class PictureSyncAdapter extends AbstractThreadedSyncAdapter {

    public PictureSyncAdapter(Context context, boolean autoInitialize) {
        // Passing true lets syncs for different accounts run in parallel.
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start pictures syncing, " + new AccountHelper().getInfo(account.name));

        try {
            PictureManager.productInstance().sync();
        } catch (OutOfMemoryError error) {
            Error.reportRequest(error);
        }

        // Logged after the sync, or after a reported OutOfMemoryError; it appends the global
        // repository's string form.
        Crashlytics.log(Log.INFO, "sync", "Pictures synced, " + PictureRepositoryFactory.getGlobalRepository());
    }
}
