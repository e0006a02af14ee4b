/*
 * Serves the owner's notifications either from a JSON file in the account folder or from the API,
 * and keeps that file as a cache of the last remote result.
 */
package com.ralneno.immofacile_tablet.manager;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.result.NotificationResult;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import retrofit2.Response;

public class NotificationManager {

    private String owner;

    public NotificationManager(String owner) {
        this.owner = owner;
    }

    private File getFile() {
        return new File(Global.getAccountFolder(owner), "notification.json");
    }

    public Single<NotificationResult> getNotifications(boolean force, boolean shouldBeNotified) {
        // Uses the API when force is true or the file is missing; otherwise reads the file, where
        // a read failure is reported and returned as an error with no remote fallback.
        return force || !haveLocalData() ? remoteData(shouldBeNotified) : localData();
    }

    /**
     * Deleting the file sends the next non-forced call to the API.
     */
    public void clear() {
        //noinspection ResultOfMethodCallIgnored
        getFile().delete();
    }

    public boolean haveLocalData() {
        return getFile().exists();
    }

    private Single<NotificationResult> localData() {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(RetrofitAPI.objectMapper().readValue(getFile(), NotificationResult.class));
            } catch (IOException e) {
                Error.report(e);
                emitter.onError(e);
            }
        });
    }

    private Single<NotificationResult> remoteData(boolean shouldBeNotified) {
        return RetrofitAPI.get().withOwner(owner).shouldBeNotified(shouldBeNotified).getUserApi().notifications()
                .retry(1)
                .flatMap(RxUtil::throwIfNotSuccess)
                .map(Response::body)
                .observeOn(Schedulers.io())
                .doOnSuccess(result -> {
                    try {
                        // The write runs on the io scheduler; a failed write is only reported, so
                        // the subscriber still receives the result.
                        RetrofitAPI.objectMapper().writeValue(getFile(), result);
                    } catch (IOException e) {
                        Error.report(e);
                    }
                });
    }
}
