/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a query (joined by AND unless or() is used), then GROUP BY, ORDER BY, LIMIT
 * and OFFSET. Without conditions no WHERE is written, so every row matches.
 */
public class Where<T> extends BaseQueriable<T> {

    private final BaseQueriable<T> parent;
    private final OperatorGroup group = OperatorGroup.nonGroupingClause();
    private final List<IProperty> groupBy = new ArrayList<>();
    private final List<OrderBy> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(BaseQueriable<T> parent, SQLOperator... conditions) {
        super(parent.table);
        this.parent = parent;
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        OrderBy order = OrderBy.fromProperty(property);
        return orderBy(ascending ? order : order.descending());
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    boolean isSelect() {
        return parent.isSelect();
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        parent.appendQuery(queryBuilder);
        if (!group.isEmpty()) {
            queryBuilder.append(" WHERE ");
            group.appendConditionToQuery(queryBuilder);
        }
        for (int i = 0; i < groupBy.size(); i++) {
            queryBuilder.append(i == 0 ? " GROUP BY " : ",").append(groupBy.get(i).getQuery());
        }
        for (int i = 0; i < orderBy.size(); i++) {
            queryBuilder.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i).getQuery());
        }
        // With only an offset set, this stub writes LIMIT -1 before the OFFSET, whereas DBFlow
        // writes LIMIT only when a limit was set.
        if (limit > -1 || offset > -1) {
            queryBuilder.append(" LIMIT ").append(limit);
        }
        if (offset > -1) {
            queryBuilder.append(" OFFSET ").append(offset);
        }
    }
}
