/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

/** SQL text being built, with the values bound to its ? placeholders, in order. */
public class QueryBuilder {

    private final StringBuilder query = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    /** Appends a ? placeholder whose value is bound when the query runs. */
    public QueryBuilder appendValue(Object value) {
        query.append('?');
        args.add(value);
        return this;
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    /** Wraps a name in backticks, unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }

    @Override
    public String toString() {
        return query.toString();
    }
}
