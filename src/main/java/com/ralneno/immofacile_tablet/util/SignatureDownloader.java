/*
 * Downloads PDF files from each queued entity's URL into one directory, running at most
 * maxConcurrent downloads at once. add and addAll append entities to a first-in first-out list and
 * call checkToUpload, which starts downloads until the limit is reached. Each finished download,
 * successful or not, lowers the running count, tells the listener and calls checkToUpload again so
 * the next entity starts. saveFile does the blocking HTTP request inside a Single, writes the body
 * to a file named from the URL's hash and saves the local URI on the entity.
 */
package com.ralneno.immofacile_tablet.util;

import android.net.Uri;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class SignatureDownloader {

    private Listener listener;

    private OkHttpClient okHttpClient = new OkHttpClient();

    private ArrayList<PdfEntity> list = new ArrayList<>();

    /**
     * A new value is only applied the next time checkToUpload runs; downloads already started keep
     * going.
     */
    private int maxConcurrent = 2;
    /**
     * Downloads started and not yet finished; added to the list size it gives getRemainToUpload.
     */
    private int currentProcess = 0;
    private File directory;

    public SignatureDownloader(File file)
    {
        this.directory = file;
    }

    public boolean add(PdfEntity pdfEntity)
    {
        boolean res = list.add(pdfEntity);
        if (res)
        {
            checkToUpload();
        }
        return res;
    }

    public boolean addAll(Collection<? extends PdfEntity> pdfEntities)
    {
        boolean res = list.addAll(pdfEntities);
        if (res)
        {
            checkToUpload();
        }
        return res;
    }

    public int getRemainToUpload()
    {
        // Example: three entities waiting and two downloading give 5.
        return list.size() + currentProcess;
    }

    private synchronized void checkToUpload()
    {
        // Example: with the default limit of 2 and five entities added, two start here and three
        // wait on the list until a download ends.
        while (currentProcess < maxConcurrent && !list.isEmpty())
        {
            PdfEntity pdfEntity = list.get(0);
            // Taking index 0 keeps downloads in the order the entities were added.
            list.remove(0);
            currentProcess++;
            saveFile(pdfEntity)
                    .compose(RxUtil.applySingleSimpleSchedulers())
                    .subscribe(
                            res -> {
                                currentProcess--;
                                if (listener != null)
                                {
                                    listener.onDownloaded(res);
                                }
                                // Starting the queue again here is what lets entities beyond the
                                // limit run at all.
                                checkToUpload();
                            },
                            error -> {
                                currentProcess--;
                                if (listener != null)
                                {
                                    // On failure the listener gets the original entity, since
                                    // there is no result.
                                    listener.onFailded(pdfEntity);
                                }
                                checkToUpload();
                            }
                    );

        }
    }


    private Single<PdfEntity> saveFile(PdfEntity pdfEntity)
    {
        // Nothing is fetched until the Single is subscribed; execute blocks the subscribing thread
        // until the response arrives.
        return Single.create(emitter -> {

            Request request = new Request.Builder()
                    .url(pdfEntity.getUrl().toString()).build();

            try
            {
                Response response = okHttpClient.newCall(request).execute();
                try {

                // Any status other than 200, including other 2xx codes, ends in an IOException.
                if(response.code() == 200) {

                    // The name is the URL's hash in decimal, e.g. a hash of -12345 gives
                    // "-12345.pdf"; equal URLs give the same name, so a repeated download
                    // overwrites the earlier file.
                    File file = new File(directory, Integer.toString(pdfEntity.getUrl().hashCode()) + ".pdf");
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    try {
                        sink.writeAll(response.body().source());
                    } finally {
                        sink.close();
                    }
                    // The local URI is set and saved before success is emitted, so the listener
                    // already sees the stored path.
                    pdfEntity.setUriLocal(Uri.fromFile(file));
                    pdfEntity.save();

                    emitter.onSuccess(pdfEntity);

                }
                else
                {
                    emitter.onError(new IOException("File not found"));
                }
                } finally {
                    // Closes the body on both the 200 and the error path.
                    response.body().close();
                }
            }
            catch (IOException e)
            {
                emitter.onError(e);
            }
        });
    }


    public int getMaxConcurrent()
    {
        return maxConcurrent;
    }

    public void setMaxConcurrent(int maxConcurrent)
    {
        this.maxConcurrent = maxConcurrent;
    }

    public Listener getListener()
    {
        return listener;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public interface Listener
    {
        public void onDownloaded(PdfEntity pdfEntity);
        public void onFailded(PdfEntity pdfEntity);
    }



}
