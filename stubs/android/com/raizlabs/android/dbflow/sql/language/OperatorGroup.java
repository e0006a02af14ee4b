/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Conditions joined by AND or OR, in the order added; clause() puts them in parentheses. The group
 * keeps each separator itself, so any SQLOperator can be added.
 */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> operators = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final boolean parenthesis;

    OperatorGroup(boolean parenthesis) {
        this.parenthesis = parenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        OperatorGroup group = clause();
        for (SQLOperator operator : condition) {
            group.and(operator);
        }
        return group;
    }

    static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        // A null condition throws here in this stub, whereas DBFlow's OperatorGroup skips a null
        // condition and returns itself unchanged.
        if (operator == null) {
            throw new IllegalArgumentException("A condition can't be null");
        }
        separators.add(separator);
        operators.add(operator);
        return this;
    }

    public OperatorGroup and(SQLOperator operator) {
        return add("AND", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add("OR", operator);
    }

    public OperatorGroup orAll(SQLOperator... operators) {
        return orAll(Arrays.asList(operators));
    }

    public OperatorGroup orAll(Collection<? extends SQLOperator> operators) {
        for (SQLOperator operator : operators) {
            or(operator);
        }
        return this;
    }

    boolean isEmpty() {
        return operators.isEmpty();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        if (parenthesis) {
            queryBuilder.append("(");
        }
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                queryBuilder.append(" ").append(separators.get(i)).append(" ");
            }
            operators.get(i).appendConditionToQuery(queryBuilder);
        }
        if (parenthesis) {
            queryBuilder.append(")");
        }
    }

    @Override
    public String columnName() {
        return null;
    }

    @Override
    public String separator() {
        return null;
    }

    /**
     * This stub ignores the argument and hasSeparator stays false, unlike DBFlow, where an
     * operator keeps the separator set here; this group keeps each separator in its own list
     * instead.
     */
    @Override
    public SQLOperator separator(String separator) {
        return this;
    }

    @Override
    public boolean hasSeparator() {
        return false;
    }

    @Override
    public String operation() {
        return null;
    }

    @Override
    public Object value() {
        return null;
    }
}
