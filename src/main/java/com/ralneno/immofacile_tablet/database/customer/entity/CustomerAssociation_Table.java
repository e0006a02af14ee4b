package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

/**
 * Adapter for the `association` table. A row is keyed by the pair (parent_id, child_id), while
 * role_id and flag_info are plain data. Every query string and binding order below must list the
 * columns in the same order: parent_id, child_id, role_id, flag_info.
 */
public final class CustomerAssociation_Table extends ModelAdapter<CustomerAssociation> {
  /**
   * The database conversion value typeConverter for {@link java.lang.Boolean}
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * The property for {@link CustomerAssociation#getParentId()}
   */
  public static final Property<Long> parent_id = new Property<>(CustomerAssociation.class, "parent_id");

  /**
   * The property for {@link CustomerAssociation#getChildId()}
   */
  public static final Property<Long> child_id = new Property<>(CustomerAssociation.class, "child_id");

  /**
   * The property for {@link CustomerAssociation#getRoleId()}
   */
  public static final Property<Integer> role_id = new Property<>(CustomerAssociation.class, "role_id");

  /**
   * The property for {@link CustomerAssociation#isFlagInfo()}
   */
  public static final TypeConvertedProperty<Integer, Boolean> flag_info = new TypeConvertedProperty<>(CustomerAssociation.class, "flag_info", true, new TypeConvertedProperty.TypeConverterGetter() { @Override
  public TypeConverter getTypeConverter(Class<?> modelClass) { return ((CustomerAssociation_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter; } });

  /**
   * Fills the {@link ContentValues} with the values of the model.
   *
   * @param values          will contain the database values from the model
   * @param model           will fill values from and write to DB Object.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation model) {
    // Keys carry backticks so they match the quoted column names used in the SQL strings.
    values.put("`parent_id`", model.getParentId());
    values.put("`child_id`", model.getChildId());
    values.put("`role_id`", model.getRoleId());
    // A null flag is stored as SQL NULL rather than converted, so "unset" stays distinct from
    // false.
    values.put("`flag_info`", model.isFlagInfo() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFlagInfo()) : null);
  }

  /**
   * Binds to the specified SQLiteStatement.
   *
   * @param statement the SQLiteStatement.
   * @param model     The object to insert
   * @param start     the start position of the bind
   */ 
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, 
      com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation model, int start) {
    // Index is 1 + start, so with start 0 parent_id goes to ? number 1 and flag_info to ? number
    // 4, matching the column list of the INSERT OR REPLACE query.
    statement.bindLong(1 + start, model.getParentId());
    statement.bindLong(2 + start, model.getChildId());
    statement.bindLong(3 + start, model.getRoleId());
    statement.bindNumberOrNull(4 + start, model.isFlagInfo() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFlagInfo()) : null);
  }

  /**
   * Bind to a SQLiteStatement for the specified model. Binds all columns, then the primary keys
   * for the WHERE clause.
   *
   * @param sqLiteStatement the SQLiteStatement to bind.
   * @param model           the object to bind from.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, CustomerAssociation model) {
    // Indexes 1 to 4 fill the SET list and 5 to 6 fill the WHERE clause of the update query.
    sqLiteStatement.bindLong(1, model.getParentId());
    sqLiteStatement.bindLong(2, model.getChildId());
    sqLiteStatement.bindLong(3, model.getRoleId());
    sqLiteStatement.bindNumberOrNull(4, model.isFlagInfo() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFlagInfo()) : null);
    // The WHERE keys come from the model's current ids, so an update only reaches a row that
    // already holds those ids; it cannot move a row to new keys.
    sqLiteStatement.bindLong(5, model.getParentId());
    sqLiteStatement.bindLong(6, model.getChildId());
  }

  /**
   * Binds the primary keys to the delete statement.
   *
   * @param sqLiteStatement the SQLiteStatement to bind.
   * @param model           the object to bind from.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, CustomerAssociation model) {
    // Order must match `parent_id`=? AND `child_id`=? in the delete query.
    sqLiteStatement.bindLong(1, model.getParentId());
    sqLiteStatement.bindLong(2, model.getChildId());
  }

  /**
   * Loads the cursor values into the specified {@link CustomerAssociation}.
   *
   * @param cursor the cursor to read
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, 
      com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation model) {
    // The OrDefault reads fall back to the cursor's default when the column is absent or NULL.
    model.setParentId(cursor.getLongOrDefault("parent_id"));
    model.setChildId(cursor.getLongOrDefault("child_id"));
    model.setRoleId(cursor.getIntOrDefault("role_id"));
    int index_flagInfo = cursor.getColumnIndex("flag_info");
    // An absent or NULL column goes through the converter as null instead of being read as 0,
    // which would turn into false.
    if(index_flagInfo != -1 && !cursor.isNull(index_flagInfo)) {
      model.setFlagInfo(global_typeConverterBooleanConverter.getModelValue((Integer) cursor.getInt(index_flagInfo)));
    } else {
      model.setFlagInfo(global_typeConverterBooleanConverter.getModelValue((Integer) null));
    }
  }

  /**
   * Returns the {@link ConflictAction} when we try to insert and the {@link CustomerAssociation} already exists.
   *
   * @return The specific update action.
   */
  @Override 
  public final ConflictAction getInsertOnConflictAction() { 
    // Must agree with the INSERT OR REPLACE in the compiled query: saving an existing (parent_id,
    // child_id) pair overwrites that row.
    return ConflictAction.REPLACE; 
  }

