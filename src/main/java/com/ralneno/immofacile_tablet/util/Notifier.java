/*
 * Builds the status-bar notifications for sent products, uploaded and downloaded documents, login
 * expiry, plain messages and failed draft sends, and either posts them at once or keeps them in a
 * per-account store. Each public notify method gathers a description, an id and a timestamp, then
 * hands them to a private builder. The builder asks shouldSave whether the owner is not the last
 * used account, or whether now falls inside the user's quiet hours. If so, the data goes to
 * NotificationDBHelper with an expiry; otherwise NotificationManagerCompat shows it.
 * flushPendingNotification later replays stored entries through the same builders, and setAlarm
 * schedules a daily PendingNotificationService call at the end of the quiet hours.
 */
package com.ralneno.immofacile_tablet.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.fragment.document.ChooseDocumentFragment;
import com.ralneno.immofacile_tablet.fragment.product.DraftsFragment;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.notification.NotificationDBHelper;
import com.ralneno.immofacile_tablet.database.notification.entity.StandaloneNotification;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.service.PendingNotificationService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.javatuples.Pair;
import org.joda.time.DateTime;
import org.joda.time.Interval;

@SuppressWarnings("unchecked")
public class Notifier {

    /**
     * Two days in milliseconds: 1000*60*60*24*2 = 172,800,000, which still fits in an int before
     * widening to long. It is added to the current time to give the expiry stored with kept
     * product notifications.
     */
    private static final long LIFETIME_PRODUCT = 1000*60*60*24*2;
    /**
     * Two days in milliseconds, used as the expiry offset for kept single and grouped document
     * notifications, both uploaded and downloaded.
     */
    private static final long LIFETIME_DOCUMENT = 1000*60*60*24*2;
    /**
     * One day in milliseconds (86,400,000), used as the expiry offset for kept messages and failed
     * draft sends.
     */
    private static final long LIFETIME_MESSAGE = 1000*60*60*24*1;

    /**
     * Account whose preferences, notification store and active-account check are used; it is also
     * shown as the summary text of the login notifications.
     */
    private String owner;
    private Context context;

    private Notifier(String owner) {
        this.owner = owner;
        context = MyApplication.getContext();
    }

    /**
     * Returns a fresh instance on each call, and nothing is cached. Callers may therefore create
     * one per event, and the only state is the owner name plus the application context.
     */
    public static Notifier getInstance(String owner) {
        return new Notifier(owner);
    }

    /**
     * The store is fetched per call with the owner, so entries kept for different accounts stay
     * apart.
     */
    private NotificationDBHelper dbHelper() {
        return NotificationDBHelper.getInstance(owner);
    }

    private UserPreference userPreference() {
        return UserPreference.get(owner);
    }

    private Context context() {
        return MyApplication.getContext();
    }

