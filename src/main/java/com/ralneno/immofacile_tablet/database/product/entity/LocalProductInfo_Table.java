/*
 * Maps LocalProductInfo objects to rows of the local_product_info table for DBFlow. Each row is
 * keyed by the pair of product_id and owner, so updates, deletes and existence checks all bind
 * both values. bookmark is stored as an INTEGER holding 1 or 0. The placeholder order in each SQL
 * string must match the order the bindTo methods use.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LocalProductInfo_Table extends ModelAdapter<LocalProductInfo> {
    public static final Property<Long> product_id;

    public static final Property<String> owner;

    /**
     * The column is called bookmark while the model field is bookmarked. The adapter reads and
     * writes it under the column name.
     */
    public static final Property<Boolean> bookmark;

    static {
        product_id = new Property<>(LocalProductInfo.class, "product_id");
        owner = new Property<>(LocalProductInfo.class, "owner");
        bookmark = new Property<>(LocalProductInfo.class, "bookmark");
    }

    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            product_id, owner, bookmark
    };

    public LocalProductInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LocalProductInfo> getModelClass() {
        return LocalProductInfo.class;
    }

    @Override
    public final LocalProductInfo newInstance() {
        return new LocalProductInfo();
    }

    @Override
    public final Property getProperty(String name) {
        // Backticks are added if missing. The hash only selects a candidate, and equals confirms
        // the exact name before the property is returned.
        String sanitizedName = QueryBuilder.quoteIfNeeded(name);
        switch (sanitizedName.hashCode()) {
            case -1702847379: {
                if (sanitizedName.equals("`owner`")) {
                    return owner;
                }
                break;
            }
            case -1984264459: {
                if (sanitizedName.equals("`product_id`")) {
                    return product_id;
                }
                break;
            }
            case 351759754: {
                if (sanitizedName.equals("`bookmark`")) {
                    return bookmark;
                }
                break;
            }
        }
        // Any name outside product_id, owner and bookmark ends here, including columns from other
        // tables.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LocalProductInfo model) {
        values.put("`product_id`", model.getProductId());
        values.put("`owner`", model.getOwner());
        // The boolean becomes 1 for true and 0 for false to fit the INTEGER column.
        values.put("`bookmark`", model.isBookmarked()?1:0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LocalProductInfo model, int start) {
        // start shifts the indexes so these three values can follow earlier placeholders in a
        // larger statement.
        statement.bindLong(1 + start, model.getProductId());
        statement.bindStringOrNull(2 + start, model.getOwner());
        statement.bindLong(3 + start, model.isBookmarked()?1:0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LocalProductInfo model) {
        statement.bindLong(1, model.getProductId());
        statement.bindStringOrNull(2, model.getOwner());
        statement.bindLong(3, model.isBookmarked()?1:0);
        // Placeholders 4 and 5 fill the WHERE clause, so the row is found by the model's product
        // id and owner. A null owner binds NULL, and `owner`=NULL matches no row in SQL.
        statement.bindLong(4, model.getProductId());
        statement.bindStringOrNull(5, model.getOwner());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LocalProductInfo model) {
        // Both key parts are bound, matching the two placeholders in getDeleteStatementQuery.
        statement.bindLong(1, model.getProductId());
        statement.bindStringOrNull(2, model.getOwner());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LocalProductInfo model) {
        model.setProductId(cursor.getLongOrDefault("product_id"));
        model.setOwner(cursor.getStringOrDefault("owner", null));
        // getColumnIndex returns -1 when the cursor lacks the column, for example a query that
        // selects only product_id. Both that case and a NULL value give false.
        int columnIndex = cursor.getColumnIndex("bookmark");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.setBookmarked(cursor.getBoolean(columnIndex));
        } else {
            model.setBookmarked(false);
        }
    }

    @Override
    public final boolean exists(LocalProductInfo model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(LocalProductInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LocalProductInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Both key parts are needed. A clause on product_id alone would also match the rows that
        // other owners hold for the same product.
        clause.and(product_id.eq(model.getProductId()));
        clause.and(owner.eq(model.getOwner()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `local_product_info`(`product_id`,`owner`,`bookmark`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // No foreign key is declared, so deleting a product leaves these rows in place, and
        // getProduct on such a row then returns null.
        return "CREATE TABLE IF NOT EXISTS `local_product_info`(`product_id` INTEGER, `owner` TEXT, `bookmark` INTEGER, PRIMARY KEY(`product_id`, `owner`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `local_product_info` WHERE `product_id`=? AND `owner`=?";
    }

    @Override
    public final String getTableName() {
        return "`local_product_info`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The WHERE clause uses both key columns, in the same order that bindToUpdateStatement
        // binds them after the three SET values.
        return "UPDATE `local_product_info` SET `product_id`=?,`owner`=?,`bookmark`=? WHERE `product_id`=? AND `owner`=?";
    }
}