  /**
   * Does the necessary action to check if a {@link CustomerAssociation} already exists.
   *
   * @param model          The model to check existence of.
   * @param wrapper        The wrapper to query database with
   * @return True if a row already exists in the DB, false if it does not.
   */
  @Override
  public final boolean exists(com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation model, 
      DatabaseWrapper wrapper) {
    // Counts rows matching both key columns.
    return SQLite.selectCountOf()
    .from(CustomerAssociation.class)
    .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Creates an empty instance of {@link CustomerAssociation}.
   *
   * @return A new instance.
   */
  @Override
  public final com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation newInstance() {
    return new CustomerAssociation();
  }

  /**
   * Returns the {@link Class} of this {@link ModelAdapter}.
   *
   * @return The corresponding {@link Class} of the {@link ModelAdapter}
   */
  @Override
  public final Class<CustomerAssociation> getModelClass() {
    return CustomerAssociation.class;
  }

  /**
   * Returns the primary key conditions from the model.
   * This is the default query when operating on a single model.
   *
   * @param model The model to get primary key from.
   * @return An {@link OperatorGroup} with the model's primary keys.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerAssociation model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // Both key columns are ANDed; one id alone would match every association sharing it.
    clause.and(parent_id.eq(model.getParentId()));
    clause.and(child_id.eq(model.getChildId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `association`(`parent_id`,`child_id`,`role_id`,`flag_info`) VALUES (?,?,?,?)";
  }

  /**
   * @return The {@link Property} for the given column name
   */
  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so "parent_id" and "`parent_id`" resolve to the same property.
    final String tableName = QueryBuilder.quoteIfNeeded(name);
    switch (tableName) {
      case "`parent_id`": {
        return parent_id;
      }
      case "`child_id`": {
        return child_id;
      }
      case "`role_id`": {
        return role_id;
      }
      case "`flag_info`": {
        return flag_info;
      }
      // Any name outside these four columns is rejected.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * @return The creation Database Query of this ModelAdapter
   */
  @Override
  public final String getCreationQuery() {
    // There is no foreign key, so associations are not removed when either side is deleted. IF NOT
    // EXISTS makes repeated creation a no-op.
    return "CREATE TABLE IF NOT EXISTS `association`(`parent_id` INTEGER, `child_id` INTEGER, `role_id` INTEGER, `flag_info` INTEGER, PRIMARY KEY(`parent_id`, `child_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `association` WHERE `parent_id`=? AND `child_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`association`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `association` SET `parent_id`=?,`child_id`=?,`role_id`=?,`flag_info`=? WHERE `parent_id`=? AND `child_id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Same column order as the insert and update bindings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{parent_id,child_id,role_id,flag_info};
  public CustomerAssociation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have a BooleanConverter registered for Boolean. The static
    // flag_info property reaches this field through the registered adapter instance.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }
}
