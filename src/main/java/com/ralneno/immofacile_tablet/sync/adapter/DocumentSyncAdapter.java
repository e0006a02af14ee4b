/*
 * Exchanges signature PDFs with the server for an account. It fetches the document list with a
 * blocking Retrofit call and passes it to PdfDBHelper.clearNotToSign. It saves entries whose id is
 * not yet stored, then downloads each document the helper lists as pending into the owner's PDF
 * folder. Next it sends every pending signature and marks the accepted ones SIGNED. The downloaded
 * and uploaded entities are collected for notifications when the bundle asks for them, and an
 * AllPdfUpdatedEvent is posted at the end.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.event.AllPdfUpdatedEvent;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.DocumentAPI;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

@Instrumented
public class DocumentSyncAdapter extends AbstractThreadedSyncAdapter {

    public DocumentSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync", "Start pdfs syncing, " + new AccountHelper().getInfo(account.name));
        PdfDBHelper helper = PdfDBHelper.getInstance(account.name);
        DocumentAPI documentAPI = RetrofitAPI.get().withOwner(account.name).getDocumentApi();
        List<PdfEntity> toNotifyUpload = new ArrayList<>();
        List<PdfEntity> toNotifyDownload = new ArrayList<>();
        try {
            // execute() blocks the sync thread; an IOException here skips saving and downloading,
            // but the upload loop below still runs.
            Response<ArrayList<PdfEntity>> response = documentAPI.documentsSync().execute();
            // A non-successful status skips clearing, saving and downloading for this run.
            if (response.isSuccessful()) {
                ArrayList<PdfEntity> pdfEntities = response.body();
                helper.clearNotToSign(pdfEntities);
                for (PdfEntity entity : pdfEntities) {
                    // The lookup uses the id only; when a row with that id exists, the server copy
                    // is not saved and the stored row stays as it is.
                    PdfEntity duplicate = new Select().from(PdfEntity.class).where(PdfEntity_Table.id.is(entity.getId())).querySingle();
                    if (duplicate == null) {
                        entity.setOwner(account.name);
                        entity.save();
                    }
                }
                // Each download has its own catch, so one failing document is reported and the
                // rest still download; only successful ones are queued for notification.
                for (PdfEntity entity : helper.getPdfToDownload()) {
                    try {
                        download(RetrofitAPI.getOkHttpClient(account.name), entity);
                        toNotifyDownload.add(entity);
                    } catch (IOException e) {
                        Error.reportRequest(e);
                    }

                }
            }
        } catch (IOException e) {
            Error.reportRequest(e);
        }
        // Uploads run whether or not the list fetch and downloads succeeded.
        for (PdfEntity entity : helper.getPdfToUpload()) {
            try {
                // retry(1) resubscribes once on error, so each signature gets at most two
                // attempts; blockingGet surfaces the final error to the catch below, one entity at
                // a time.
                Response<?> responseBody = documentAPI.sendSignature(entity)
                        .retry(1)
                        .blockingGet();
                // A non-successful response leaves the state unchanged and the entity out of the
                // notification list, though the log line below is still written.
                if (responseBody.isSuccessful()) {
                    entity.setState(SignatureState.SIGNED);
                    entity.update();
                    toNotifyUpload.add(entity);
                }
                Crashlytics.log(Log.INFO, "sync", "pdf " + entity.getId() + " uploaded");
            } catch (Exception ex) {
                Error.reportRequest(ex);
            }
        }
        // Notifications are sent only when the request bundle asks for them, and only for
        // non-empty lists.
        if (SyncRequest.shouldNotify(bundle)) {
            Notifier notifier = Notifier.getInstance(account.name);
            if (!toNotifyDownload.isEmpty()) {
                notifier.notifyDocumentDownloaded(toNotifyDownload);
            }
            if (!toNotifyUpload.isEmpty()) {
                notifier.notifyDocumentUploaded(toNotifyUpload);
            }
        }
        EventBus.getDefault().post(new AllPdfUpdatedEvent());
        Crashlytics.log(Log.INFO, "sync", "Pdfs synced");
    }

    /**
     * Downloads the entity's URL to a local file and records its local Uri on the entity. The call
     * goes through the performance-monitoring wrappers for OkHttp. A network failure or a
     * non-successful status throws IOException before the entity is changed.
     */
    private void download(OkHttpClient client, PdfEntity pdfEntity) throws IOException {
        Request.Builder builder = new Request.Builder().url(pdfEntity.getUrl().toString());
        Request request;
        if (!(builder instanceof Request.Builder)) {
            request = builder.build();
        } else {
            request = OkHttp3Instrumentation.build((Request.Builder) builder);
        }
        okhttp3.Response response = FirebasePerfOkHttpClient.execute(!(client instanceof OkHttpClient) ? client.newCall(request) : OkHttp3Instrumentation.newCall((OkHttpClient) client, request));
        // The file name is the URL's hashCode as a decimal string, which can be negative, for
        // example "-1234.pdf"; the same URL always maps to the same file.
        File dst = new File(Global.getPdfFolder(pdfEntity.getOwner()), Integer.toString(pdfEntity.getUrl().hashCode()) + ".pdf");
        // The outer finally closes the response body on success and on the status error; the inner
        // one closes the file sink even when the copy fails.
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            BufferedSink sink = Okio.buffer(Okio.sink(dst));
            try {
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
        } finally {
            response.body().close();
        }
        // Reached only after the whole body was written to dst, so the saved Uri never points to a
        // file left unwritten by an error.
        pdfEntity.setUriLocal(Uri.fromFile(dst));
        pdfEntity.save();
        Crashlytics.log(Log.INFO, "sync", "pdf " + pdfEntity.getId() + " downloaded");
    }

}
