/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** The FROM part of a SELECT (or of a DELETE when select is null), with its joins. */
public class From<T> extends BaseQueriable<T> {

    private final Select select;
    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public <J> Join<J, T> join(Class<J> table, Join.JoinType joinType) {
        Join<J, T> join = new Join<>(this, table, joinType);
        joins.add(join);
        return join;
    }

    @Override
    boolean isSelect() {
        return select != null;
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        if (select != null) {
            select.appendQuery(queryBuilder);
        } else {
            queryBuilder.append("DELETE FROM ");
        }
        queryBuilder.append(FlowManager.getTableName(table));
        for (Join<?, T> join : joins) {
            join.appendQuery(queryBuilder);
        }
    }
}
