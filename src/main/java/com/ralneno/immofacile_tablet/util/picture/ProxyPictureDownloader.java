/*
 * Picasso Downloader that serves a picture from the global repository when a stored copy exists,
 * and otherwise passes the request to the wrapped downloader.
 */
package com.ralneno.immofacile_tablet.util.picture;

import android.net.Uri;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.squareup.picasso.Downloader;

import java.io.IOException;
import java.io.InputStream;

public class ProxyPictureDownloader implements Downloader {
    private Downloader downloader;
    private PictureRepository repository;

    public ProxyPictureDownloader(Downloader downloader) {
        // The repository is captured once, so a later configUpdated does not change which
        // repository this instance uses.
        this.repository = PictureRepositoryFactory.getGlobalRepository();
        this.downloader = downloader;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        if (repository.isAvailable(uri)) {
            InputStream is = null;
            try {
                is = MyApplication.getContext().getContentResolver().openInputStream(repository.getPicture(uri));
            } catch (IOException e) {
                // The stored picture can no longer be opened; fall through to the delegate.
            }
            if (is != null) {
                // The true flag reports the response as coming from cache, with the stored file's
                // length as its content length.
                return new Response(is, true, repository.getPictureLength(uri));
            }
        }
        // Also reached when the stored file exists but could not be opened.
        return downloader.load(uri, networkPolicy);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}
