/*
 * Maps GlobalCValues objects to rows of the `cvalues_global` SQLite table for DBFlow's
 * ModelAdapter. It declares one typed Property per column, supplies the SQL text for create,
 * insert, update and delete, binds model getters to statement parameters or ContentValues, and
 * fills a model from a cursor row. The id column is an autoincrement key: inserts leave it out and
 * DBFlow writes the generated key back through updateAutoIncrement, while update, delete and
 * existence checks match on it. Parameters are bound by position, so each binding method must
 * follow the column order of its matching query string.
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

public final class GlobalCValues_Table extends ModelAdapter<GlobalCValues> {

  /**
   * Primary key. SQLite assigns it on insert, and every WHERE clause in this adapter matches on
   * it.
   */
  public static final Property<Integer> id = new Property<Integer>(GlobalCValues.class, "id");

  public static final Property<String> owner = new Property<String>(GlobalCValues.class, "owner");

  public static final Property<Integer> remote_id = new Property<Integer>(GlobalCValues.class, "remote_id");

  public static final Property<String> model = new Property<String>(GlobalCValues.class, "model");

  public static final Property<String> image = new Property<String>(GlobalCValues.class, "image");

  public static final Property<Integer> status = new Property<Integer>(GlobalCValues.class, "status");

  /**
   * `order` is an SQL keyword, which is why every query string and ContentValues key here
   * backquotes column names.
   */
  public static final Property<Integer> order = new Property<Integer>(GlobalCValues.class, "order");

  /**
   * All seven columns in table order, handed out by getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, owner, remote_id, model, image, status, order};

  public GlobalCValues_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<GlobalCValues> getModelClass() {
    return GlobalCValues.class;
  }

  @Override
  public final GlobalCValues newInstance() {
    return new GlobalCValues();
  }

  @Override
  public final Property getProperty(String name) {
    // The case labels are backquoted, so the name is normalised with quoteIfNeeded first and a
    // bare "id" reaches the "`id`" case; an unknown name throws rather than returning null.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": {
        return id;
      }
      case "`owner`": {
        return owner;
      }
      case "`remote_id`": {
        return remote_id;
      }
      case "`model`": {
        return model;
      }
      case "`image`": {
        return image;
      }
      case "`status`": {
        return status;
      }
      case "`order`": {
        return order;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(GlobalCValues model, Number id) {
    model
        .setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(GlobalCValues model) {
    return model
        .getId();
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
  public final void bindToInsertValues(ContentValues values, GlobalCValues model) {
    values.put("`owner`", model
        .getOwner());
    values.put("`remote_id`", model
        .getRemoteId());
    values.put("`model`", model
        .getCvaluesModel());
    values.put("`image`", model
        .getCvaluesImage());
    values.put("`status`", model
        .getStatus());
    values.put("`order`", model
        .getOrder());
  }

  @Override
  public final void bindToContentValues(ContentValues values, GlobalCValues model) {
    values.put("`id`", model
        .getId());
    bindToInsertValues(values, model);
  }

  /**
   * start shifts every index. With start 0 the six fields fill parameters 1 to 6 of
   * getInsertStatementQuery; bindToStatement binds id at 1 and passes start 1, so owner lands at 2
   * and order at 7, matching getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GlobalCValues model,
      int start) {
    // Text columns use bindStringOrNull so a null getter result is stored as SQL NULL; integer
    // getters go through bindLong.
    statement.bindStringOrNull(1 + start, model
        .getOwner());
    statement.bindLong(2 + start, model
        .getRemoteId());
    statement.bindStringOrNull(3 + start, model
        .getCvaluesModel());
    statement.bindStringOrNull(4 + start, model
        .getCvaluesImage());
    statement.bindLong(5 + start, model
        .getStatus());
    statement.bindLong(6 + start, model
        .getOrder());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, GlobalCValues model) {
    statement.bindLong(1, model
        .getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, GlobalCValues model) {
    statement.bindLong(1, model
        .getId());
    statement.bindStringOrNull(2, model
        .getOwner());
    statement.bindLong(3, model
        .getRemoteId());
    statement.bindStringOrNull(4, model
        .getCvaluesModel());
    statement.bindStringOrNull(5, model
        .getCvaluesImage());
    statement.bindLong(6, model
        .getStatus());
    statement.bindLong(7, model
        .getOrder());
    statement.bindLong(8, model
        .getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, GlobalCValues model) {
    statement.bindLong(1, model
        .getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, GlobalCValues model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    model.setRemoteId(cursor.getIntOrDefault("remote_id"));
    model.setCvaluesModel(cursor.getStringOrDefault("model"));
    model.setCvaluesImage(cursor.getStringOrDefault("image"));
    model.setStatus(cursor.getIntOrDefault("status"));
    model.setOrder(cursor.getIntOrDefault("order"));
  }

  @Override
  public final boolean exists(GlobalCValues model, DatabaseWrapper wrapper) {
    // Autoincrement keys start at 1, so an id of 0 or less means the model was never inserted and
    // the COUNT query is skipped. A fresh model with id 0 returns false without touching the
    // database; an id of 5 runs a count of rows whose id is 5.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(GlobalCValues.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(GlobalCValues model) {
    // A single equality on id, reused by exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again a no-op.
    return "CREATE TABLE IF NOT EXISTS `cvalues_global`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `remote_id` INTEGER, `model` TEXT, `image` TEXT, `status` INTEGER, `order` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `cvalues_global`(`owner`,`remote_id`,`model`,`image`,`status`,`order`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this form includes id and takes seven parameters.
    return "INSERT INTO `cvalues_global`(`id`,`owner`,`remote_id`,`model`,`image`,`status`,`order`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `cvalues_global` SET `id`=?,`owner`=?,`remote_id`=?,`model`=?,`image`=?,`status`=?,`order`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cvalues_global` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`cvalues_global`";
  }
}
