/*
 * Maps RequestNumberValue objects to the SQLite table request_number_value for DBFlow, each row
 * holding a criteria id, a double value, an operator and a search id. The bind methods write the
 * model's getters into insert, update and delete statements in the order of the matching SQL
 * strings, and loadFromCursor reads a row back through the setters. Inserts replace any existing
 * row with the same id. Rows hang off the customer search table through search_id, so they follow
 * that table's deletes.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class RequestNumberValue_Table extends ModelAdapter<RequestNumberValue> {
    /**
     * Primary Key
     */
    public static final Property<Long> id = new Property<Long>(RequestNumberValue.class, "id");

    public static final Property<Integer> criteria_id = new Property<Integer>(RequestNumberValue.class, "criteria_id");

    public static final Property<Double> value = new Property<Double>(RequestNumberValue.class, "value");

    /**
     * The operator column holds the enum constant's name as TEXT, written with name() and read
     * back with valueOf.
     */
    public static final WrapperProperty<String, Operator> operator = new WrapperProperty<String, Operator>(
            RequestNumberValue.class,"operator");

    public static final Property<Long> search_id = new Property<Long>(RequestNumberValue.class, "search_id");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,criteria_id,value,operator,search_id};

    public RequestNumberValue_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RequestNumberValue> getModelClass() {
        return RequestNumberValue.class;
    }

    @Override
    public final String getTableName() {
        // The same table name is used in the creation, insert, update and delete SQL strings.
        return "`request_number_value`";
    }

    @Override
    public final RequestNumberValue newInstance() {
        return new RequestNumberValue();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE makes getCompiledStatementQuery use INSERT OR REPLACE, so saving a value whose
        // id already exists deletes the old row and writes the new one instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Accepts quoted or unquoted names; anything else throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`criteria_id`": {
                return criteria_id;
            }
            case "`value`": {
                return value;
            }
            case "`operator`": {
                return operator;
            }
            case "`search_id`": {
                return search_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RequestNumberValue model) {
        values.put("`id`", model.getId());
        values.put("`criteria_id`", model.getCriteriaId());
        values.put("`value`", model.getValue());
        // A null operator becomes SQL NULL rather than a string.
        values.put("`operator`", model.getOperator() != null ? model.getOperator().name() : null);
        values.put("`search_id`", model.getSearchId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, RequestNumberValue model,
                              int start) {
        // With start 0, id binds to parameter 1 and search_id to 5, following the column list of
        // the INSERT OR REPLACE query; the int criteria id is widened to long.
        sqLiteStatement.bindLong(1 + start, model.getId());
        sqLiteStatement.bindLong(2 + start, model.getCriteriaId());
        sqLiteStatement.bindDouble(3 + start, model.getValue());
        sqLiteStatement.bindStringOrNull(4 + start,  model.getOperator() != null ? model.getOperator().name() : null);
        sqLiteStatement.bindLong(5 + start, model.getSearchId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, RequestNumberValue model) {
        sqLiteStatement.bindLong(1, model.getId());
        sqLiteStatement.bindLong(2, model.getCriteriaId());
        sqLiteStatement.bindDouble(3, model.getValue());
        sqLiteStatement.bindStringOrNull(4,  model.getOperator() != null ? model.getOperator().name() : null);
        sqLiteStatement.bindLong(5, model.getSearchId());
        // Parameter 6 is the WHERE id, so the same id is both set and matched.
        sqLiteStatement.bindLong(6, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, RequestNumberValue model) {
        sqLiteStatement.bindLong(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // search_id refers to the customer search table's id, and ON DELETE CASCADE removes these
        // rows when that search is deleted.
        return "CREATE TABLE IF NOT EXISTS `request_number_value`(`id` INTEGER, `criteria_id` INTEGER, `value` REAL, `operator` TEXT, `search_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`search_id`) REFERENCES " + FlowManager.getTableName(CustomerSearch.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RequestNumberValue model) {
        // Numeric columns that are missing or NULL come back as the OrDefault defaults.
        model.setId(cursor.getLongOrDefault("id"));
        model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
        model.setValue(cursor.getDoubleOrDefault("value"));
        int index_operator = cursor.getColumnIndex("operator");
        // The column must exist and be non-null before valueOf is tried; text that matches no
        // Operator constant throws IllegalArgumentException, which is caught so the row still
        // loads with a null operator.
        if (index_operator != -1 && !cursor.isNull(index_operator)) {
            try {
                model.setOperator(Operator.valueOf(cursor.getString(index_operator)));
            } catch(IllegalArgumentException e) {
                model.setOperator(null);
            }
        } else {
            model.setOperator(null);
        }
        model.setSearchId(cursor.getLongOrDefault("search_id"));
    }

    @Override
    public final boolean exists(RequestNumberValue model, DatabaseWrapper databaseWrapper) {
        // Existence depends on the id alone, through getPrimaryConditionClause.
        return SQLite.selectCountOf()
                .from(RequestNumberValue.class).where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RequestNumberValue model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `request_number_value`(`id`,`criteria_id`,`value`,`operator`,`search_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Placeholder order must match bindToUpdateStatement: six parameters, with the id last.
        return "UPDATE `request_number_value` SET `id`=?,`criteria_id`=?,`value`=?,`operator`=?,`search_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Bound by bindToDeleteStatement with the model's id.
        return "DELETE FROM `request_number_value` WHERE `id`=?";
    }
}
