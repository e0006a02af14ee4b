/*
 * Turns a ProductSort into a Product comparator. Sort types 1 and 2 compare by the wrapped price,
 * 3 by the wrapped surface and 4 by created_at; any other type throws IllegalArgumentException.
 * The key ordering itself comes from getOrdering.
 */
package com.ralneno.immofacile_tablet.comparator;

import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.ralneno.immofacile_tablet.util.ProductWrapper;
import com.google.common.collect.Ordering;

import java.util.Comparator;

public final class ProductComparator {

    private ProductComparator() {}

    public static Comparator<Product> getComparator(@NonNull ProductSort sort) {
        switch (sort.getSortType()) {
            case 1:
            case 2:
                return getOrdering(sort).onResultOf(from -> ProductWrapper.wrap(from).getPrice());
            case 3:
                return getOrdering(sort).onResultOf(from -> ProductWrapper.wrap(from).getSurface());
            case 4:
                return getOrdering(sort).onResultOf(from -> from.getCreated_at());
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Natural order is reversed when isAscending() is true, so prices 100 and 200 come out as 200
     * then 100. nullsLast is applied after the reverse, so null keys stay at the end in either
     * direction.
     */
    public static <T extends Comparable> Ordering<T> getOrdering(@NonNull ProductSort sort) {
        Ordering<T> ordering = Ordering.natural();
        if (sort.isAscending()) ordering = ordering.reverse();
        return ordering.nullsLast();
    }
}
