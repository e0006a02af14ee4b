/*
 * A constant condition that writes the literal 1 into the where-clause, so every row matches;
 * DatabaseUtil uses it for NOT IN with no values. It carries no column, value or separator.
 */
package com.ralneno.immofacile_tablet.database;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public final class TrueCondition implements SQLOperator {
    public String operation() {
        return null;
    }

    public void appendConditionToQuery(QueryBuilder query) {
        // SQLite treats any non-zero integer as true in a WHERE clause.
        query.append("1");
    }

    public String columnName() {
        return null;
    }

    public Object value() {
        return null;
    }

    public String separator() {
        return null;
    }

    public boolean hasSeparator() {
        return false;
    }

    public SQLOperator separator(String separator) {
        return null;
    }
}
