/*
 * Customer search through SearchInteractor. The engine's search is the Engine. The Pager rebuilds
 * the criteria with skip and count.
 */
package com.ralneno.immofacile_tablet.mvi.search;

import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.CSearchEngine;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;

/**
 * Customer searches of CSearchEngine, by pages.
 */
public class SearchCustomerInteractor extends SearchInteractor<Customer, CustomerSearchCriteria> {

    private SearchCustomerInteractor(CSearchEngine engine, Integer pageSize) {
        // Skip is the count of results already loaded. With pageSize 20 and 40 results shown, the
        // next page asks for skip 40, count 20.
        super(engine::search, (criteria, skip, count) -> criteria.toBuilder().skip(skip).count(count).build(), pageSize);
    }

    /**
     * pageSize results a page, the next page on demand.
     */
    public static SearchCustomerInteractor stepByStep(CSearchEngine engine, int pageSize) {
        // The constructor is private, so every customer search is paged.
        return new SearchCustomerInteractor(engine, pageSize);
    }

}
