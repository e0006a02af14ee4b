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

/**
 * Maps CValuesDescription to `cvalues_description`. id is the autoincrement primary key and the
 * only key for update, delete and exists.
 */
public final class CValuesDescription_Table extends ModelAdapter<CValuesDescription> {

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<Integer> id = new Property<Integer>(CValuesDescription.class, "id");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> owner = new Property<String>(CValuesDescription.class, "owner");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<Integer> remote_id = new Property<Integer>(CValuesDescription.class, "remote_id");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<Integer> languageId = new Property<Integer>(CValuesDescription.class, "languageId");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> name = new Property<String>(CValuesDescription.class, "name");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> short_name = new Property<String>(CValuesDescription.class, "short_name");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> description = new Property<String>(CValuesDescription.class, "description");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<String> url = new Property<String>(CValuesDescription.class, "url");

  /**
   * Holds a reference to a {@link Property}
   * to provide strong-typing for something like a {@link com.raizlabs.android.dbflow.sql.language.Join}.
   */
  public static final Property<Integer> viewed = new Property<Integer>(CValuesDescription.class, "viewed");

  /**
   * Holds a {@link IProperty} for each column in the table to provide strong-typing for access and ensure synthesized
   * query generation works fast without parsing. These are used as part of a Join, an argument to
   * {@link com.raizlabs.android.dbflow.sql.language.SQLOperator}, or to {@link #getProperty(String)}
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, owner, remote_id, languageId, name, short_name, description, url, viewed};

  public CValuesDescription_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CValuesDescription> getModelClass() {
    return CValuesDescription.class;
  }

  @Override
  public final CValuesDescription newInstance() {
    return new CValuesDescription();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Column names are quoted before matching, so "languageId" must keep its exact camel case here
    // and in every query string.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`owner`":
        return owner;
      case "`remote_id`":
        return remote_id;
      case "`languageId`":
        return languageId;
      case "`name`":
        return name;
      case "`short_name`":
        return short_name;
      case "`description`":
        return description;
      case "`url`":
        return url;
      case "`viewed`":
        return viewed;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(CValuesDescription model, Number id) {
    // Narrows the generated row id to int for CValuesDescription.id.
    model.setId((int) id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CValuesDescription model) {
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
  public final void bindToInsertValues(ContentValues values, CValuesDescription model) {
    // id is left out so SQLite assigns it, and bindToContentValues adds it in front for full
    // writes.
    values.put("`owner`", model.getOwner());
    values.put("`remote_id`", model.getRemoteId());
    values.put("`languageId`", model.getLanguageId());
    values.put("`name`", model.getName());
    values.put("`short_name`", model.getShortName());
    values.put("`description`", model.getDescription());
    values.put("`url`", model.getUrl());
    values.put("`viewed`", model.getViewed());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CValuesDescription model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CValuesDescription model,
      int start) {
    // Slot numbers are shifted by start. With the eight-column insert, start is 0 and viewed lands
    // in slot 8. With the compiled insert, whose first slot is id, start is 1 and viewed lands in
    // slot 9.
    statement.bindStringOrNull(1 + start, model.getOwner());
    // remote_id, languageId and viewed go through bindLong, so statement writes always store a
    // number in these columns, never NULL.
    statement.bindLong(2 + start, model.getRemoteId());
    statement.bindLong(3 + start, model.getLanguageId());
    statement.bindStringOrNull(4 + start, model.getName());
    statement.bindStringOrNull(5 + start, model.getShortName());
    statement.bindStringOrNull(6 + start, model.getDescription());
    statement.bindStringOrNull(7 + start, model.getUrl());
    statement.bindLong(8 + start, model.getViewed());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CValuesDescription model) {
    // Slot 1 holds id, then the eight insert columns follow from slot 2, as in
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CValuesDescription model) {
    // Slots 1 to 9 fill the SET list, id included, and slot 10 is the WHERE id, so the row keeps
    // its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOwner());
    statement.bindLong(3, model.getRemoteId());
    statement.bindLong(4, model.getLanguageId());
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getShortName());
    statement.bindStringOrNull(7, model.getDescription());
    statement.bindStringOrNull(8, model.getUrl());
    statement.bindLong(9, model.getViewed());
    statement.bindLong(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CValuesDescription model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CValuesDescription model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    // Numeric columns fall back to the cursor's default when the column is NULL or absent, so a
    // stored NULL does not come back as null.
    model.setRemoteId(cursor.getIntOrDefault("remote_id"));
    model.setLanguageId(cursor.getIntOrDefault("languageId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setShortName(cursor.getStringOrDefault("short_name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setViewed(cursor.getIntOrDefault("viewed"));
  }

  @Override
  public final boolean exists(CValuesDescription model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as unsaved without a query, since autoincrement ids start at 1.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CValuesDescription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CValuesDescription model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. Column order here matches
    // ALL_COLUMN_PROPERTIES.
    return "CREATE TABLE IF NOT EXISTS `cvalues_description`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `remote_id` INTEGER, `languageId` INTEGER, `name` TEXT, `short_name` TEXT, `description` TEXT, `url` TEXT, `viewed` INTEGER)";
  }

  @Override
  public final String getTableName() {
    return "`cvalues_description`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has no id slot, so bindToInsertStatement must be called with start 0 for this query.
    return "INSERT INTO `cvalues_description`(`owner`,`remote_id`,`languageId`,`name`,`short_name`,`description`,`url`,`viewed`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // id is the first slot, matching bindToStatement.
    return "INSERT INTO `cvalues_description`(`id`,`owner`,`remote_id`,`languageId`,`name`,`short_name`,`description`,`url`,`viewed`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders, nine SET values and the WHERE id, all filled by bindToUpdateStatement.
    return "UPDATE `cvalues_description` SET `id`=?,`owner`=?,`remote_id`=?,`languageId`=?,`name`=?,`short_name`=?,`description`=?,`url`=?,`viewed`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cvalues_description` WHERE `id`=?";
  }
}