    /**
     * Picks the first non-empty label. A reference "A12" gives R.string.ref formatted with "A12".
     * With no reference, the product name is used, and with neither the result is "-".
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    private static String getDescription(Bien bien) {
        String description;
        if (!TextUtils.isEmpty(bien.getReference())) {
            description = MyApplication.getContext().getString(R.string.ref, bien.getReference());
        } else if (!TextUtils.isEmpty(bien.getProducts_name())) {
            description = bien.getProducts_name();
        } else {
            description = "-";
        }
        return description;
    }

    /**
     * Using notifId as the request code keeps each notification's PendingIntent distinct.
     * FLAG_UPDATE_CURRENT refreshes the extras when one with the same id already exists. A tap
     * opens the home page.
     */
    private static PendingIntent intentForProduct(int notifId) {
        return PendingIntent.getActivity(MyApplication.getContext(), notifId,
                MainActivity.newIntent(MyApplication.getContext(), MainActivity.PAGE_HOME),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same request-code scheme as intentForProduct, but it opens the document page on the given
     * tab.
     */
    private static PendingIntent intentForDocument(int notifId, int tab) {
        return PendingIntent.getActivity(MyApplication.getContext(), notifId,
                MainActivity.intentSubPage(
                        MainActivity.newIntent(MyApplication.getContext(), MainActivity.PAGE_DOCUMENT),
                        tab),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same request-code scheme, opening the create-product page on the sent-drafts tab.
     */
    private static PendingIntent intentForSentFail(int notifId) {
        return PendingIntent.getActivity(MyApplication.getContext(), notifId,
                MainActivity.intentSubPage(
                        MainActivity.newIntent(MyApplication.getContext(), MainActivity.PAGE_CREATE_PRODUCT),
                        DraftsFragment.PAGE_SENT),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The id comes from bien.hashCode(), so a Bien with the same hash code replaces the earlier
     * notification instead of adding a second one.
     */
    public void notifyProductSent(Bien bien) {
        String description  = getDescription(bien);
        int notifId = bien.hashCode();
        DateTime when = DateTime.now();
        doNotifyProductSent(description, notifId, when);
    }

    /**
     * Title and line list of a grouped product notification. The public fields and the no-argument
     * constructor let Jackson's ObjectMapper write it into the store and rebuild it during a
     * flush.
     */
    public static class ProductsSentHolder {
        public String title;
        public ArrayList<String> descriptions;

        public ProductsSentHolder() { }

        public ProductsSentHolder(String title, ArrayList<String> descriptions) {
            this.title = title;
            this.descriptions = descriptions;
        }

        /**
         * Parses stored JSON back into a holder. On a parse failure the error is reported and null
         * is returned.
         */
        public static ProductsSentHolder get(String json) {
            try {
                return new ObjectMapper()
                        .readValue(json, ProductsSentHolder.class);
            } catch (IOException e) {
                Error.report(e);
                return null;
            }
        }
    }

    /**
     * The notification is built before the post-or-keep decision, even when only the store is
     * used. When kept, the description itself is stored with an expiry two days from now. The
     * original time is saved too, so a replay shows when the event happened, not when it was
     * flushed.
     */
    private void doNotifyProductSent(String description, int notifId, DateTime when) {
        Notification not = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.product_sent))
                .setContentText(description)
                .setSmallIcon(R.drawable.ic_cloud_upload_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setAutoCancel(true)
                .setContentIntent(intentForProduct(notifId))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (shouldSave()) {
            dbHelper().notify(
                    StandaloneNotification.Type.PRODUCT_SENT,
                    description,
                    notifId,
                    when,
                    DateTime.now().plus(LIFETIME_PRODUCT));
        } else {
            NotificationManagerCompat.from(context).notify(notifId, not);
        }
    }

    /**
     * A single product falls back to the one-item form so that it shows its own description.
     * Otherwise the title comes from a plural resource: three products select the plural form for
     * 3 with 3 substituted. Each product adds one line through getDescription, and the id is the
     * list's hash code, derived from its elements.
     */
    public void notifyProductSent(List<Bien> bienList) {
        if (bienList.size() == 1) {
            notifyProductSent(bienList.get(0));
            return;
        }
        String title = context.getResources().getQuantityString(R.plurals.product_uploaded_count,
                bienList.size(), bienList.size());
        ArrayList<String> descriptions = new ArrayList<>(bienList.size());
        for (Bien bien : bienList) {
            descriptions.add(getDescription(bien));
        }
        doNotifyProductSent(title, descriptions, bienList.hashCode(), DateTime.now());
    }

    /**
     * Inbox style lists every description in the expanded view, while the collapsed text shows
     * only the first. Descriptions must therefore hold at least one entry, or get(0) throws before
     * anything is posted or stored.
     */
    private void doNotifyProductSent(String title, ArrayList<String> descriptions, int notifId, DateTime when) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        for (String desc : descriptions) {
            inboxStyle.addLine(desc);
        }
        Notification not = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(descriptions.get(0))
                .setStyle(inboxStyle)
                .setSmallIcon(R.drawable.ic_cloud_upload_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setAutoCancel(true)
                .setContentIntent(intentForProduct(notifId))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (shouldSave()) {
            // The whole holder is stored under PRODUCTS_SENT so the flush can rebuild both the
            // title and every line.
            dbHelper().notify(
                    StandaloneNotification.Type.PRODUCTS_SENT,
                    new ProductsSentHolder(title, descriptions),
                    notifId,
                    when, DateTime.now().plus(LIFETIME_PRODUCT));
        } else {
            NotificationManagerCompat.from(context).notify(notifId, not);
        }
    }

    /**
     * Uses the document's name as the text, and its hash code as the id, so the same hash replaces
     * the earlier notification.
     */
    public void notifyDocumentUploaded(PdfEntity document) {
        String description = document.getName();
        int notifId = document.hashCode();
        doNotifyDocumentUploaded(description, notifId, DateTime.now());
    }

    /**
     * The upload icon is used, and a tap opens the signed-documents tab. When kept, the name is
     * stored under DOCUMENT_SENT.
     */
    private void doNotifyDocumentUploaded(String description, int notifId, DateTime when) {
        Context context = MyApplication.getContext();
        Notification not = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.document_sent))
                .setContentText(description)
                .setSmallIcon(R.drawable.ic_cloud_upload_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setAutoCancel(true)
                .setContentIntent(intentForDocument(notifId, ChooseDocumentFragment.PAGE_SIGNED))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (shouldSave()) {
            dbHelper().notify(
                    StandaloneNotification.Type.DOCUMENT_SENT,
                    description,
                    notifId,
                    when,
                    DateTime.now().plus(LIFETIME_DOCUMENT));
        } else {
            NotificationManagerCompat.from(context).notify(notifId, not);
        }
    }

    public static class DocumentsSentHolder {
        public String title;
        public ArrayList<String> descriptions;

        public DocumentsSentHolder() { }

        public DocumentsSentHolder(String title, ArrayList<String> descriptions) {
            this.title = title;
            this.descriptions = descriptions;
        }

        public static DocumentsSentHolder get(String json) {
            try {
                return new ObjectMapper()
                        .readValue(json, DocumentsSentHolder.class);
            } catch (IOException e) {
                Error.report(e);
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * A single document takes the one-item path. Other sizes get a plural title with the count and
     * one line per document name. An empty list is not rejected here: it gets the plural title for
     * zero and no lines.
     */
    public void notifyDocumentUploaded(List<PdfEntity> pdfEntityList) {
        if (pdfEntityList.size() == 1) {
            notifyDocumentUploaded(pdfEntityList.get(0));
            return;
        }
        String title = context.getResources().getQuantityString(R.plurals.document_uploaded_count,
                pdfEntityList.size(), pdfEntityList.size());
        ArrayList<String> descriptions = new ArrayList<>(pdfEntityList.size());
        for (PdfEntity pdfEntity : pdfEntityList) {
            descriptions.add(pdfEntity.getName());
        }
        doNotifyDocumentUploaded(title, descriptions, pdfEntityList.hashCode(), DateTime.now());
    }

    /**
     * Unlike the product grouping, the collapsed text repeats the title instead of the first line,
     * so the collapsed view needs no entry in descriptions.
     */
    private void doNotifyDocumentUploaded(String title, ArrayList<String> descriptions, int notifId, DateTime when) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        for (String desc : descriptions) {
            inboxStyle.addLine(desc);
        }
        Notification not = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(title)
                .setStyle(inboxStyle)
                .setSmallIcon(R.drawable.ic_cloud_upload_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setAutoCancel(true)
                .setContentIntent(intentForDocument(notifId, ChooseDocumentFragment.PAGE_SIGNED))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (shouldSave()) {
            dbHelper().notify(
                    StandaloneNotification.Type.DOCUMENTS_SENT,
                    new DocumentsSentHolder(title, descriptions),
                    notifId,
                    when, DateTime.now().plus(LIFETIME_DOCUMENT));
        } else {
            NotificationManagerCompat.from(context).notify(notifId, not);
        }
    }

    /**
     * Same id scheme as the upload case. The builder it calls uses the download icon and opens the
     * to-sign tab.
     */
    public void notifyDocumentDownloaded(PdfEntity document) {
        String description = document.getName();
        int notifId = document.hashCode();
        doNotifyDocumentDownloaded(description, notifId, DateTime.now());
    }

    /**
     * Mirrors doNotifyDocumentUploaded, except for the title, the download icon, the to-sign tab
     * and the DOCUMENT_DOWNLOAD type used when the entry is kept.
     */
    private void doNotifyDocumentDownloaded(String description, int notifId, DateTime when) {
        Context context = MyApplication.getContext();
        Notification not = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.document_downloaded))
                .setContentText(description)
                .setSmallIcon(R.drawable.ic_cloud_download_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setAutoCancel(true)
                .setContentIntent(intentForDocument(notifId, ChooseDocumentFragment.PAGE_TO_SIGN))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (shouldSave()) {
            dbHelper().notify(
                    StandaloneNotification.Type.DOCUMENT_DOWNLOAD,
                    description,
                    notifId,
                    when,
                    DateTime.now().plus(LIFETIME_DOCUMENT));
        } else {
            NotificationManagerCompat.from(context).notify(notifId, not);
        }
    }

    public void notifyDocumentDownloaded(List<PdfEntity> sentDocuments) {
        if (sentDocuments.size() == 1) {
            notifyDocumentDownloaded(sentDocuments.get(0));
            return;
        }
        String title = context.getResources().getQuantityString(R.plurals.document_downloaded_count,
                sentDocuments.size(), sentDocuments.size());
        ArrayList<String> descriptions = new ArrayList<>(sentDocuments.size());
        for (PdfEntity document : sentDocuments) {
            descriptions.add(document.getName());
        }
        doNotifyDocumentDownloaded(title, descriptions, sentDocuments.hashCode(), DateTime.now());
    }

    /**
     * Stores the list in a DocumentsSentHolder as well, told apart only by the DOCUMENTS_DOWNLOAD
     * type. The flush uses that type to pick this builder rather than the upload one.
     */
    private void doNotifyDocumentDownloaded(String title, ArrayList<String> descriptions, int notifId, DateTime when) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        for (String desc : descriptions) {
            inboxStyle.addLine(desc);
        }
        Notification not = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(title)
                .setStyle(inboxStyle)
                .setSmallIcon(R.drawable.ic_cloud_download_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setAutoCancel(true)
                .setContentIntent(intentForDocument(notifId, ChooseDocumentFragment.PAGE_TO_SIGN))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (shouldSave()) {
            dbHelper().notify(
                    StandaloneNotification.Type.DOCUMENTS_DOWNLOAD,
                    new DocumentsSentHolder(title, descriptions),
                    notifId,
                    when, DateTime.now().plus(LIFETIME_DOCUMENT));
        } else {
            NotificationManagerCompat.from(context).notify(notifId, not);
        }
    }

    /**
     * When the notification must be kept, the call goes to the sync-canceled variant, which is the
     * one stored. Only a direct post gets the reconnect text and the tap that opens LoginActivity.
     * Both variants use id 66, so either replaces the other in the status bar.
     */
    public void notifyLoginOutdated() {
        if (shouldSave()) {
            notifyLoginHasOutdated();
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // Request code 0 with this same LoginActivity intent is also used by doNotifyMessage
            // and notifyFailSendDraft. These calls therefore share and refresh one PendingIntent.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            final int NOTIF_ID = 66;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setTicker(context.getText(R.string.disconnected))
                    .setContentTitle(context.getString(R.string.connect))
                    .setContentText(context.getString(R.string.account_modified_short))
                    .setColor(ContextCompat.getColor(context, R.color.brand_color))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setSummaryText(owner)
                            .setBigContentTitle(context.getString(R.string.connect))
                            .bigText(context.getString(R.string.account_modified)))
                    .setSmallIcon(R.drawable.ic_lock_black_24dp)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            NotificationManagerCompat notifMgr = NotificationManagerCompat.from(context);
            notifMgr.notify(NOTIF_ID, builder.build());
        }
    }

    public void notifyLoginHasOutdated() {
        doNotifyLoginHasOutdated(66, DateTime.now());
    }

    /**
     * Kept with null data and a null expiry, since the text is rebuilt from resources on replay.
     * The built notification sets no content intent, so a tap only dismisses it through
     * auto-cancel.
     */
    private void doNotifyLoginHasOutdated(int notifId, DateTime when) {
        Notification notification = new NotificationCompat.Builder(context)
                .setTicker(context.getText(R.string.sync))
                .setContentTitle(context.getString(R.string.sync))
                .setContentText(context.getString(R.string.account_modified_short))
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setSummaryText(owner)
                        .setBigContentTitle(context.getString(R.string.sync))
                        .bigText(context.getString(R.string.sync_temporary_canceled)))
                .setSmallIcon(R.drawable.ic_lock_black_24dp)
                .setAutoCancel(true)
                .build();
        if (!shouldSave()) {
            NotificationManagerCompat.from(context).notify(notifId, notification);
        } else {
            dbHelper().notify(
                    StandaloneNotification.Type.LOGIN_OUTDATED,
                    null,
                    notifId,
                    when, null);
        }
    }

    /**
     * Title and body stored as JSON both for plain messages and for failed draft sends. The title
     * may be null.
     */
    public static class MessageHolder {
        public String title;
        public String content;

        public MessageHolder() { }

        public MessageHolder(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public static MessageHolder get(String json) {
            try {
                return new ObjectMapper()
                        .readValue(json, MessageHolder.class);
            } catch (IOException e) {
                Error.report(e);
                return null;
            }
        }
    }

    /**
     * The id is the message's hash code, so posting the same text again replaces the earlier
     * notification rather than stacking. message must not be null, since hashCode is called on it.
     */
    public void notifyMessage(@Nullable String title, String message) {
        doNotifyMessage(title, message, message.hashCode(), DateTime.now());
    }

    /**
     * A null title falls back to the application name but is stored as null, so a replay applies
     * the same fallback. The default notification sound is attached, and kept entries expire after
     * one day.
     */
    private void doNotifyMessage(@Nullable String title, String message, int notifId, DateTime when) {
        Intent intent = new Intent(context, LoginActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n  = new NotificationCompat.Builder(context)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (!shouldSave()) {
            NotificationManagerCompat noteMgr = NotificationManagerCompat.from(context);
            noteMgr.notify(notifId, n);
        } else {
            dbHelper().notify(
                    StandaloneNotification.Type.MESSAGE,
                    new MessageHolder(title, message),
                    notifId,
                    when,
                    DateTime.now().plus(LIFETIME_MESSAGE));

        }
    }

    /**
     * Fixed id 15 means repeated failures update a single notification. The null title makes the
     * application name appear.
     */
    public void notifyFailSendDraft() {
        notifyFailSendDraft(null, context.getString(R.string.product_sent_fail),
                15, DateTime.now());
    }

    /**
     * When kept, the entry is stored as a MessageHolder under PRODUCT_SENT_FAIL with a one-day
     * expiry. The flush replays it through this same method with the saved id and time.
     */
    private void notifyFailSendDraft(@Nullable String title, String message, int notifId, DateTime when) {
        Intent intent = new Intent(context, LoginActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n  = new NotificationCompat.Builder(context)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.brand_color))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentIntent(intentForSentFail(notifId))
                .setWhen(when.getMillis())
                .setShowWhen(true)
                .build();
        if (!shouldSave()) {
            NotificationManagerCompat noteMgr = NotificationManagerCompat.from(context);
            noteMgr.notify(notifId, n);
        } else {
            dbHelper().notify(
                    StandaloneNotification.Type.PRODUCT_SENT_FAIL,
                    new MessageHolder(title, message),
                    notifId,
                    when,
                    DateTime.now().plus(LIFETIME_MESSAGE));

        }
    }

    /**
     * Indique si la notification doit être sauvegarder en BD (si le compte n'est pas connecté
     * ou si l'on est en période silencieuse) ou si la notification doit être livrée
     * @return true pour sauvegarder en BD. Sinon false.
     */
    protected boolean shouldSave() {
        // The notification is kept whenever the owner is not the last account. Example: events for
        // account B while A was last logged in stay in B's store until a flush runs while B is the
        // last account and its quiet hours are over.
        return !owner.equals(AppPreference.get().getLastAccount()) || areInQuietZone();
    }

    /**
     * Replays only when this owner would be notified directly; otherwise stored entries stay where
     * they are. The builders called during the replay check shouldSave again, find it false, and
     * post rather than storing a new copy.
     */
    public void flushPendingNotification() {
        if (shouldSave()) return;
        doFlushPendingNotification();
    }

    public void setAlarm() {
        // Request code 55 and the same construction in both branches yield a matching
        // PendingIntent. That is what lets cancel remove an alarm set by an earlier call.
        PendingIntent pendingIntent = PendingIntent.getService(context, 55,
                PendingNotificationService.freePendingIntent(context, owner),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (userPreference().useQuietNotification()) {
            // Takes the end of the quiet interval and moves its hour and minute onto today, with
            // seconds zeroed. For quiet hours 22:00 to 07:00 this gives today at 07:00. If that
            // time has already passed, AlarmManager fires the past trigger as soon as it can. It
            // then repeats inexactly about every 24 hours, so the system may batch it.
            DateTime whenNotify = userPreference().quietNotificationInterval().getValue1();
            whenNotify = DateTime.now()
                    .withHourOfDay(whenNotify.getHourOfDay())
                    .withMinuteOfHour(whenNotify.getMinuteOfHour())
                    .withSecondOfMinute(0);
            long triggerTime = whenNotify.getMillis();
            final long interval = 24*60*60*1000;    // Toutes les 24h
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,triggerTime,interval, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * The single text of a kept notification, which NotificationDBHelper.notify stored as JSON.
     * Returns null when the JSON cannot be parsed, after the error has been reported.
     */
    private static String text(String json) {
        try {
            return new ObjectMapper().readValue(json, String.class);
        } catch (IOException e) {
            Error.report(e);
            return null;
        }
    }

    /**
     * Fetches the owner's available entries. Each type is mapped back to the builder that stored
     * it, which receives the saved id and original time so the posted notification keeps its first
     * timestamp.
     */
    private void doFlushPendingNotification() {
        // Each entry is deleted after it is handled.
        List<StandaloneNotification> notifications = dbHelper().getAvailableNotifications();
        for (StandaloneNotification standaloneNotification : notifications) {
            switch (standaloneNotification.getType()) {
                case PRODUCT_SENT:
                    // Single-text entries are decoded with text(), which yields null when the
                    // stored JSON cannot be read.
                    doNotifyProductSent(text(standaloneNotification.getData()), standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case PRODUCT_SENT_FAIL:
                    // Holder-based entries are rebuilt with the matching holder's get. That call
                    // returns null if the stored JSON cannot be parsed.
                    MessageHolder failHolder = MessageHolder.get(standaloneNotification.getData());
                    notifyFailSendDraft(failHolder.title, failHolder.content, standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case PRODUCTS_SENT:
                    ProductsSentHolder productsSentHolder = ProductsSentHolder.get(standaloneNotification.getData());
                    doNotifyProductSent(productsSentHolder.title, productsSentHolder.descriptions, standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case DOCUMENT_SENT:
                    doNotifyDocumentUploaded(text(standaloneNotification.getData()), standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case DOCUMENTS_SENT:
                    DocumentsSentHolder documentsSentHolder = DocumentsSentHolder.get(standaloneNotification.getData());
                    doNotifyDocumentUploaded(documentsSentHolder.title, documentsSentHolder.descriptions, standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case DOCUMENT_DOWNLOAD:
                    doNotifyDocumentDownloaded(text(standaloneNotification.getData()), standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case DOCUMENTS_DOWNLOAD:
                    DocumentsSentHolder documentsDownloadedHolder = DocumentsSentHolder.get(standaloneNotification.getData());
                    doNotifyDocumentDownloaded(documentsDownloadedHolder.title, documentsDownloadedHolder.descriptions, standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case LOGIN_OUTDATED:
                    doNotifyLoginHasOutdated(standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
                case MESSAGE:
                    MessageHolder messageHolder = MessageHolder.get(standaloneNotification.getData());
                    doNotifyMessage(messageHolder.title, messageHolder.content, standaloneNotification.getNotifId(), standaloneNotification.getWhen());
                    break;
            }
            standaloneNotification.delete();
        }
    }

    /**
     * Indique si l'heure actuelle est contenu entre l'heure de début et de fin des
     * notifications silencieuses utilisateur
     * @return true si les notifications sont silencieuses
     */
    public boolean areInQuietZone() {
        // Always false when quiet notifications are disabled. Otherwise the current time is
        // compared with the stored start and end times of day.
        boolean inQuietZone = false;
        if (userPreference().useQuietNotification()) {
            final Pair<DateTime, DateTime> interval = userPreference().quietNotificationInterval();
            inQuietZone = areInInterval(interval.getValue0(), interval.getValue1());
        }
        return inQuietZone;
    }

    /**
     * Only the hour and minute of each bound are copied onto today. If start precedes end (12:00
     * to 14:00), the result is whether now lies in [start, end). Otherwise (22:00 to 07:00) the
     * interval is flipped to 07:00–22:00 and true means now lies outside it, so 23:30 and 06:00
     * are quiet while 12:00 is not. Equal bounds give an empty interval, which contains nothing,
     * so the result is true all day.
     */
    private static boolean areInInterval(@NonNull DateTime intervalStart, @NonNull DateTime intervalEnd) {
        DateTime start = DateTime.now().withHourOfDay(intervalStart.getHourOfDay())
                .withMinuteOfHour(intervalStart.getMinuteOfHour());
        DateTime end = DateTime.now().withHourOfDay(intervalEnd.getHourOfDay())
                .withMinuteOfHour(intervalEnd.getMinuteOfHour());
        Interval interval = start.isBefore(end) ? new Interval(start, end) : new Interval(end, start);
        return start.isBefore(end) == interval.containsNow();
    }

    /**
     * Holds a partial wake lock only while posting. Any exception from notify is reported, and the
     * lock is still released in finally.
     */
    private void notifyWake(Notification notification, int notificationId) {
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        PowerManager powerManager =
                (PowerManager)MyApplication.getContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "immo:NOTIF_SOUND");
        wakeLock.acquire();
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            Error.report(e);
        } finally {
            //Release the wake lock
            wakeLock.release();
        }
    }

}
