/*
 * Contract for a local store of pictures keyed by source URI: asynchronous saving, lookup,
 * removal, pruning to a kept set, and size tracking against a limit where -1 means unlimited.
 */
package com.ralneno.immofacile_tablet.util.picture;

import android.net.Uri;
import android.support.annotation.IntRange;

import io.reactivex.Single;

import java.util.Collection;

public interface PictureRepository {
    Single<Uri> save(Uri picture);
    Uri getPicture(Uri picture);
    boolean remove(Uri picture);
    void retain(Collection<Uri> pictures);
    long getPictureLength(Uri picture);
    boolean isAvailable(Uri picture);
    boolean isFull();
    long getMaxRepoSize();
    void setMaxRepoSize(@IntRange(from=-1) long maxRepoSize);
    long getRepoSize();
}
