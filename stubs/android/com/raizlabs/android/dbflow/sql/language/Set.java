/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** The SET part of an UPDATE: each term is written as column, operation and bound value. */
public class Set<T> extends BaseQueriable<T> {

    private final SQLOperator[] terms;

    Set(Class<T> table, SQLOperator... terms) {
        super(table);
        if (terms.length == 0) {
            throw new IllegalArgumentException("An UPDATE needs at least one value to set");
        }
        this.terms = terms;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    boolean isSelect() {
        return false;
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < terms.length; i++) {
            queryBuilder.append(i > 0 ? "," : "");
            terms[i].appendConditionToQuery(queryBuilder);
        }
    }
}
