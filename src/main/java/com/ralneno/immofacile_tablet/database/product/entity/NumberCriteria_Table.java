/*
 * Maps NumberCriteria objects to the `criteria_number` SQLite table for DBFlow. It holds typed
 * column properties that queries elsewhere use in where clauses, such as Product filtering by
 * product_id. It also supplies the SQL text for create, insert, update and delete, and binding
 * methods that copy model fields into statement placeholders or ContentValues and read them back
 * from a cursor. Each binding method must fill placeholders in the same column order as its SQL
 * string. Rows are identified by `id` alone.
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

public final class NumberCriteria_Table extends ModelAdapter<NumberCriteria> {
  /**
   * Column handles used to build typed conditions, for example product_id.is(x) in Product's lazy
   * loaders.
   */
  public static final Property<Long> id = new Property<Long>(NumberCriteria.class, "id");

  public static final Property<Long> product_id = new Property<Long>(NumberCriteria.class, "product_id");

  public static final Property<Integer> criteria_id = new Property<Integer>(NumberCriteria.class, "criteria_id");

  public static final Property<Float> value = new Property<Float>(NumberCriteria.class, "value");

  /**
   * Kept in the same order as the columns in the insert and update statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,product_id,criteria_id,value};

  public NumberCriteria_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<NumberCriteria> getModelClass() {
    return NumberCriteria.class;
  }

  @Override
  public final NumberCriteria newInstance() {
    return new NumberCriteria();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first means both "id" and "`id`" reach the same case; any other name throws instead
    // of returning null.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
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
  public final void bindToInsertValues(ContentValues values, NumberCriteria model) {
    values.put("`id`", model.getId());
    values.put("`product_id`", model.getProductId());
    values.put("`criteria_id`", model.getCriteriaId());
    values.put("`value`", model.getValue());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NumberCriteria model,
      int start) {
    // The start offset lets a caller place these four values after earlier placeholders; with
    // start 0 they fill placeholders 1 to 4 of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductId());
    statement.bindLong(3 + start, model.getCriteriaId());
    // A null value is bound as SQL NULL, and loadFromCursor reads it back as null, so a missing
    // number stays distinct from 0.
    statement.bindFloatOrNull(4 + start, model.getValue());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NumberCriteria model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindLong(3, model.getCriteriaId());
    statement.bindFloatOrNull(4, model.getValue());
    // The fifth placeholder is the WHERE `id`=? of the update query, so the id is bound twice and
    // the row is matched by its current key.
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NumberCriteria model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // Deleting a Product row also deletes its number criteria through the cascade; the parent
    // table name is looked up at call time.
    return "CREATE TABLE IF NOT EXISTS `criteria_number`(`id` INTEGER, `product_id` INTEGER, `criteria_id` INTEGER, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES "
        + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NumberCriteria model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
    // Passing null as the default keeps a NULL column as null rather than turning it into 0.
    model.setValue(cursor.getFloatOrDefault("value", null));
  }

  @Override
  public final boolean exists(NumberCriteria model, DatabaseWrapper wrapper) {
    // Counts rows matching this model's primary key, so the answer depends only on the id.
    return SQLite.selectCountOf()
    .from(NumberCriteria.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NumberCriteria model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only `id`, the single primary key column, so exists, update and delete all
    // locate the row by id.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `criteria_number`(`id`,`product_id`,`criteria_id`,`value`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `criteria_number` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`criteria_number`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `criteria_number` SET `id`=?,`product_id`=?,`criteria_id`=?,`value`=? WHERE `id`=?";
  }
}
