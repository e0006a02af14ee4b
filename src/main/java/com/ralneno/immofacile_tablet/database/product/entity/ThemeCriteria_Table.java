/*
 * Maps ThemeCriteria objects to rows of the criteria_theme table and back, for DBFlow's
 * ModelAdapter. The three Property constants name the columns for typed queries. The bind methods
 * fill the positional placeholders of the SQL strings returned further down, so each bind order
 * must match the column order of its query. A row is identified by the pair themeId and id, and
 * the primary condition clause, exists, delete and update all key on both. The creation query ties
 * product_id to Product's id.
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

public final class ThemeCriteria_Table extends ModelAdapter<ThemeCriteria> {

    /**
     *  Primary Key
     */
    public static final Property<Long> themeId = new Property<Long>(ThemeCriteria.class, "themeId");

    /**
     *  Primary Key
     */
    public static final Property<Long> id = new Property<Long>(ThemeCriteria.class, "id");

    public static final Property<Long> product_id = new Property<Long>(ThemeCriteria.class, "product_id");

    /**
     * Order is themeId, id, product_id, the same column order used by the creation, insert and
     * update queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{themeId, id, product_id};

    public ThemeCriteria_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ThemeCriteria> getModelClass() {
        return ThemeCriteria.class;
    }

    @Override
    public final ThemeCriteria newInstance() {
        return new ThemeCriteria();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both themeId and `themeId` reach the
        // matching case. Any other name, including a column of another table, throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`themeId`": {
                return themeId;
            }
            case "`id`": {
                return id;
            }
            case "`product_id`": {
                return product_id;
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
    public final void bindToInsertValues(ContentValues values, ThemeCriteria model) {
        // Keys carry backticks to match the quoted column names used in the SQL strings below.
        values.put("`themeId`", model.getThemeId());
        values.put("`id`", model.getId());
        values.put("`product_id`", model.getProductId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ThemeCriteria model, int start) {
        // Indexes are shifted by start so these three values can follow other bound parameters.
        // With start 0 they fill placeholders 1 to 3 of getCompiledStatementQuery.
        statement.bindLong(1 + start, model.getThemeId());
        statement.bindLong(2 + start, model.getId());
        statement.bindLong(3 + start, model.getProductId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ThemeCriteria model) {
        // Placeholders 1 to 3 are the SET values and 4 and 5 are the WHERE key, as in
        // getUpdateStatementQuery. Both key slots take the model's current values, so the key pair
        // itself cannot be moved to new values through update.
        statement.bindLong(1, model.getThemeId());
        statement.bindLong(2, model.getId());
        statement.bindLong(3, model.getProductId());
        statement.bindLong(4, model.getThemeId());
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ThemeCriteria model) {
        // Fills the two key placeholders of getDeleteStatementQuery, themeId first and id second.
        statement.bindLong(1, model.getThemeId());
        statement.bindLong(2, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // Declares that deleting a product row cascades to its criteria rows. The referenced table
        // name is looked up at run time from Product's adapter.
        return "CREATE TABLE IF NOT EXISTS `criteria_theme`(`themeId` INTEGER, `id` INTEGER, `product_id` INTEGER, PRIMARY KEY(`themeId`, `id`), FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ThemeCriteria model) {
        // Reads each column by name, so the column order of the SELECT does not matter here.
        model.setThemeId(cursor.getLongOrDefault("themeId"));
        model.setId(cursor.getLongOrDefault("id"));
        model.setProductId(cursor.getLongOrDefault("product_id"));
    }

    @Override
    public final boolean exists(ThemeCriteria model, DatabaseWrapper wrapper) {
        // Counts the rows holding this model's themeId and id, and is true once that count is
        // nonzero.
        return SQLite.selectCountOf()
                .from(ThemeCriteria.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ThemeCriteria model) {
        // The two equalities are joined with AND, so a row matches only when both themeId and id
        // are equal, the same pair that forms the primary key.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(themeId.eq(model.getThemeId()));
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `criteria_theme`(`themeId`,`id`,`product_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `criteria_theme` WHERE `themeId`=? AND `id`=?";
    }

    @Override
    public final String getTableName() {
        // The name is returned with backticks, the quoted form used throughout the queries.
        return "`criteria_theme`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `criteria_theme` SET `themeId`=?,`id`=?,`product_id`=? WHERE `themeId`=? AND `id`=?";
    }
}
