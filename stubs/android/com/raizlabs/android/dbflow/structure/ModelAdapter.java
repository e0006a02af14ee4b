/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * What a _Table class fills in for one model class: its SQL, how a model binds to a statement and
 * loads from a cursor. Save, insert, update, delete, exists and load run on that.
 *
 * A table with an auto-increment key (getAutoIncrementingColumnName not null) inserts a model whose
 * key is unset (null or 0 and below) without the key, through getInsertStatementQuery, and writes
 * the new row id back into the model.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();

    public String getInsertStatementQuery() {
        // A table that gives only the compiled query (its key first): the same without the
        // auto-incrementing key, as bindToInsertStatement(statement, model, 0) binds the rest.
        String key = getAutoIncrementingColumnName();
        String query = getCompiledStatementQuery();
        return key == null ? query : query.replace("(`" + key + "`,", "(").replace("VALUES (?,", "VALUES (");
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    private DatabaseWrapper writable() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, writable());
    }

    // Each public call runs its own private step, so a _Table override that calls super and then
    // handles its children is not run a second time through the other form.

    public boolean save(T model) {
        return doSave(model, writable());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return doSave(model, wrapper);
    }

    private boolean doSave(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            return doUpdate(model, wrapper);
        }
        return doInsert(model, wrapper) > -1;
    }

    public long insert(T model) {
        return doInsert(model, writable());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return doInsert(model, wrapper);
    }

    private long doInsert(T model, DatabaseWrapper wrapper) {
        boolean autoIncrement = getAutoIncrementingColumnName() != null;
        Number key = autoIncrement ? getAutoIncrementingId(model) : null;
        boolean withoutKey = autoIncrement && (key == null || key.longValue() <= 0);
        DatabaseStatement statement = wrapper.compileStatement(withoutKey ? getInsertStatementQuery() : getCompiledStatementQuery());
        try {
            if (withoutKey) {
                bindToInsertStatement(statement, model, 0);
            } else {
                bindToStatement(statement, model);
            }
            long id = statement.executeInsert();
            if (id > -1 && autoIncrement) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        return doUpdate(model, writable());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return doUpdate(model, wrapper);
    }

    private boolean doUpdate(T model, DatabaseWrapper wrapper) {
        return execute(wrapper, getUpdateStatementQuery(), model, true);
    }

    public boolean delete(T model) {
        return execute(writable(), getDeleteStatementQuery(), model, false);
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return execute(wrapper, getDeleteStatementQuery(), model, false);
    }

    private boolean execute(DatabaseWrapper wrapper, String query, T model, boolean update) {
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            if (update) {
                bindToUpdateStatement(statement, model);
            } else {
                bindToDeleteStatement(statement, model);
            }
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public void load(T model) {
        load(model, writable());
    }

    /** Reloads the model's row, found by its key, into the model; nothing changes without a row. */
    public void load(T model, DatabaseWrapper wrapper) {
        FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).query(wrapper);
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, writable());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        if (models != null) {
            for (T model : models) {
                save(model, wrapper);
            }
        }
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, writable());
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        if (models != null) {
            for (T model : models) {
                insert(model, wrapper);
            }
        }
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, writable());
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        if (models != null) {
            for (T model : models) {
                update(model, wrapper);
            }
        }
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, writable());
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        if (models != null) {
            for (T model : models) {
                delete(model, wrapper);
            }
        }
    }
}
