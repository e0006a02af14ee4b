package com.ralneno.immofacile_tablet.mvi.search;

import com.ralneno.immofacile_tablet.engine.SearchEngineCriteria;
import com.ralneno.immofacile_tablet.engine.SearchResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a search page by page: each page asks the engine for pageSize results after those already
 * loaded. Without a page size, the whole search comes as one page.
 */
class SearchInteractor<T, C extends SearchEngineCriteria> {

    interface Engine<T, C> {
        Observable<List<SearchResult<T>>> search(C criteria);
    }

    interface Pager<C> {
        C page(C criteria, Integer skip, Integer count);
    }

    private final Engine<T, C> engine;
    private final Pager<C> pager;
    private final Integer pageSize;

    SearchInteractor(Engine<T, C> engine, Pager<C> pager, Integer pageSize) {
        this.engine = engine;
        this.pager = pager;
        this.pageSize = pageSize;
    }

    /**
     * The states of loading the page after those of before: the first page while before holds no
     * result. The engine emits the page as known so far (results downloading stay in progress), so
     * each emission replaces the page in the results; the end of the page tells whether more may
     * follow. A failed first page shows its error alone; a failed next page keeps the results.
     */
    Observable<SearchViewState<T>> page(C criteria, SearchViewState<T> before) {
        final boolean first = before.result == null;
        final List<SearchResult<T>> loaded = first ? new ArrayList<>() : new ArrayList<>(before.result);
        final SearchViewState<T> loading = first
                ? new SearchViewState<>(null, 0, null, false, false)
                : new SearchViewState<>(before.result, null, null, false, true);

        return engine.search(pager.page(criteria, pageSize != null ? loaded.size() : null, pageSize))
                .materialize()
                .scan(loading, (state, notification) -> {
                    if (notification.isOnNext()) {
                        List<SearchResult<T>> page = notification.getValue();
                        List<SearchResult<T>> result = new ArrayList<>(loaded);
                        result.addAll(page);
                        return new SearchViewState<>(result, first ? resolved(page) : null, null, false, !first);
                    }
                    if (notification.isOnError()) {
                        return new SearchViewState<>(first ? null : before.result, null, notification.getError(), !first, false);
                    }
                    List<SearchResult<T>> result = state.result != null ? new ArrayList<>(state.result) : loaded;
                    return new SearchViewState<>(result, null, null, pageSize != null && result.size() - loaded.size() == pageSize, false);
                });
    }

    /**
     * Percent of the page's results that are no longer in progress; 100 for an empty page.
     */
    private static <T> int resolved(List<SearchResult<T>> page) {
        int done = 0;
        for (SearchResult<T> result : page) {
            if (!result.inProgress) {
                done++;
            }
        }
        return page.isEmpty() ? 100 : done * 100 / page.size();
    }

}
