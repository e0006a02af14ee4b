/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A column name, optionally qualified by its table and preceded by DISTINCT. */
public class NameAlias {

    private final String name;
    private final Class<?> table;
    private final boolean distinct;

    NameAlias(String name, Class<?> table, boolean distinct) {
        this.name = name;
        this.table = table;
        this.distinct = distinct;
    }

    public static NameAlias of(String name) {
        return new NameAlias(name, null, false);
    }

    public NameAlias withTable(Class<?> table) {
        return new NameAlias(name, table, distinct);
    }

    public NameAlias distinct() {
        return new NameAlias(name, table, true);
    }

    /** The quoted column name alone. */
    public String getNameAsKey() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    /** The column as it is written in a query, such as DISTINCT `table`.`name`. */
    public String getQuery() {
        return (distinct ? "DISTINCT " : "") + (table != null ? FlowManager.getTableName(table) + "." : "") + getNameAsKey();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
