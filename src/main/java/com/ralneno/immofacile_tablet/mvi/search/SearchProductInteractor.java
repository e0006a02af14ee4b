package com.ralneno.immofacile_tablet.mvi.search;

import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.engine.PSearchEngine;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;

/**
 * Product searches of PSearchEngine, by pages or all at once.
 */
public class SearchProductInteractor extends SearchInteractor<Product, ProductSearchCriteria> {

    private SearchProductInteractor(PSearchEngine engine, Integer pageSize) {
        super(engine::search, (criteria, skip, count) -> criteria.toBuilder().skip(skip).count(count).build(), pageSize);
    }

    /**
     * pageSize results a page, the next page on demand.
     */
    public static SearchProductInteractor stepByStep(PSearchEngine engine, int pageSize) {
        return new SearchProductInteractor(engine, pageSize);
    }

    /**
     * Every result in one page.
     */
    public static SearchProductInteractor allInOne(PSearchEngine engine) {
        return new SearchProductInteractor(engine, null);
    }

}
