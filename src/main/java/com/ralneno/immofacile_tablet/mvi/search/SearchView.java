package com.ralneno.immofacile_tablet.mvi.search;

import io.reactivex.Observable;

/**
 * A screen of search results: T is the entity found, C the criteria of the search.
 */
public interface SearchView<T, C> {

    /**
     * Each criteria emitted starts a new search from its first page.
     */
    Observable<C> criteria();

    /**
     * Only the event matters: it asks for the next page of the current search.
     */
    Observable<?> loadMore();

    void render(SearchViewState<T> vs);

}
