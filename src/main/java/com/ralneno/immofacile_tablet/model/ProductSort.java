/*
 * Describes how a product list is ordered: an integer sort key paired with a direction, built once
 * through the nested Builder and then read-only, since the fields have no setters. Equality and
 * hashing use both fields, so two sorts with the same key and direction are interchangeable, for
 * instance as map or set keys.
 */
package com.ralneno.immofacile_tablet.model;

import com.google.common.base.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ProductSort {

    private boolean ascending;
    private int sortType;

    private ProductSort(Builder builder) {
        sortType  = builder.sortType;
        ascending = builder.ascending;
    }

    public static final class Builder {
        private int sortType;
        private boolean ascending;

        public Builder() {}

        /**
         * A Builder whose sortType is never set keeps 0, which matches none of the constants
         * below, and one whose ascending is never set builds a descending sort.
         */
        public Builder sortType(@Type int sortType) {
            this.sortType = sortType;
            return this;
        }

        public Builder ascending(boolean ascending) {
            this.ascending = ascending;
            return this;
        }

        public ProductSort build() {
            return new ProductSort(this);
        }
    }

    @Retention(value = RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Values meant for sortType; the Type annotation has source retention and is discarded after
     * compiling, so nothing checks these values at run time.
     */
    public static final int PRICE = 1;
    public static final int PRICE_NET_VENDEUR = 2;
    public static final int SURFACE = 3;
    public static final int PUBLISH = 4;

    public int getSortType() {
        return sortType;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isDescending() {
        return !ascending;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof ProductSort))
            return false;

        ProductSort comparable = (ProductSort) object;

        return (sortType == comparable.sortType) && (ascending == comparable.ascending);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sortType, ascending);
    }

    @Override
    public String toString() {
        return "ProductSort{" +
                "sortType=" + sortType +
                ", ascending=" + ascending +
                '}';
    }
}
