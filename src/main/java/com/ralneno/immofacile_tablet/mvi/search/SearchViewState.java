package com.ralneno.immofacile_tablet.mvi.search;

import com.ralneno.immofacile_tablet.engine.SearchResult;
import com.google.common.base.MoreObjects;

import java.util.Collection;

/**
 * Immutable snapshot rendered by SearchView.
 */
public final class SearchViewState<T> {

    /**
     * The results of every page loaded so far, in search order; null until the first page answers.
     */
    public final Collection<SearchResult<T>> result;

    /**
     * Percent of the first page's results resolved, while the first page loads; null otherwise.
     */
    public final Integer progress;

    public final Throwable error;

    /**
     * The last page came back full, so another page may follow.
     */
    public final boolean canLoadMore;

    public final boolean loadMoreLoading;

    public SearchViewState(Collection<SearchResult<T>> result, Integer progress, Throwable error, boolean canLoadMore, boolean loadMoreLoading) {
        this.result = result;
        this.progress = progress;
        this.error = error;
        this.canLoadMore = canLoadMore;
        this.loadMoreLoading = loadMoreLoading;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("result", result != null ? result.size() : null)
                .add("progress", progress)
                .add("error", error)
                .add("canLoadMore", canLoadMore)
                .add("loadMoreLoading", loadMoreLoading)
                .toString();
    }
}
