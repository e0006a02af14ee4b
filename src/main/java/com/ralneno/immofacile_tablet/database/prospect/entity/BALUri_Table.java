/*
 * Maps BALUri objects to rows of the `bal_uri` table for DBFlow. Column properties, the SQL
 * strings and the bind methods all use the same column order: id, uri, bal_id. Model fields are
 * written into ContentValues or prepared statements, and rows are read back from cursors. The Uri
 * is stored as TEXT through a UriConverter taken from the DatabaseHolder when the adapter is
 * built. The linked BAL is stored only as its id.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import android.content.ContentValues;
import android.net.Uri;

import com.ralneno.immofacile_tablet.database.converter.UriConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final  class BALUri_Table extends ModelAdapter<BALUri> {

	public static final Property<Integer> id = new Property<Integer>(BALUri.class, "id");
	/**
	 * The converter is looked up when it is needed: the adapter registered for the class is cast
	 * to BALUri_Table and its uriConverter is returned, so this adapter must be registered with
	 * FlowManager before the property converts values.
	 */
	public static final TypeConvertedProperty<String, Uri> uri =
        new TypeConvertedProperty<String, Uri>(BALUri.class, "uri", true,
		new TypeConvertedProperty.TypeConverterGetter() {
			@Override
			@SuppressWarnings("unchecked")
			public TypeConverter getTypeConverter(Class<?> clss) {
				return ((BALUri_Table)FlowManager.getInstanceAdapter(clss)).uriConverter;
			}
		});;
	public static final Property<Integer> bal_id = new Property<Integer>(BALUri.class, "bal_id");;

	/**
	 * The order id, uri, bal_id matches the column list of the compiled insert query.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,uri,bal_id};

  private final UriConverter uriConverter;

  public BALUri_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must map Uri to a UriConverter; if another converter type is registered, this
    // cast throws.
    uriConverter = (UriConverter) holder.getTypeConverterForClass(Uri.class);
  }

  @Override
  public final Class<BALUri> getModelClass() {
    return BALUri.class;
  }

  @Override
  public final BALUri newInstance() {
    return new BALUri();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting the name first lets both id and `id` match the backtick-quoted cases below.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`uri`": {
        return uri;
      }
      case "`bal_id`": {
        return bal_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BALUri model, Number id) {
    // The generated key is narrowed with intValue, so a key above the int range wraps around.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(BALUri model) {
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
  public final void bindToInsertValues(ContentValues values, BALUri model) {
    // A null Uri is stored as SQL NULL without calling the converter.
    values.put("`uri`", model.getUri() != null ? uriConverter.getDBValue(model.getUri()) : null);
    // Only the referenced BAL's id is persisted; a missing bal leaves the foreign key NULL.
    if (model.bal != null) {
      values.put("`bal_id`", model.bal.getId());
    } else {
      values.putNull("`bal_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, BALUri model) {
    values.put("`id`", model.getId());
    // Content values are the id plus the same columns used for an insert.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BALUri model, int start) {
    // The start offset shifts every index. The insert query binds uri at 1 and bal_id at 2 with
    // start 0. bindToStatement passes 1, so that uri lands at 2 and bal_id at 3, after the id.
    statement.bindStringOrNull(1 + start, model.getUri() != null ? uriConverter.getDBValue(model.getUri()) : null);
    if (model.bal != null) {
      statement.bindLong(2 + start, model.bal.getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BALUri model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BALUri model) {
    // The update query uses the id twice: at 1 in the SET list and at 4 in the WHERE clause. Both
    // get the model's current id.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getUri() != null ? uriConverter.getDBValue(model.getUri()) : null);
    if (model.bal != null) {
      statement.bindLong(3, model.bal.getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BALUri model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BALUri model) {
    // A missing or NULL id column falls back to the cursor's default int instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    int index_uri = cursor.getColumnIndex("uri");
    if (index_uri != -1 && !cursor.isNull(index_uri)) {
      model.setUri(uriConverter.getModelValue(cursor.getString(index_uri)));
    } else {
      // NULL or absent columns still go through the converter with null, so the converter decides
      // the resulting Uri.
      model.setUri(uriConverter.getModelValue(null));
    }
    int index_bal_id = cursor.getColumnIndex("bal_id");
    if (index_bal_id != -1 && !cursor.isNull(index_bal_id)) {
      // Only the foreign key is loaded; the referenced BAL is not queried here
      model.bal = new BAL();
      model.bal.setId(cursor.getInt(index_bal_id));
    } else {
      model.bal = null;
    }
  }

  @Override
  public final boolean exists(BALUri model, DatabaseWrapper wrapper) {
    // A non-positive id counts as not yet saved and skips the query. For example, a fresh BALUri
    // with id 0 returns false without touching the database.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(BALUri.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BALUri model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE CASCADE removes a BAL's uri rows when that BAL row is deleted.
    return "CREATE TABLE IF NOT EXISTS `bal_uri`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uri` TEXT, `bal_id` INTEGER, FOREIGN KEY(`bal_id`) REFERENCES " + FlowManager.getTableName(BAL.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getTableName() {
    return "`bal_uri`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `bal_uri`(`id`,`uri`,`bal_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id is left out so SQLite's AUTOINCREMENT assigns it; updateAutoIncrement then writes
    // that key back into the model.
    return "INSERT INTO `bal_uri`(`uri`,`bal_id`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `bal_uri` SET `id`=?,`uri`=?,`bal_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `bal_uri` WHERE `id`=?";
  }
}
