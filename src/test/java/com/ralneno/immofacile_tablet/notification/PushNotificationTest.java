/*
 * Feeds push messages to GcmService and notifications from Notifier, with and without a quiet
 * interval in UserPreference, and counts what the shadow NotificationManager receives. The quiet
 * interval is moved past by shifting joda's clock. The alarm that Notifier sets for
 * PendingNotificationService is then found and its service started by hand, which posts every
 * notification held back. tearDown restores the system clock so later tests run at the real time.
 */
package com.ralneno.immofacile_tablet.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.service.GcmService;
import com.ralneno.immofacile_tablet.service.PendingNotificationService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * I3, I5: a push message shown as a notification, and in the quiet zone kept until the alarm's
 * service shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAccountManager.class)
public class PushNotificationTest {

    private static final String EMAIL = "claire.martin@immo-parc.test";

    private AgencyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears the one-hour offset set in the test, so it cannot leak into other tests.
        DateTimeUtils.setCurrentMillisSystem();
        server.stop();
    }

    @Test
    public void aPushMessageIsShownOrKeptForAfterTheQuietZone() {
        Host.logIn(EMAIL, "Parc-2024");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts are taken relative to the notifications already posted, so the test does not
        // depend on what logging in posts.
        int before = shadowOf(notifications).size();

        push("Nouvelle offre", "Offre reçue sur V-501");
        Host.waitFor(() -> shadowOf(notifications).size() == before + 1);
        // The new notification is the one at index before, just after those already posted.
        Notification shown = shadowOf(notifications).getAllNotifications().get(before);
        assertEquals("Offre reçue sur V-501", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Quiet from an hour ago to an hour from now: the message waits.
        UserPreference preference = UserPreference.get(EMAIL);
        preference.setUseQuietNotification(true);
        // The interval runs from an hour ago to an hour from now, so the current time falls inside
        // it.
        preference.setQuietNotificationInterval(DateTime.now().minusHours(1), DateTime.now().plusHours(1));
        push(null, "Rappeler Paul Garnier");
        // So does a draft the sync failed to send.
        com.ralneno.immofacile_tablet.util.Notifier.getInstance(EMAIL).notifyFailSendDraft();
        // And a product sent.
        Bien sent = new Bien();
        sent.setReference("T-77");
        com.ralneno.immofacile_tablet.util.Notifier.getInstance(EMAIL).notifyProductSent(sent);
        // The sleep leaves time for any asynchronous posting; the count still at before + 1 shows
        // that all three were held back.
        sleep(500);
        assertEquals(before + 1, shadowOf(notifications).size());

        // An hour later the quiet zone is over: the alarm's service shows what was kept.
        DateTimeUtils.setCurrentMillisOffset(60 * 60 * 1000);
        preference.setQuietNotificationInterval(DateTime.now().plusHours(1), DateTime.now().plusHours(2));
        com.ralneno.immofacile_tablet.util.Notifier.getInstance(EMAIL).setAlarm();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // (Beside the sync check's alarm, set for the morning or the night.)
        Intent free = alarms.getScheduledAlarms().stream().map(alarm -> shadowOf(alarm.operation).getSavedIntent())
                .filter(intent -> PendingNotificationService.class.getName().equals(intent.getComponent().getClassName())).findFirst().get();
        // Starting the service directly does what the alarm firing would do.
        Robolectric.buildService(PendingNotificationService.class, free).create().startCommand(0, 1);
        // before + 4 is the first push plus the three held back.
        Host.waitFor(() -> shadowOf(notifications).size() == before + 4);
        // Each held text must appear among the posted notifications; the failed draft shows the
        // text of the product_sent_fail resource.
        for (String text : new String[]{"Rappeler Paul Garnier", app.getString(com.ralneno.immofacile_tablet.R.string.product_sent_fail), "Réf. T-77"}) {
            assertTrue(shadowOf(notifications).getAllNotifications().stream()
                    .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        }
    }

    private void push(String title, String message) {
        // Builds the intent as Firebase messaging delivers it: the messaging action, a "message"
        // type, the message text, and a title only when one is given.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "message").putExtra("message", message);
        if (title != null) intent.putExtra("title", title);
        // Start flags 0 and start id 1, as a single delivery would have.
        Robolectric.buildService(GcmService.class, intent).create().startCommand(0, 1);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
