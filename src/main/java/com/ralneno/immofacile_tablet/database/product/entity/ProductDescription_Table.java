/*
 * Maps ProductDescription models to the `criteria_description` table for DBFlow. The static
 * Property fields name the eight columns, and the adapter methods return the SQL text and bind or
 * read values in that same column order. Rows are keyed on `id` alone, `product_id` references the
 * Product table with cascading delete, and string columns are bound as SQL NULL when the model
 * holds null. Reading a row goes through the model's setters, which tie id and productId together,
 * so a loaded model carries the `product_id` value in both fields.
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

public final class ProductDescription_Table extends ModelAdapter<ProductDescription> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(ProductDescription.class, "id");

  /**
   * Foreign key to the Product table's `id`; deleting that product row deletes this one.
   */
  public static final Property<Long> product_id = new Property<>(ProductDescription.class, "product_id");

  public static final Property<String> name = new Property<>(ProductDescription.class, "name");

  public static final Property<String> description = new Property<>(ProductDescription.class, "description");

  public static final Property<String> url = new Property<>(ProductDescription.class, "url");

  public static final Property<Integer> viewed = new Property<>(ProductDescription.class, "viewed");

  public static final Property<Integer> viewed_office = new Property<>(ProductDescription.class, "viewed_office");

  public static final Property<Integer> translate = new Property<>(ProductDescription.class, "translate");

  /**
   * Order matches the column list of the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,product_id,name,description,url,viewed,viewed_office,translate};

  public ProductDescription_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProductDescription> getModelClass() {
    return ProductDescription.class;
  }

  @Override
  public final String getTableName() {
    // Every SQL string below uses this same table name, which differs from the model's class name.
    return "`criteria_description`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `criteria_description`(`id`,`product_id`,`name`,`description`,`url`,`viewed`,`viewed_office`,`translate`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key is `id` only, so there is at most one description row for each id value.
    return "CREATE TABLE IF NOT EXISTS `criteria_description`(`id` INTEGER, `product_id` INTEGER, `name` TEXT, `description` TEXT, `url` TEXT, `viewed` INTEGER, `viewed_office` INTEGER, `translate` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES "
        + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `criteria_description` SET `id`=?,`product_id`=?,`name`=?,`description`=?,`url`=?,`viewed`=?,`viewed_office`=?,`translate`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `criteria_description` WHERE `id`=?";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means `name` and its backquoted form hit the same case; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`url`": {
        return url;
      }
      case "`viewed`": {
        return viewed;
      }
      case "`viewed_office`": {
        return viewed_office;
      }
      case "`translate`": {
        return translate;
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
  public final void loadFromCursor(FlowCursor cursor, ProductDescription model) {
    // setId and setProductId each write both model fields, so the second call wins. For example, a
    // row with id 5 and product_id 7 loads as id 7 and productId 7.
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    // Missing or null columns fall back to the cursor's default, for the string columns as for the
    // int and long ones.
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setViewed(cursor.getIntOrDefault("viewed"));
    model.setViewedOffice(cursor.getIntOrDefault("viewed_office"));
    model.setTranslate(cursor.getIntOrDefault("translate"));
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductDescription model,
      int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductId());
    // bindStringOrNull binds SQL NULL for a null name, description or url.
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getDescription());
    statement.bindStringOrNull(5 + start, model.getUrl());
    statement.bindLong(6 + start, model.getViewed());
    statement.bindLong(7 + start, model.getViewedOffice());
    statement.bindLong(8 + start, model.getTranslate());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProductDescription model) {
    values.put("`id`", model.getId());
    values.put("`product_id`", model.getProductId());
    // The ContentValues keys carry the backquoted column names, matching the quoted names in the
    // SQL strings.
    values.put("`name`", model.getName());
    values.put("`description`", model.getDescription());
    values.put("`url`", model.getUrl());
    values.put("`viewed`", model.getViewed());
    values.put("`viewed_office`", model.getViewedOffice());
    values.put("`translate`", model.getTranslate());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProductDescription model) {
    // Positions 1 to 8 fill the SET list in column order and position 9 fills the WHERE `id`. Both
    // use getId, so the row is rewritten in place under its current id.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getDescription());
    statement.bindStringOrNull(5, model.getUrl());
    statement.bindLong(6, model.getViewed());
    statement.bindLong(7, model.getViewedOffice());
    statement.bindLong(8, model.getTranslate());
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProductDescription model) {
    // Deletes by `id` only, matching the single-column primary key.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(ProductDescription model, DatabaseWrapper wrapper) {
    // Counts rows with the model's id; hasData on the count query tells whether that row is
    // stored.
    return SQLite.selectCountOf()
    .from(ProductDescription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProductDescription model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ProductDescription newInstance() {
    return new ProductDescription();
  }
}
