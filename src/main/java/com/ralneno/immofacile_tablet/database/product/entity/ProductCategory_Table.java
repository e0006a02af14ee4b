/*
 * Maps ProductCategory models to the `product_category` table for DBFlow. The static Property
 * fields name the three columns for query building, and the adapter methods supply the SQL text
 * and bind or read values in the same column order. The table uses the composite key (`id`,
 * `category_id`), so the update, delete, exists and primary-clause paths all match on both
 * columns. `product_id` references the Product table, and a row is removed when its product row is
 * deleted.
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

public final class ProductCategory_Table extends ModelAdapter<ProductCategory> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(ProductCategory.class, "id");

  /**
   * Not part of the key; the creation query makes it a foreign key to the Product table's `id`.
   */
  public static final Property<Long> product_id = new Property<>(ProductCategory.class, "product_id");

  /**
   * Primary Key
   */
  public static final Property<Long> category_id = new Property<>(ProductCategory.class, "category_id");

  /**
   * Kept in the same order as the columns of the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,product_id,category_id};

  public ProductCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProductCategory> getModelClass() {
    return ProductCategory.class;
  }

  @Override
  public final String getTableName() {
    return "`product_category`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `product_category`(`id`,`product_id`,`category_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key spans two columns, so one `id` may appear once for each `category_id`. The Product
    // table name is resolved at call time through FlowManager.
    return "CREATE TABLE IF NOT EXISTS `product_category`(`id` INTEGER, `product_id` INTEGER, `category_id` INTEGER, PRIMARY KEY(`id`, `category_id`), FOREIGN KEY(`product_id`) REFERENCES "
        + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `product_category` SET `id`=?,`product_id`=?,`category_id`=? WHERE `id`=? AND `category_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `product_category` WHERE `id`=? AND `category_id`=?";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both `id` and its backquoted form reach the same case; any other name
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`category_id`": {
        return category_id;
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
  public final void loadFromCursor(FlowCursor cursor, ProductCategory model) {
    // Each value falls back to the cursor's default when the column is absent or null.
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setCategoryId(cursor.getLongOrDefault("category_id"));
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductCategory model,
      int start) {
    // The offset lets a caller shift all three positions; with start 0 they fill placeholders 1 to
    // 3 of the compiled insert query.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductId());
    statement.bindLong(3 + start, model.getCategoryId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProductCategory model) {
    values.put("`id`", model.getId());
    values.put("`product_id`", model.getProductId());
    values.put("`category_id`", model.getCategoryId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProductCategory model) {
    // Positions 1 to 3 fill the SET list and 4 and 5 fill the WHERE clause. Both come from the
    // model's current key, so the key columns are rewritten with the same values used to find the
    // row.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindLong(3, model.getCategoryId());
    statement.bindLong(4, model.getId());
    statement.bindLong(5, model.getCategoryId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProductCategory model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getCategoryId());
  }

  @Override
  public final boolean exists(ProductCategory model, DatabaseWrapper wrapper) {
    // Counts rows that match the composite key from getPrimaryConditionClause, so a model counts
    // as stored only when both `id` and `category_id` match.
    return SQLite.selectCountOf()
    .from(ProductCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProductCategory model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    clause.and(category_id.eq(model.getCategoryId()));
    return clause;
  }

  @Override
  public final ProductCategory newInstance() {
    return new ProductCategory();
  }
}
