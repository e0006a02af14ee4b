/*
 * Carries one search outcome tagged with a long id. Each factory fills one of value, error or
 * inProgress and leaves the others null or false. toString shows only whether a value is present,
 * not the value itself.
 */
package com.ralneno.immofacile_tablet.engine;

import com.google.common.base.MoreObjects;

public class SearchResult<T> {

    public final long id;

    public final T value;

    public final Throwable error;

    public final boolean inProgress;

    private SearchResult(long id, T value, Throwable error, boolean inProgress) {
        this.id = id;
        this.value = value;
        this.error = error;
        this.inProgress = inProgress;
    }

    public static <H> SearchResult<H> hasValue(long id, H value) {
        return new SearchResult<>(id, value, null, false);
    }

    /**
     * Returns a raw type, so assigning it to a typed SearchResult is an unchecked conversion.
     */
    public static SearchResult hasError(long id, Throwable error) {
        return new SearchResult<>(id, null, error, false);
    }

    public static SearchResult inProgress(long id) {
        return new SearchResult<>(id, null, null, true);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("id", id)
                          .add("value", value != null)
                          .add("error", error)
                          .add("inProgress", inProgress)
                          .toString();
    }
}
