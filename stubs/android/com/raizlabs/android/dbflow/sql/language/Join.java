/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A JOIN of another table; on() gives its conditions (joined by AND) and returns the From. */
public class Join<J, T> {

    public enum JoinType {
        INNER("INNER JOIN"), LEFT_OUTER("LEFT OUTER JOIN"), CROSS("CROSS JOIN");

        private final String sql;

        JoinType(String sql) {
            this.sql = sql;
        }
    }

    private final From<T> from;
    private final Class<J> table;
    private final JoinType joinType;
    private OperatorGroup onGroup;

    Join(From<T> from, Class<J> table, JoinType joinType) {
        this.from = from;
        this.table = table;
        this.joinType = joinType;
    }

    public From<T> on(SQLOperator... conditions) {
        onGroup = OperatorGroup.nonGroupingClause();
        for (SQLOperator condition : conditions) {
            onGroup.and(condition);
        }
        return from;
    }

    void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(" ").append(joinType.sql).append(" ").append(FlowManager.getTableName(table));
        if (onGroup != null && !onGroup.isEmpty()) {
            queryBuilder.append(" ON ");
            onGroup.appendConditionToQuery(queryBuilder);
        }
    }
}
