/*
 * A constant condition that writes the literal 0 into the where-clause, so it matches no row;
 * DatabaseUtil uses it for IN with no values. It carries no column, value or separator.
 */
package com.ralneno.immofacile_tablet.database;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public final class FalseCondition implements SQLOperator {
    public String operation() {
        return null;
    }

    public void appendConditionToQuery(QueryBuilder query) {
        // SQLite treats 0 as false in a WHERE clause.
        query.append("0");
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
