/*
 * Maps CValue objects to the SQLite table `cvalues` for DBFlow. The static Property objects name
 * each column for queries, the bind methods copy model fields into ContentValues or prepared
 * statements, and loadFromCursor copies a row back into a model. The id column is an autoincrement
 * primary key: the insert paths leave it out so SQLite assigns it, updateAutoIncrement writes the
 * new key back into the model, and update and delete find rows by it. The type enum is stored as
 * its constant name in a TEXT column. Placeholder positions in each bind method must match the
 * column order of its SQL string.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CValue_Table extends ModelAdapter<CValue> {

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<Integer> id = new Property<Integer>(CValue.class, "id");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> owner = new Property<String>(CValue.class, "owner");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final WrapperProperty<String, CValueType> type = new WrapperProperty<String, CValueType>(CValue.class, "type");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<Integer> remote_id = new Property<Integer>(CValue.class, "remote_id");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> name = new Property<String>(CValue.class, "name");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> model = new Property<String>(CValue.class, "model");

  /**
   * Holds a {@link IProperty} for each column in the table to provide strong-typing for access and ensure synthesized
   * query generation works fast without parsing. These are used as part of a Join, an argument to
   * {@link com.raizlabs.android.dbflow.sql.language.SQLOperator}, or to {@link #getProperty(String)}
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, owner, type, remote_id, name, model};

  public CValue_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CValue> getModelClass() {
    return CValue.class;
  }

  @Override
  public final CValue newInstance() {
    return new CValue();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "remote_id" and "`remote_id`" return
    // remote_id. Any other name throws, including the Java field name "remoteId".
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`owner`":
        return owner;
      case "`type`":
        return type;
      case "`remote_id`":
        return remote_id;
      case "`name`":
        return name;
      case "`model`":
        return model;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(CValue model, Number id) {
    // Called after an insert with the key SQLite assigned, so the model can later be updated or
    // deleted by that id.
    model.setId((int) id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CValue model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CValue model) {
    // id is left out so SQLite assigns the next key.
    values.put("`owner`", model.getOwner());
    // A null type is stored as NULL; otherwise the constant name is stored, for example ROOM
    // becomes "ROOM".
    values.put("`type`", model.getType() != null ? model.getType().name() : null);
    values.put("`remote_id`", model.getRemoteId());
    values.put("`name`", model.getName());
    values.put("`model`", model.getModel());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CValue model) {
    // Full-row form: id first, then the same five columns an insert uses.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CValue model, int start) {
    // With start 0 these are slots 1 to 5 of getInsertStatementQuery. bindToStatement passes 1, so
    // id takes slot 1 and these fill slots 2 to 6 of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getOwner());
    statement.bindStringOrNull(2 + start, model.getType() != null ? model.getType().name() : null);
    // bindNumberOrNull keeps a null remote id as SQL NULL.
    statement.bindNumberOrNull(3 + start, model.getRemoteId());
    statement.bindStringOrNull(4 + start, model.getName());
    statement.bindStringOrNull(5 + start, model.getModel());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CValue model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CValue model) {
    // Slots 1 to 6 fill the SET list of getUpdateStatementQuery, and slot 7 repeats the id for the
    // WHERE clause, so the row keeps its own key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOwner());
    statement.bindStringOrNull(3, model.getType() != null ? model.getType().name() : null);
    statement.bindNumberOrNull(4, model.getRemoteId());
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getModel());
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CValue model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CValue model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    // A missing column (index -1) and a NULL value both leave the type null.
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // Unknown type names are read as null.
      try {
        // valueOf needs the exact constant name, so a stored name whose constant was renamed or
        // removed throws and falls into the catch.
        model.setType(CValueType.valueOf(cursor.getString(index_type)));
      } catch (IllegalArgumentException e) {
        model.setType(null);
      }
    } else {
      model.setType(null);
    }
    // The explicit null default keeps an absent remote id as null rather than 0.
    model.setRemoteId(cursor.getIntOrDefault("remote_id", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setModel(cursor.getStringOrDefault("model"));
  }

  @Override
  public final boolean exists(CValue model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never inserted, so this returns false without
    // querying; otherwise it checks for a row with that id.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CValue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CValue model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by id alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `cvalues`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `type` TEXT, `remote_id` INTEGER, `name` TEXT, `model` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`cvalues`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has no id column, so SQLite assigns the key; the placeholder order matches
    // bindToInsertStatement with start 0.
    return "INSERT INTO `cvalues`(`owner`,`type`,`remote_id`,`name`,`model`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Inserts with an explicit id, bound through bindToStatement.
    return "INSERT INTO `cvalues`(`id`,`owner`,`type`,`remote_id`,`name`,`model`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `cvalues` SET `id`=?,`owner`=?,`type`=?,`remote_id`=?,`name`=?,`model`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `cvalues` WHERE `id`=?";
  }
}
