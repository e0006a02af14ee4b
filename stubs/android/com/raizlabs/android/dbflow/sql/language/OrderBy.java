/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** One ORDER BY term: a column, ascending unless descending() is called. */
public class OrderBy {

    private final IProperty property;
    private final boolean ascending;

    private OrderBy(IProperty property, boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property, true);
    }

    public OrderBy ascending() {
        return new OrderBy(property, true);
    }

    public OrderBy descending() {
        return new OrderBy(property, false);
    }

    public String getQuery() {
        return property.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
