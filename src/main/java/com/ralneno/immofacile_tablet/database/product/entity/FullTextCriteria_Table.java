/*
 * Maps FullTextCriteria objects to rows of the criteria_full_text SQLite table for DBFlow. It
 * provides the column properties, the create, insert, update and delete SQL, and the code that
 * copies fields between models and statements or cursors. Each bindTo method must bind in the
 * order its SQL string lists the placeholders. Every row is identified by id alone and belongs to
 * a product through product_id, which is declared with a cascading delete.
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

public final class FullTextCriteria_Table extends ModelAdapter<FullTextCriteria> {
    /**
     * Typed column handles used in where clauses, for example criteria_id.eq(3). Their names must
     * match the columns created in getCreationQuery.
     */
    public static final Property<Long> id;

    public static final Property<Long> product_id;

    public static final Property<Integer> criteria_id;

    public static final Property<String> value;

    static {
        id = new Property<>(FullTextCriteria.class, "id");
        product_id = new Property<>(FullTextCriteria.class, "product_id");
        criteria_id = new Property<>(FullTextCriteria.class, "criteria_id");
        value = new Property<>(FullTextCriteria.class, "value");
    }

    /**
     * Kept in table column order, the same order getCompiledStatementQuery lists the columns for
     * insertion.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            id, product_id, criteria_id, value
    };

    public FullTextCriteria_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<FullTextCriteria> getModelClass() {
        return FullTextCriteria.class;
    }

    @Override
    public final FullTextCriteria newInstance() {
        return new FullTextCriteria();
    }

    @Override
    public final Property getProperty(String name) {
        // The name is first wrapped in backticks if it has none. The hash switch only picks a
        // candidate, and the equals check is what accepts it, because two different names may hash
        // alike.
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
        // Reached for any name that is not one of this table's four columns, for example "owner".
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, FullTextCriteria model) {
        // Keys are backtick-quoted, matching the quoted column names in the SQL strings.
        values.put("`id`", model.getId());
        values.put("`product_id`", model.getProductId());
        values.put("`criteria_id`", model.getCriteriaId());
        values.put("`value`", model.getValue());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FullTextCriteria model, int start) {
        // Indexes are shifted by start so the values can sit after earlier placeholders. For start
        // 2 the fields bind to positions 3, 4, 5 and 6.
        statement.bindLong(1 + start, model.getId());
        statement.bindLong(2 + start, model.getProductId());
        statement.bindLong(3 + start, model.getCriteriaId());
        statement.bindStringOrNull(4 + start, model.getValue());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, FullTextCriteria model) {
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getProductId());
        statement.bindLong(3, model.getCriteriaId());
        statement.bindStringOrNull(4, model.getValue());
        // The fifth binding fills WHERE `id`=?, so the update targets the row whose id the model
        // holds. The SET list also rewrites id to that same value.
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, FullTextCriteria model) {
        // Only id is bound, because the delete query filters on id alone.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager at run time. ON DELETE CASCADE removes
        // these rows when their product is deleted, but only while SQLite foreign key enforcement
        // is enabled.
        return "CREATE TABLE IF NOT EXISTS `criteria_full_text`(`id` INTEGER, `product_id` INTEGER, `criteria_id` INTEGER, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" + ");";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, FullTextCriteria model) {
        // A missing or NULL numeric column falls back to FlowCursor's default, while a missing
        // value stays null.
        model.setId(cursor.getLongOrDefault("id"));
        model.setProductId(cursor.getLongOrDefault("product_id"));
        model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
        model.setValue(cursor.getStringOrDefault("value", null));
    }

    @Override
    public final boolean exists(FullTextCriteria model, DatabaseWrapper wrapper) {
        // Runs a count query restricted by the id clause and returns true when the count is above
        // zero.
        return SQLite.selectCountOf().from(FullTextCriteria.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FullTextCriteria model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `criteria_full_text`(`id`,`product_id`,`criteria_id`,`value`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `criteria_full_text` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`criteria_full_text`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `criteria_full_text` SET `id`=?,`product_id`=?,`criteria_id`=?,`value`=? WHERE `id`=?";
    }
}
