/*
 * Maps CustomerOpenEvent objects to the customer_open_event SQLite table through DBFlow's
 * ModelAdapter. Its id is an AUTOINCREMENT primary key, so the plain insert paths leave id out and
 * let SQLite choose it, while the compiled-statement and content-value paths also write a known
 * id. After an insert, the new key is passed back to the model through updateAutoIncrement. The
 * open_at column goes through a DateTimeConverter taken from the DatabaseHolder at construction,
 * and the static open_at property reaches that converter through the adapter instance registered
 * in FlowManager.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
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

import org.joda.time.DateTime;

public final class CustomerOpenEvent_Table extends ModelAdapter<CustomerOpenEvent> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(CustomerOpenEvent.class, "id");

  public static final Property<Long> customer_id = new Property<Long>(CustomerOpenEvent.class, "customer_id");

  public static final Property<String> owner = new Property<String>(CustomerOpenEvent.class, "owner");

  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * The getter reads the converter from the adapter instance held by FlowManager, since a static
   * field cannot reach the instance field directly.
   */
  public static final TypeConvertedProperty<Long, DateTime> open_at = new TypeConvertedProperty<Long, DateTime>(CustomerOpenEvent.class, "open_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        CustomerOpenEvent_Table adapter = (CustomerOpenEvent_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  public static final Property<Long> session = new Property<Long>(CustomerOpenEvent.class, "session");

  /**
   * Order matches the column order of the CREATE TABLE statement and of getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,customer_id,owner,open_at,session};

  @Override
  public final Class<CustomerOpenEvent> getModelClass() {
    return CustomerOpenEvent.class;
  }

  /**
   * The main WHERE clause w/ only ID
   * @param model  The model
   * @return  A WHERE query condition
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerOpenEvent model) {
    final OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }



  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `customer_open_event`(`id`,`customer_id`,`owner`,`open_at`,`session`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite assign increasing ids and never reuse one from a deleted row.
    // Unlike customer_info, customer_id has no foreign key here, so deleting a customer leaves its
    // events in place.
    return "CREATE TABLE IF NOT EXISTS `customer_open_event`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER, `owner` TEXT, `open_at` TEXT, `session` INTEGER)";
  }

  public CustomerOpenEvent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomerOpenEvent model, int start) {
    // id is not bound here, so the four placeholders follow getInsertStatementQuery: with start 0,
    // customer_id goes to 1 and session to 4. bindToStatement passes start 1, which shifts them to
    // 2 to 5 after its own id at 1.
    statement.bindLong(1 + start, model.getCustomerId());
    statement.bindStringOrNull(2 + start, model.getOwner());
    statement.bindNumberOrNull(3 + start, model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    statement.bindLong(4 + start, model.getSession());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CustomerOpenEvent model) {
    // This full set includes id, unlike bindToInsertValues below, which leaves it out so SQLite
    // can choose the key.
    contentValues.put("`id`", model.getId());
    contentValues.put("`customer_id`", model.getCustomerId());
    contentValues.put("`owner`", model.getOwner());
    contentValues.put("`open_at`", model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    contentValues.put("`session`", model.getSession());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CustomerOpenEvent model) {
    contentValues.put("`customer_id`", model.getCustomerId());
    contentValues.put("`owner`", model.getOwner());
    contentValues.put("`open_at`", model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    contentValues.put("`session`", model.getSession());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CustomerOpenEvent model) {
    int start = 1;
    statement.bindLong(start, model.getId());
    // Positions 1 to 5 line up with the five columns of getCompiledStatementQuery, which includes
    // id.
    bindToInsertStatement(statement, model, start);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomerOpenEvent model) {
    int start = 1;
    // There are six placeholders: five SET values starting with id, then the WHERE id at 5 + 1 =
    // 6.
    statement.bindLong(start, model.getId());
    statement.bindLong(1 + start, model.getCustomerId());
    statement.bindStringOrNull(2 + start, model.getOwner());
    statement.bindNumberOrNull(3 + start, model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    statement.bindLong(4 + start, model.getSession());
    statement.bindLong(5 + start, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomerOpenEvent model) {
    int start = 1;
    statement.bindLong(start, model.getId());
  }

  @Override
  public final boolean exists(CustomerOpenEvent model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a model that was never saved, so it counts as absent without
    // running the COUNT query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CustomerOpenEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomerOpenEvent model) {
    // The id is read as an int to match the model's id field; missing or NULL columns fall back to
    // the cursor's default values.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCustomerId(cursor.getLongOrDefault("customer_id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    int index_OpenAt = cursor.getColumnIndex("open_at");
    // If open_at was not selected (index -1) or is NULL, null goes to the converter, which decides
    // what the model gets.
    if(index_OpenAt != -1 && !cursor.isNull(index_OpenAt)) {
    model.setOpenAt(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_OpenAt)));
    } else {
    model.setOpenAt(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setSession(cursor.getLongOrDefault("session"));
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(CustomerOpenEvent model, Number id) {
    // Receives the row id SQLite assigned on insert and stores it on the model, so later update,
    // delete and exists calls find the row by that id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CustomerOpenEvent model) {
    return model.getId();
  }
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `customer_open_event` SET `id`=?,`customer_id`=?,`owner`=?,`open_at`=?,`session`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // This plain insert leaves id out so AUTOINCREMENT assigns it, and its four placeholders match
    // bindToInsertStatement with start 0.
    return "INSERT INTO `customer_open_event`(`customer_id`,`owner`,`open_at`,`session`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `customer_open_event` WHERE `id`=?";
  }

  @Override
  public final CustomerOpenEvent newInstance() {
    return new CustomerOpenEvent();
  }

  @Override
  public final String getTableName() {
    return "`customer_open_event`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a bare or backticked column name match the case labels; any other name
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`owner`": {
        return owner;
      }
      case "`open_at`": {
        return open_at;
      }
      case "`session`": {
        return session;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
