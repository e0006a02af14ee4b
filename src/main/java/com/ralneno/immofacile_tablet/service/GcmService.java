/*
 * Receives Firebase data messages and dispatches on their type entry. Only the message type is
 * handled: it posts a notification with the payload's title and message for the last used account.
 * Other types are logged to Crashlytics as warnings, and a message without a type is dropped
 * silently.
 */
package com.ralneno.immofacile_tablet.service;

import android.util.Log;

import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class GcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String type = remoteMessage.getData().get("type");
        if (type != null) {
            switch (type) {
                case "message":
                    handleMessage(remoteMessage.getData());
                    break;
                default:
                    Crashlytics.log(Log.WARN, "app", "GCM type not handled " + type);
                    break;
            }
        }
    }

    private void handleMessage(Map<String, String> data) {
        String lastAccount = AppPreference.get().getLastAccount();
        // With no last account there is nobody to notify, so the message is dropped;
        // AccountAuthenticator clears this value when a password is lost.
        if (lastAccount != null) {
            Notifier.getInstance(lastAccount)
                    .notifyMessage(data.get("title"), data.get("message"));
        }
    }
}
