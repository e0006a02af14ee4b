/*
 * Maps TextCriteria objects to the criteria_text SQLite table for DBFlow; each row holds one text
 * value for a numbered criterion of a product. Four typed column properties feed query building,
 * and fixed SQL strings cover creation, insert, update and delete. The bind and load methods move
 * the id, product_id, criteria_id and value columns, in that same order, between model and
 * statement or cursor. Rows are identified by id alone.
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

public final class TextCriteria_Table extends ModelAdapter<TextCriteria> {
  public static final Property<Long> id = new Property<Long>(TextCriteria.class, "id");

  public static final Property<Long> product_id = new Property<Long>(TextCriteria.class, "product_id");

  /**
   * Typed Integer, unlike the two long id columns; the bind methods write it through bindLong,
   * which widens it.
   */
  public static final Property<Integer> criteria_id = new Property<Integer>(TextCriteria.class, "criteria_id");

  public static final Property<String> value = new Property<String>(TextCriteria.class, "value");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, product_id, criteria_id, value};

  public TextCriteria_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TextCriteria> getModelClass() {
    return TextCriteria.class;
  }

  @Override
  public final TextCriteria newInstance() {
    return new TextCriteria();
  }


  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first lets plain and backticked names match alike; any name outside these four
    // columns throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`criteria_id`": {
        return criteria_id;
      }
      case "`value`": {
        return value;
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
  public final void bindToInsertValues(ContentValues values, TextCriteria model) {
    values.put("`id`", model.getId());
    values.put("`product_id`", model.getProductId());
    values.put("`criteria_id`", model.getCriteriaId());
    values.put("`value`", model.getValue());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TextCriteria model, int start) {
    // Placeholders 1 to 4, offset by start, line up with the column list of
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductId());
    statement.bindLong(3 + start, model.getCriteriaId());
    statement.bindStringOrNull(4 + start, model.getValue());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TextCriteria model) {
    // SET takes placeholders 1 to 4 in column order, and placeholder 5 repeats the id for WHERE.
    // The row therefore keeps its id, and a model whose id matches no row updates nothing.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindLong(3, model.getCriteriaId());
    statement.bindStringOrNull(4, model.getValue());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TextCriteria model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // When SQLite enforces foreign keys, ON DELETE CASCADE removes a product's text criteria along
    // with the product. Nothing here makes product_id and criteria_id unique together, so one
    // product may hold several rows for the same criterion.
    return "CREATE TABLE IF NOT EXISTS `criteria_text`(`id` INTEGER, `product_id` INTEGER, `criteria_id` INTEGER, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TextCriteria model) {
    // A null or absent column falls back to the cursor's default value for its type.
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
    model.setValue(cursor.getStringOrDefault("value"));
  }

  @Override
  public final boolean exists(TextCriteria model, DatabaseWrapper wrapper) {
    // Reports whether a row with the model's id is present, using the same id-only clause as
    // delete and update.
    return SQLite.selectCountOf()
    .from(TextCriteria.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TextCriteria model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `criteria_text`(`id`,`product_id`,`criteria_id`,`value`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `criteria_text` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`criteria_text`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `criteria_text` SET `id`=?,`product_id`=?,`criteria_id`=?,`value`=? WHERE `id`=?";
  }
}
