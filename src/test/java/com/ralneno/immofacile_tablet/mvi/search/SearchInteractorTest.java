/*
 * Drives SearchInteractor with an in-memory engine and checks the view states it emits for each
 * page. Each call to page gets the last state of the previous call, which is how the interactor
 * knows a load is a follow-up page. The engine records in asked every criteria it receives, so
 * tests can check the skip and count derived from the results already shown. Each call's states
 * are gathered with toList().blockingGet(), so a test sees every state in order.
 */
package com.ralneno.immofacile_tablet.mvi.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralneno.immofacile_tablet.engine.SearchEngineCriteria;
import com.ralneno.immofacile_tablet.engine.SearchResult;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The paging rules of the result screens: which page the engine is asked for, when more may
 * follow, the progress of the first page, and what an error leaves shown.
 */
public class SearchInteractorTest {

    /** Criteria carrying only the page asked. */
    private static final class Page extends SearchEngineCriteria {
        Page(Integer skip, Integer count) {
            this.skip = skip;
            this.count = count;
        }
    }

    /**
     * Every criteria the engine received, in order; JUnit builds a new test instance per method,
     * so each test starts with it empty.
     */
    private final List<Page> asked = new ArrayList<>();

    /**
     * An engine over ids 1..total: the page first with its last result still downloading, then
     * whole.
     */
    private SearchInteractor<String, Page> interactor(int total, Integer pageSize) {
        return new SearchInteractor<>(criteria -> {
            asked.add(criteria);
            // A null skip counts from 0 and a null count runs to the end; over 5 ids, skip 4 with
            // count 2 gives only id 5.
            int from = criteria.getSkip() != null ? criteria.getSkip() : 0;
            int to = criteria.getCount() != null ? Math.min(total, from + criteria.getCount()) : total;
            List<SearchResult<String>> partial = new ArrayList<>(), whole = new ArrayList<>();
            for (int id = from + 1; id <= to; id++) {
                whole.add(SearchResult.hasValue(id, "product " + id));
                partial.add(id == to ? SearchResult.<String>inProgress(id) : SearchResult.hasValue(id, "product " + id));
            }
            // A page with results is emitted twice, first with its last result still in progress
            // and then whole, which gives the intermediate progress state; an empty page is
            // emitted once, empty.
            return to > from ? Observable.just(partial, whole) : Observable.just(whole);
        }, (criteria, skip, count) -> new Page(skip, count), pageSize);
    }

    /**
     * No result, progress or error, with both flags off: the state of a screen that has loaded
     * nothing.
     */
    private static final SearchViewState<String> START = new SearchViewState<>(null, null, null, false, false);

    private static <T> SearchViewState<T> last(List<SearchViewState<T>> states) {
        return states.get(states.size() - 1);
    }

    @Test
    public void pagesFollowEachOtherUntilOneComesBackShort() {
        SearchInteractor<String, Page> interactor = interactor(5, 2);

        // The first page asks for skip 0 and count 2. Its states are progress 0 with no result,
        // then progress 50 from the partial list whose second result is still downloading, then
        // the whole page with progress cleared.
        List<SearchViewState<String>> first = interactor.page(new Page(null, null), START).toList().blockingGet();
        assertNull(first.get(0).result);
        assertEquals(Integer.valueOf(0), first.get(0).progress);
        assertEquals(Integer.valueOf(50), first.get(1).progress);
        assertEquals(2, first.get(1).result.size());
        assertNull(last(first).progress);
        assertTrue(last(first).canLoadMore);

        // Given the first page's final state, the call loads the next page: its first state keeps
        // the two results shown and sets loadMoreLoading.
        List<SearchViewState<String>> second = interactor.page(new Page(null, null), last(first)).toList().blockingGet();
        assertTrue(second.get(0).loadMoreLoading);
        assertEquals(2, second.get(0).result.size());
        assertNull(second.get(1).progress);
        assertEquals(4, last(second).result.size());
        // The second page came back with its full 2 results, so more may still follow.
        assertTrue(last(second).canLoadMore);
        assertFalse(last(second).loadMoreLoading);

        // The third page asks for skip 4 and count 2 but gets only id 5; a page shorter than its
        // size ends the paging, and the result grows to 5.
        SearchViewState<String> third = last(interactor.page(new Page(null, null), last(second)).toList().blockingGet());
        assertEquals(5, third.result.size());
        assertEquals("product 5", new ArrayList<>(third.result).get(4).value);
        assertFalse(third.canLoadMore);

        // The skip of each request equals the count of results already held: 0, 2, then 4.
        assertEquals(Integer.valueOf(0), asked.get(0).getSkip());
        assertEquals(Integer.valueOf(2), asked.get(1).getSkip());
        assertEquals(Integer.valueOf(4), asked.get(2).getSkip());
        assertEquals(Integer.valueOf(2), asked.get(2).getCount());
    }

    @Test
    public void allInOneAsksForEverythingAndOffersNoMore() {
        // With no page size the criteria keep a null skip and count, the engine returns all 3 ids,
        // and no further page is offered.
        SearchViewState<String> done = last(interactor(3, null).page(new Page(null, null), START).toList().blockingGet());

        assertNull(asked.get(0).getSkip());
        assertNull(asked.get(0).getCount());
        assertEquals(3, done.result.size());
        assertFalse(done.canLoadMore);
    }

    @Test
    public void nothingFoundIsAnEmptyResult() {
        // With a total of 0 the engine emits one empty list, so the result is empty rather than
        // null, and no error or progress remains.
        SearchViewState<String> done = last(interactor(0, 15).page(new Page(null, null), START).toList().blockingGet());

        assertTrue(done.result.isEmpty());
        assertNull(done.progress);
        assertNull(done.error);
        assertFalse(done.canLoadMore);
    }

    @Test
    public void aFailedFirstPageShowsItsErrorAloneAndAFailedNextPageKeepsTheResults() {
        IOException failure = new IOException("server down");
        // An engine that fails every request with the same exception.
        SearchInteractor<String, Page> failing = new SearchInteractor<>(criteria -> Observable.error(failure),
                (criteria, skip, count) -> new Page(skip, count), 2);

        // A failed first page leaves no result, only its error, and offers no more.
        SearchViewState<String> first = last(failing.page(new Page(null, null), START).toList().blockingGet());
        assertNull(first.result);
        assertEquals(failure, first.error);
        assertFalse(first.canLoadMore);

        SearchViewState<String> loaded = last(interactor(5, 2).page(new Page(null, null), START).toList().blockingGet());
        // A next page that fails keeps the two results already shown, reports the error, clears
        // loadMoreLoading and still offers more, so the user can retry.
        SearchViewState<String> next = last(failing.page(new Page(null, null), loaded).toList().blockingGet());
        assertEquals(2, next.result.size());
        assertEquals(failure, next.error);
        assertTrue(next.canLoadMore);
        assertFalse(next.loadMoreLoading);
    }

}
