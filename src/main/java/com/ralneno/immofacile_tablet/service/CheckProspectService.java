/*
 * Sends the pending prospect changes for one owner, either as a started service through
 * startActionCheck or bound through MyBinder. The owner name travels in an intent extra and
 * selects the ProspectManager instance whose modification request is sent on the io scheduler. A
 * successful result is discarded and errors go to Error.reportRequest.
 */
package com.ralneno.immofacile_tablet.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.util.Error;

import io.reactivex.schedulers.Schedulers;

public class CheckProspectService extends Service {

    private static final String OWNER = "owner";

    /**
     * Owner from the most recent start command; each new start overwrites it.
     */
    private String owner;

    /**
     * Binder handed to bound clients so they can reach this service instance directly.
     */
    public class MyBinder extends Binder {
        public CheckProspectService getService() {
            return CheckProspectService.this;
        }
    }

    public static void startActionCheck(Context context, String owner) {
        Intent intent = new Intent(context, CheckProspectService.class);
        intent.putExtra(OWNER, owner);
        context.startService(intent);
    }

    /**
     * Sends the pending prospect changes for owner off the main thread, and reports a failure.
     * START_REDELIVER_INTENT has the system redeliver this intent if the process dies first.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The owner extra picks which ProspectManager instance sends its changes, so the same
        // service can serve several owners.
        owner = intent.getStringExtra(OWNER);
        ProspectManager.getInstance(owner)
                .sendModification()
                .send()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, Error::reportRequest);
        return START_REDELIVER_INTENT;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }
}
