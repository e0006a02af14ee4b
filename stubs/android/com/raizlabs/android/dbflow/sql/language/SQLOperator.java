/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A condition (or SET term) that writes itself into a query. */
public interface SQLOperator {

    void appendConditionToQuery(QueryBuilder queryBuilder);

    String columnName();

    String separator();

    SQLOperator separator(String separator);

    boolean hasSeparator();

    String operation();

    Object value();
}
