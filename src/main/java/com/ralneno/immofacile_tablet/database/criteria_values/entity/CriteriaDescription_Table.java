/*
 * Maps CriteriaDescription objects to rows of the SQLite table `criteria_description` for DBFlow,
 * which calls these methods to save, update, delete and read models. The table has six columns: a
 * local auto-incremented id, owner, remote_id, name, short_name and language_id. Inserts bind
 * every column but `id`, and SQLite's generated key is written back through updateAutoIncrement.
 * Updates, deletes and existence checks match on that key. Each binder must fill placeholders in
 * exactly the order its SQL string lists the columns, so a column change touches the Property
 * fields, the binders, loadFromCursor and every query string together.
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

public final class CriteriaDescription_Table extends ModelAdapter<CriteriaDescription> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(CriteriaDescription.class, "id");

  public static final Property<String> owner = new Property<String>(CriteriaDescription.class, "owner");

  public static final Property<Integer> remote_id = new Property<Integer>(CriteriaDescription.class, "remote_id");

  public static final Property<String> name = new Property<String>(CriteriaDescription.class, "name");

  public static final Property<String> short_name = new Property<String>(CriteriaDescription.class, "short_name");

  public static final Property<Integer> language_id = new Property<Integer>(CriteriaDescription.class, "language_id");

  /**
   * The column order matches the CREATE TABLE statement and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,owner,remote_id,name,short_name,language_id};

  public CriteriaDescription_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<CriteriaDescription> getModelClass() {
    return CriteriaDescription.class;
  }

  @Override
  public Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "short_name" and "`short_name`" select the
    // same case. An unknown name throws IllegalArgumentException.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch(name) {
      case "`id`": {
        return id;
      }
      case "`owner`": {
        return owner;
      }
      case "`remote_id`": {
        return remote_id;
      }
      case "`name`": {
        // The local variable name hides the static Property called name, so the class-qualified
        // form is needed to return the column instead of the String.
        return CriteriaDescription_Table.name;
      }
      case "`short_name`": {
        return short_name;
      }
      case "`language_id`": {
        return language_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public void updateAutoIncrement(CriteriaDescription model, Number id) {
    // intValue narrows the key from the insert to int, so a key past Integer.MAX_VALUE would wrap.
    model.setId(id.intValue());
  }

  @Override
  public Number getAutoIncrementingId(CriteriaDescription model) {
    return model.getId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public String getTableName() {
    return "`criteria_description`";
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues values, CriteriaDescription model) {
    // The key is left out so that inserts from these values get an SQLite-assigned id;
    // bindToContentValues puts `id` first and then calls this method.
    values.put("`owner`", model.getOwner());
    values.put("`remote_id`", model.getRemoteId());
    values.put("`name`", model.getName());
    values.put("`short_name`", model.getShortName());
    values.put("`language_id`", model.getLanguageId());
  }

  @Override
  public void bindToContentValues(ContentValues values, CriteriaDescription model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, CriteriaDescription model,
      int start) {
    // Positions run from 1 + start. With start 0 they fill the five ? of getInsertStatementQuery.
    // With start 1, from bindToStatement, they fill positions 2 to 6 behind the id. Strings go
    // through bindStringOrNull so that a null name or owner is stored as NULL.
    statement.bindStringOrNull(1 + start, model.getOwner());
    statement.bindLong(2 + start, model.getRemoteId());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getShortName());
    statement.bindLong(5 + start, model.getLanguageId());
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, CriteriaDescription model) {
    // The id takes position 1 because the compiled INSERT lists `id` before the five other
    // columns.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, CriteriaDescription model) {
    // The id appears twice: position 1 sets `id` to its own value and position 7 is the WHERE
    // match. The key is unchanged while the five other columns are rewritten.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOwner());
    statement.bindLong(3, model.getRemoteId());
    statement.bindStringOrNull(4, model.getName());
    statement.bindStringOrNull(5, model.getShortName());
    statement.bindLong(6, model.getLanguageId());
    statement.bindLong(7, model.getId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, CriteriaDescription model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, CriteriaDescription model) {
    // Each column is read by name. A column that is absent or null yields a default value instead
    // of an error.
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    model.setRemoteId(cursor.getIntOrDefault("remote_id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setShortName(cursor.getStringOrDefault("short_name"));
    model.setLanguageId(cursor.getIntOrDefault("language_id"));
  }

  @Override
  public boolean exists(CriteriaDescription model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative counts as absent with no query run. Otherwise a COUNT on
    // the primary key clause decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CriteriaDescription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(CriteriaDescription model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * @return The compiled CREATE TABLE statement for this table.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `criteria_description`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `remote_id` INTEGER, `name` TEXT, `short_name` TEXT, `language_id` INTEGER)";
  }

  /**
   * @return The compiled INSERT INTO statement for this table.
   */
  @Override
  public String getInsertStatementQuery() {
    return "INSERT INTO `criteria_description`(`owner`,`remote_id`,`name`,`short_name`,`language_id`) VALUES (?,?,?,?,?)";
  }

  /**
   * @return The compiled UPDATE statement for this table.
   */
  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `criteria_description` SET `id`=?,`owner`=?,`remote_id`=?,`name`=?,`short_name`=?,`language_id`=? WHERE `id`=?";
  }

  /**
   * @return The compiled DELETE statement for this table.
   */
  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `criteria_description` WHERE `id`=?";
  }

  /**
   * @return The compiled SQLiteStatement for this table.
   */
  @Override
  public String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this INSERT lists `id`, to match bindToStatement, which
    // fills six placeholders with the id first. Inserting an id already in the table breaks the
    // primary key constraint.
    return "INSERT INTO `criteria_description`(`id`,`owner`,`remote_id`,`name`,`short_name`,`language_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public CriteriaDescription newInstance() {
    return new CriteriaDescription();
  }
}
