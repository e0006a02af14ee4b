/*
 * Keeps pictures, identified by their source URI, as WebP files in one root folder, each named
 * after the hex MD5 of the URI string. save returns the stored file at once if it exists.
 * Otherwise it shares one pending Single per URI, which fetches the source into a temp file,
 * encodes it and moves the result into the folder. The total size is tracked lazily: -1 means
 * unknown and triggers a walk of the folder, saves and removals adjust a known value, and retain
 * resets it. A maxRepoSize of -1 means unlimited, and otherwise saves fail once the total reaches
 * the limit.
 */
package com.ralneno.immofacile_tablet.util.picture;

import android.net.Uri;
import android.support.annotation.IntRange;
import android.webkit.URLUtil;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.images.WebpEncoder;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Iterables;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;

import io.reactivex.Single;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FolderPictureRepository implements PictureRepository {
    private File root;
    /**
     * -1 means the size has not been computed yet or was invalidated.
     */
    private long repoSize = -1;
    private long maxRepoSize;
    /**
     * Keyed by the URI string, so concurrent saves of the same picture share one download and
     * encoding.
     */
    private HashMap<String,Single<Uri>> pendingEncoding = new HashMap<>();
    private WebpEncoder encoder;
    private MessageDigest digest;

    public FolderPictureRepository(File root, int maxPixel, @IntRange(from=-1) long maxRepoSize, int quality) {
        this.root = root;
        this.maxRepoSize = maxRepoSize;
        this.encoder = new WebpEncoder.Builder(MyApplication.getContext()).maxPixel(maxPixel).quality(quality).build();
        try {
            // The digest is used only to derive file names, and it stays null if MD5 is
            // unavailable.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Single<Uri> save(Uri picture) {
        String picString = picture.toString();

        if (isAvailable(picture)) {
            return Single.just(getPicture(picture));
        } else {
            Single<Uri> pending = pendingEncoding.get(picString);
            if (pending == null) {
                // cache() makes every subscriber share a single run and replays its result.
                // doAfterTerminate drops the entry after success or error, synchronising on this
                // because it runs on whichever thread finished the work.
                pending = internalSAve(picture).doAfterTerminate(() -> {
                    synchronized (this) {
                        pendingEncoding.remove(picString);
                    }
                }).cache();
                pendingEncoding.put(picString, pending);
            }
            return pending;
        }
    }

    private Single<Uri> internalSAve(Uri picture) {
        return Single.create(emitter -> {
            // The limit is checked before the new file exists, so that file's size is counted only
            // after it has been added.
            if (isFull()) {
                emitter.onError(new IOException("Repository is full"));
            } else {
                File source = null;
                File converted = null;
                try {
                    source = retrieveFile(picture);
                    converted = encoder.generatePictureSync(source);
                    File dest = getFile(picture.toString());

                    // The downloaded original is no longer needed once it has been encoded, and
                    // the move puts the WebP at the name derived from the URI.
                    source.delete();
                    Files.move(converted, dest);

                    addRepoSize(dest.length());

                    emitter.onSuccess(Uri.fromFile(dest));
                } catch (IOException e) {
                    // On failure, either temp file may exist, depending on how far the steps got,
                    // so each one that was assigned is removed.
                    if (source != null) {
                        source.delete();
                    }
                    if (converted != null) {
                        converted.delete();
                    }
                    emitter.onError(e);
                }
            }
        });
    }

    private File retrieveFile(Uri picture) throws IOException {
        String picSring = picture.toString();
        File destination = File.createTempFile("img_", null);

        try {
            // Valid URLs are downloaded through Retrofit, and anything else, such as content or
            // file URIs, is read through the ContentResolver, whose null stream is turned into
            // FileNotFoundException.
            if (URLUtil.isValidUrl(picSring)) {
                RetrofitAPI.get().downloadSync(picSring, destination);
            } else {
                try (OutputStream os = new FileOutputStream(destination);
                     InputStream is = MyApplication.getContext().getContentResolver().openInputStream(picture)) {
                    if (is != null) {
                        ByteStreams.copy(is, os);
                    } else {
                        throw new FileNotFoundException();
                    }
                }
            }
        } catch (IOException e) {
            // Removes the partly written temp file before rethrowing, so failures leave nothing
            // behind.
            destination.delete();
            throw e;
        }

        return destination;
    }

    @Override
    public Uri getPicture(Uri picture) {
        return Uri.fromFile(getFile(picture.toString()));
    }

    @Override
    public boolean remove(Uri picture) {
        File file = getFile(picture.toString());
        // The length is read before deletion because afterwards it would be 0 and the size could
        // not be subtracted.
        long size = file.length();

        boolean ret = file.exists() && file.delete();

        if (ret) {
            addRepoSize(-size);
        }

        return ret;
    }

    @Override
    public void retain(Collection<Uri> pictures) {
        // Every file in the folder whose name does not match one of the kept pictures is deleted,
        // and the cached size is then invalidated rather than adjusted.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(root.listFiles()));
        List<File> pictureFiles = new ArrayList<>(pictures.size());
        for (Uri picture : pictures) {
            pictureFiles.add(getFile(picture.toString()));
        }

        files.removeAll(pictureFiles);

        for (File file : files)
            file.delete();

        repoSize = -1;
    }

    @Override
    public long getPictureLength(Uri picture) {
        File file = getFile(picture.toString());
        // -1 marks a picture that is not stored.
        return file.exists() ? file.length() : -1;
    }

    @Override
    public boolean isAvailable(Uri picture) {
        return getFile(picture.toString()).exists();
    }

    @Override
    public boolean isFull() {
        return maxRepoSize != -1
                && getRepoSize() >= maxRepoSize;
    }

    @Override
    public long getMaxRepoSize() {
        return maxRepoSize;
    }

    @Override
    public void setMaxRepoSize(@IntRange(from=0) long maxRepoSize) {
        this.maxRepoSize = maxRepoSize;
    }

    @Override
    public synchronized long getRepoSize() {
        if (repoSize == -1) {
            repoSize = realRepoSize();
        }
        return repoSize;
    }

    private  long realRepoSize() {
        long size = 0;
        // The breadth-first traversal also yields the root folder itself.
        for (File file : Files.fileTraverser().breadthFirst(root)) {
            size += file.length();
        }

        return size;
    }

    private synchronized void addRepoSize(long add) {
        // While the size is unknown, the adjustment is skipped because the next getRepoSize walks
        // the folder anyway.
        if (repoSize != -1) {
            repoSize += add;
        }
    }

    private long getImageCount() {
        return Iterables.size(Files.fileTraverser().breadthFirst(root));
    }

    /**
     * Synchronised because the shared MessageDigest keeps state between calls.
     */
    private synchronized File getFile(String name) {
        StringBuilder hexString = new StringBuilder();
        byte messageDigest[] = digest.digest(Charset.forName("UTF-8").encode(name).array());

        for (int i = 0; i < messageDigest.length; i++)
            hexString.append(Integer.toHexString(0xFF & messageDigest[i]));

        return new File(root, hexString.toString());
    }

    @Override
    public String toString() {
        // Computing the size and counting the images may walk the whole folder.
        return MoreObjects.toStringHelper(this)
                .add("root", root)
                .add("maxRepoSize", Divers.formatOctet(maxRepoSize, 2))
                .add("repoSize", Divers.formatOctet(getRepoSize(), 2))
                .add("imageCount", getImageCount())
                .toString();
    }
}
