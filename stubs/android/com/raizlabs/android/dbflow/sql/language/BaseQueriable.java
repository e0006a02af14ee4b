/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement on the database of its table: SELECT statements are read through a cursor, the
 * others executed. Values are bound as parameters, never written into the SQL.
 */
public abstract class BaseQueriable<T> {

    final Class<T> table;

    BaseQueriable(Class<T> table) {
        this.table = table;
    }

    abstract void appendQuery(QueryBuilder queryBuilder);

    abstract boolean isSelect();

    private QueryBuilder build() {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendQuery(queryBuilder);
        return queryBuilder;
    }

    /** The SQL text, with ? for each bound value. */
    public String getQuery() {
        return build().toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /** Runs a SELECT and returns its cursor; any other statement is executed and gives null. */
    public FlowCursor query() {
        return query(database());
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = build();
        if (isSelect()) {
            return wrapper.queryWithArgs(queryBuilder.toString(), queryBuilder.getArgs());
        }
        executeUpdateDelete(wrapper);
        return null;
    }

    public List<T> queryList() {
        FlowCursor cursor = query();
        List<T> list = new ArrayList<>();
        try {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first row, or null. */
    public T querySingle() {
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public void execute() {
        if (isSelect()) {
            query().close();
        } else {
            executeUpdateDelete(database());
        }
    }

    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    public long executeUpdateDelete() {
        return executeUpdateDelete(database());
    }

    private long executeUpdateDelete(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = build();
        DatabaseStatement statement = wrapper.compileStatement(queryBuilder.toString());
        try {
            Object[] args = queryBuilder.getArgs();
            for (int i = 0; i < args.length; i++) {
                bind(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(DatabaseStatement statement, int index, Object value) {
        if (value instanceof Number) {
            statement.bindNumberOrNull(index, (Number) value);
        } else {
            statement.bindStringOrNull(index, value != null ? value.toString() : null);
        }
    }

    /** The first column of the first row as a number (a COUNT), 0 without rows. */
    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        return hasData(database());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
