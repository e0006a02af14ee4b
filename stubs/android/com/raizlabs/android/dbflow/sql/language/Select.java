/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT of the given columns (all without any), or of their COUNT. */
public class Select {

    private final IProperty[] properties;
    private final boolean count;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.properties = properties;
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("SELECT ").append(count ? "COUNT(" : "");
        if (properties.length == 0) {
            queryBuilder.append("*");
        }
        for (int i = 0; i < properties.length; i++) {
            queryBuilder.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        queryBuilder.append(count ? ")" : "").append(" FROM ");
    }
}
