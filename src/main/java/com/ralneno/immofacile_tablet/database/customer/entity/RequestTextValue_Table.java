/*
 * Maps RequestTextValue objects to rows of the request_text_value table and back, for the DBFlow
 * persistence layer. The static Property fields name each column for building queries, and the SQL
 * strings list the columns in the same order that the bind methods fill by position. Writes go
 * through bindToInsertStatement or bindToUpdateStatement with getCompiledStatementQuery or
 * getUpdateStatementQuery, and reads go through loadFromCursor. exists and deletes key on id
 * alone. The Operator enum is kept in the table as the text of its name().
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class RequestTextValue_Table extends ModelAdapter<RequestTextValue> {
  public static final Property<Long> id = new Property<Long>(RequestTextValue.class, "id");

  public static final Property<Integer> criteria_id = new Property<Integer>(RequestTextValue.class, "criteria_id");

  public static final Property<String> value = new Property<String>(RequestTextValue.class, "value");

  /**
   * Typed with both String and Operator because the column holds text while the model exposes an
   * Operator enum.
   */
  public static final WrapperProperty<String, Operator> operator = new WrapperProperty<String, Operator>(RequestTextValue.class, "operator");

  public static final Property<Long> search_id = new Property<Long>(RequestTextValue.class, "search_id");

  /**
   * Lists the columns in the same order as the CREATE, INSERT and UPDATE strings and as bind
   * positions 1 to 5.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, criteria_id, value, operator, search_id};

  public RequestTextValue_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<RequestTextValue> getModelClass() {
    return RequestTextValue.class;
  }

  @Override
  public final RequestTextValue newInstance() {
    return new RequestTextValue();
  }

  /**
   * REPLACE pairs with the INSERT OR REPLACE in getCompiledStatementQuery, so inserting a model
   * whose id is already stored overwrites that row instead of failing on the primary key.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "search_id" and "`search_id`" reach
    // the same case; a field-style name such as "searchId" matches no case and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`criteria_id`": {
        return criteria_id;
      }
      case "`value`": {
        return value;
      }
      case "`operator`": {
        return operator;
      }
      case "`search_id`": {
        return search_id;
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
  public final void bindToInsertValues(ContentValues contentValues, RequestTextValue model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`criteria_id`", model.getCriteriaId());
    contentValues.put("`value`", model.getValue());
    // A null operator is stored as SQL NULL; otherwise the constant's name is stored, which
    // loadFromCursor turns back into the enum with valueOf.
    contentValues.put("`operator`", model.getOperator() != null ? model.getOperator().name() : null);
    contentValues.put("`search_id`", model.getSearchId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RequestTextValue model,
      int start) {
    // start shifts every position so these five values can follow other parameters in a larger
    // statement; with start 0 they fill placeholders 1 to 5 of the insert string.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getCriteriaId());
    statement.bindStringOrNull(3 + start, model.getValue());
    statement.bindStringOrNull(4 + start, model.getOperator() != null ? model.getOperator().name() : null);
    statement.bindLong(5 + start, model.getSearchId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RequestTextValue model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getCriteriaId());
    statement.bindStringOrNull(3, model.getValue());
    statement.bindStringOrNull(4, model.getOperator() != null ? model.getOperator().name() : null);
    statement.bindLong(5, model.getSearchId());
    // The sixth placeholder is the WHERE `id`=? of getUpdateStatementQuery, so the row is found by
    // the model's id, and that same id is written back in the SET.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RequestTextValue model) {
    // Only the primary key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // search_id refers to the id column of CustomerSearch's table with ON DELETE CASCADE, so
    // deleting a search row removes its rows here when SQLite foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `request_text_value`(`id` INTEGER, `criteria_id` INTEGER, `value` TEXT, `operator` TEXT, `search_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`search_id`) REFERENCES "
      + FlowManager.getTableName(CustomerSearch.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RequestTextValue model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setCriteriaId(cursor.getIntOrDefault("criteria_id"));
    model.setValue(cursor.getStringOrDefault("value"));
    // Operator is read by column index so that a missing column (-1) or SQL NULL can be handled
    // before valueOf is called.
    int index_operator= cursor.getColumnIndex("operator");
    if (index_operator != -1 && !cursor.isNull(index_operator)) {
      try {
        model.setOperator(Operator.valueOf(cursor.getString(index_operator)));
      } catch (IllegalArgumentException i) {
        model.setOperator(null);
      }
    } else {
      model.setOperator(null);
    }
    model.setSearchId(cursor.getLongOrDefault("search_id"));
  }

  @Override
  public final boolean exists(RequestTextValue model, DatabaseWrapper wrapper) {
    // Counts the rows matching the id clause from getPrimaryConditionClause; a non-zero count
    // means the model is already stored.
    return SQLite.selectCountOf()
    .from(RequestTextValue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RequestTextValue model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `request_text_value`(`id`,`criteria_id`,`value`,`operator`,`search_id`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `request_text_value` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`request_text_value`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `request_text_value` SET `id`=?,`criteria_id`=?,`value`=?,`operator`=?,`search_id`=? WHERE `id`=?";
  }
}
