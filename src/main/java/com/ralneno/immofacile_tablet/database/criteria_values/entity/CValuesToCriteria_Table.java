/*
 * Maps CValuesToCriteria objects to rows of the SQLite table `criteria_to_criteria` for the DBFlow
 * framework, which calls these methods when saving, updating, deleting or reading a model. The
 * static Property fields name the four columns for query building, and getProperty turns a column
 * name back into one of them. The insert binders leave `id` out so that SQLite's AUTOINCREMENT
 * assigns it, and updateAutoIncrement then writes the new key into the model. Updates, deletes and
 * existence checks all match on that `id`. Each binder fills placeholders in the same order as its
 * matching SQL string below, so a column change has to be made in both places.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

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

public final class CValuesToCriteria_Table extends ModelAdapter<CValuesToCriteria> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(CValuesToCriteria.class, "id");

  public static final Property<String> owner = new Property<String>(CValuesToCriteria.class, "owner");

  public static final Property<Integer> cvalues_id = new Property<Integer>(CValuesToCriteria.class, "cvalues_id");

  public static final Property<Integer> criteria_id = new Property<Integer>(CValuesToCriteria.class, "criteria_id");

  /**
   * The column order here matches the CREATE TABLE statement and the compiled INSERT statement
   * below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,owner,cvalues_id,criteria_id};

  public CValuesToCriteria_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<CValuesToCriteria> getModelClass() {
    return CValuesToCriteria.class;
  }

  @Override
  public Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "owner" and "`owner`" reach the same case.
    // Any other name, including a column of another table, throws IllegalArgumentException.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch(name) {
      case "`id`": {
        return id;
      }
      case "`owner`": {
        return owner;
      }
      case "`cvalues_id`": {
        return cvalues_id;
      }
      case "`criteria_id`": {
        return criteria_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public void updateAutoIncrement(CValuesToCriteria model, Number id) {
    // The Number that comes back after an insert is narrowed with intValue, so a key above
    // Integer.MAX_VALUE would wrap to a negative int.
    model.setId(id.intValue());
  }

  @Override
  public Number getAutoIncrementingId(CValuesToCriteria model) {
    return model.getId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public String getTableName() {
    return "`criteria_to_criteria`";
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues values, CValuesToCriteria model) {
    // Only the three non-key columns are put here, so an insert built from these values lets
    // SQLite assign `id`; bindToContentValues adds the key on top.
    values.put("`owner`", model.getOwner());
    values.put("`cvalues_id`", model.getCvaluesId());
    values.put("`criteria_id`", model.getCriteriaId());
  }

  @Override
  public void bindToContentValues(ContentValues values, CValuesToCriteria model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, CValuesToCriteria model,
      int start) {
    // Placeholders are numbered from 1 + start. With start 0 this fills the three ? of
    // getInsertStatementQuery. bindToStatement passes start 1, so owner, cvalues_id and
    // criteria_id land on positions 2 to 4, after the id.
    statement.bindStringOrNull(1 + start, model.getOwner());
    statement.bindLong(2 + start, model.getCvaluesId());
    statement.bindLong(3 + start, model.getCriteriaId());
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, CValuesToCriteria model) {
    // Position 1 takes the id because getCompiledStatementQuery lists `id` first among its four
    // placeholders.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, CValuesToCriteria model) {
    // The id is bound twice: position 1 is the SET `id`=? value and position 5 is the WHERE `id`=?
    // match. The row keeps its key while the other three columns are overwritten.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOwner());
    statement.bindLong(3, model.getCvaluesId());
    statement.bindLong(4, model.getCriteriaId());
    statement.bindLong(5, model.getId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, CValuesToCriteria model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, CValuesToCriteria model) {
    // Columns are read by name, so their order in the cursor does not matter. The OrDefault reads
    // give a default value instead of failing when a column is absent or null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    model.setCvaluesId(cursor.getIntOrDefault("cvalues_id"));
    model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
  }

  @Override
  public boolean exists(CValuesToCriteria model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as on a model that was never inserted, returns false at once without a
    // query. Otherwise a COUNT query on the id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CValuesToCriteria.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(CValuesToCriteria model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * @return The compiled CREATE TABLE statement for this table.
   */
  @Override
  public String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse the id of a deleted
    // row.
    return "CREATE TABLE IF NOT EXISTS `criteria_to_criteria`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `cvalues_id` INTEGER, `criteria_id` INTEGER)";
  }

  /**
   * @return The compiled INSERT INTO statement for this table.
   */
  @Override
  public String getInsertStatementQuery() {
    return "INSERT INTO `criteria_to_criteria`(`owner`,`cvalues_id`,`criteria_id`) VALUES (?,?,?)";
  }

  /**
   * @return The compiled UPDATE statement for this table.
   */
  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `criteria_to_criteria` SET `id`=?,`owner`=?,`cvalues_id`=?,`criteria_id`=? WHERE `id`=?";
  }

  /**
   * @return The compiled DELETE statement for this table.
   */
  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `criteria_to_criteria` WHERE `id`=?";
  }

  /**
   * @return The compiled SQLiteStatement for this table.
   */
  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `criteria_to_criteria`(`id`,`owner`,`cvalues_id`,`criteria_id`) VALUES (?,?,?,?)";
  }

  @Override
  public CValuesToCriteria newInstance() {
    return new CValuesToCriteria();
  }
}
