/*
 * Maps FlagCriteria objects to rows of the criteria_flag SQLite table for DBFlow. It holds the
 * typed column properties and the SQL text, and it binds model fields into statements and reads
 * them back from cursors. Statements built from getCompiledStatementQuery, getUpdateStatementQuery
 * and getDeleteStatementQuery are filled by the matching bindTo methods, so the placeholder order
 * in each string must follow the bind order. Rows are keyed by id alone and refer to a product
 * through product_id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class FlagCriteria_Table extends ModelAdapter<FlagCriteria> {
    /**
     * Typed column handles for building queries, for example product_id.eq(42L). Each name must
     * equal a column name in getCreationQuery.
     */
    public static final Property<Long> id;

    public static final Property<Long> product_id;

    public static final Property<Integer> criteria_id;

    public static final Property<String> value;

    static {
        id = new Property<>(FlagCriteria.class, "id");
        product_id = new Property<>(FlagCriteria.class, "product_id");
        criteria_id = new Property<>(FlagCriteria.class, "criteria_id");
        value = new Property<>(FlagCriteria.class, "value");
    }

    /**
     * Listed in table column order, which is also the order the insert statement binds its values.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            id, product_id, criteria_id, value
    };

    public FlagCriteria_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<FlagCriteria> getModelClass() {
        return FlagCriteria.class;
    }

    @Override
    public final FlagCriteria newInstance() {
        return new FlagCriteria();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks when they are missing, so "value" and "`value`" reach the
        // same case. The hashCode switch narrows the candidates and equals confirms the exact
        // name, since different strings can share a hash.
        String sanitizedName = QueryBuilder.quoteIfNeeded(name);
        switch (sanitizedName.hashCode()) {
            case 2964037: {
                if (sanitizedName.equals("`id`")) {
                    return id;
                }
                break;
            }
            case -1522805393: {
                if (sanitizedName.equals("`value`")) {
                    return value;
                }
                break;
            }
            case -1984264459: {
                if (sanitizedName.equals("`product_id`")) {
                    return product_id;
                }
                break;
            }
            case 1557941797: {
                if (sanitizedName.equals("`criteria_id`")) {
                    return criteria_id;
                }
                break;
            }
        }
        // Any other name lands here, including a real column that belongs to a different table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, FlagCriteria model) {
        // Keys carry backticks, in the same quoted form that getTableName and the SQL strings use.
        values.put("`id`", model.getId());
        values.put("`product_id`", model.getProductId());
        values.put("`criteria_id`", model.getCriteriaId());
        values.put("`value`", model.getValue());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FlagCriteria model, int start) {
        statement.bindLong(1 + start, model.getId());
        statement.bindLong(2 + start, model.getProductId());
        statement.bindLong(3 + start, model.getCriteriaId());
        statement.bindStringOrNull(4 + start, model.getValue());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, FlagCriteria model) {
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getProductId());
        statement.bindLong(3, model.getCriteriaId());
        statement.bindStringOrNull(4, model.getValue());
        // Placeholder 5 is the WHERE `id`=? of the update query, so the row is found by the
        // model's id. SET writes that same id back.
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, FlagCriteria model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // Product's table name is looked up at run time. ON DELETE CASCADE lets SQLite remove
        // these rows when their product row is deleted, provided foreign key enforcement is on for
        // the connection.
        return "CREATE TABLE IF NOT EXISTS `criteria_flag`(`id` INTEGER, `product_id` INTEGER, `criteria_id` INTEGER, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" + ");";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, FlagCriteria model) {
        // The numeric columns take FlowCursor's default when the column is absent or NULL. value
        // is explicitly left null.
        model.setId(cursor.getLongOrDefault("id"));
        model.setProductId(cursor.getLongOrDefault("product_id"));
        model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
        model.setValue(cursor.getStringOrDefault("value", null));
    }

    @Override
    public final boolean exists(FlagCriteria model, DatabaseWrapper wrapper) {
        // Counts the rows that match the id clause. The result is true when that count is above
        // zero.
        return SQLite.selectCountOf().from(FlagCriteria.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FlagCriteria model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id forms the key, so two models with equal ids refer to the same row whatever their
        // other fields hold.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `criteria_flag`(`id`,`product_id`,`criteria_id`,`value`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `criteria_flag` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`criteria_flag`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `criteria_flag` SET `id`=?,`product_id`=?,`criteria_id`=?,`value`=? WHERE `id`=?";
    }
}
