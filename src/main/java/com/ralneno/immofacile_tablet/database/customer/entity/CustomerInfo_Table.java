/*
 * Maps CustomerInfo objects to rows of the customer_info SQLite table through DBFlow's
 * ModelAdapter, so models can be inserted, updated, deleted, checked for existence and read back
 * from cursors. The static Property fields name each column for type-safe query building, and
 * ALL_COLUMN_PROPERTIES lists them in table order. The three DateTime columns pass through one
 * DateTimeConverter that the constructor takes from the DatabaseHolder, so that converter must be
 * set before any binding or loading runs. The primary key id is written like any other column and
 * is not auto-incremented, so callers supply it.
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

public final class CustomerInfo_Table extends ModelAdapter<CustomerInfo> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(CustomerInfo.class, "id");

  public static final Property<Long> customer_id = new Property<Long>(CustomerInfo.class, "customer_id");

  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * A static property cannot reach the instance field holding the converter, so this getter
   * fetches the registered CustomerInfo_Table instance from FlowManager and returns its converter;
   * it works only once FlowManager has created that adapter.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_login = new TypeConvertedProperty<Long, DateTime>(CustomerInfo.class, "last_login", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        CustomerInfo_Table adapter = (CustomerInfo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  public static final Property<Integer> login_count = new Property<Integer>(CustomerInfo.class, "login_count");

  public static final TypeConvertedProperty<Long, DateTime> created_at = new TypeConvertedProperty<Long, DateTime>(CustomerInfo.class, "created_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        CustomerInfo_Table adapter = (CustomerInfo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<Long, DateTime> updated_at = new TypeConvertedProperty<Long, DateTime>(CustomerInfo.class, "updated_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        CustomerInfo_Table adapter = (CustomerInfo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  public static final Property<Integer> global_product_notifications = new Property<Integer>(CustomerInfo.class, "global_product_notifications");

  public static final Property<Integer> create_origin = new Property<Integer>(CustomerInfo.class, "create_origin");

  public static final Property<String> site_url = new Property<String>(CustomerInfo.class, "site_url");

  /**
   * Order matches the column order of the CREATE TABLE and INSERT statements below, which the bind
   * methods also follow.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,customer_id,last_login,login_count,created_at,updated_at,global_product_notifications,create_origin,site_url};

  @Override
  public final Class<CustomerInfo> getModelClass() {
    return CustomerInfo.class;
  }

  /**
   * The main WHERE clause w/ only ID
   * @param model  The model
   * @return  A WHERE query condition
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerInfo model) {
    // The match uses the id column alone, so exists, update and delete all address a row only by
    // its id.
    final OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }



  @Override
  public final String getCreationQuery() {
    // customer_id refers to the Customer table, whose name is resolved at run time; with ON DELETE
    // CASCADE, deleting a customer also deletes its customer_info rows when SQLite foreign-key
    // enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `customer_info`(`id` INTEGER, `customer_id` INTEGER, `last_login` TEXT, `login_count` INTEGER, `created_at` TEXT, `updated_at` TEXT, `global_product_notifications` INTEGER, `create_origin` INTEGER, `site_url` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES " + FlowManager.getTableName(Customer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  public CustomerInfo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder's converter registered for DateTime is a DateTimeConverter; any
    // other type throws ClassCastException here.
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomerInfo model, int start) {
    // The nine placeholders follow the column order of getCompiledStatementQuery, shifted by
    // start: with start 0, id goes to position 1 and site_url to position 9. A null DateTime is
    // bound as SQL NULL instead of being passed to the converter.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getCustomerId());
    statement.bindNumberOrNull(3 + start, model.getLastLogin() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastLogin()) : null);
    statement.bindLong(4 + start, model.getLoginCount());
    statement.bindNumberOrNull(5 + start, model.getCreatedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(6 + start, model.getUpdatedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindLong(7 + start, model.getGlobalProductNotifications());
    statement.bindLong(8 + start, model.getCreateOrigin());
    statement.bindStringOrNull(9 + start, model.getSiteUrl());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CustomerInfo model) {
    // The keys carry the same backtick quoting as the table's column names, and a null date is
    // stored as a null value under its key.
    contentValues.put("`id`", model.getId());
    contentValues.put("`customer_id`", model.getCustomerId());
    contentValues.put("`last_login`", model.getLastLogin() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastLogin()) : null);
    contentValues.put("`login_count`", model.getLoginCount());
    contentValues.put("`created_at`", model.getCreatedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    contentValues.put("`updated_at`", model.getUpdatedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    contentValues.put("`global_product_notifications`", model.getGlobalProductNotifications());
    contentValues.put("`create_origin`", model.getCreateOrigin());
    contentValues.put("`site_url`", model.getSiteUrl());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomerInfo model) {
    // The UPDATE has ten placeholders: nine for the SET list, starting with id at 1, and one more
    // for the WHERE id. With start 1, the last binding lands at 9 + 1 = 10.
    int start = 1;
    statement.bindLong(start, model.getId());
    statement.bindLong(1 + start, model.getCustomerId());
    statement.bindNumberOrNull(2 + start, model.getLastLogin() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastLogin()) : null);
    statement.bindLong(3 + start, model.getLoginCount());
    statement.bindNumberOrNull(4 + start, model.getCreatedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(5 + start, model.getUpdatedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindLong(6 + start, model.getGlobalProductNotifications());
    statement.bindLong(7 + start, model.getCreateOrigin());
    statement.bindStringOrNull(8 + start, model.getSiteUrl());
    // This second id fills the WHERE placeholder, so the row is chosen by the model's current id,
    // which is also the value written by SET.
    statement.bindLong(9 + start, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomerInfo model) {
    int start = 1;
    // The DELETE statement has one placeholder, the id in its WHERE clause.
    statement.bindLong(start, model.getId());
  }

  @Override
  public final boolean exists(CustomerInfo model, DatabaseWrapper wrapper) {
    // Unlike an auto-increment table, there is no id > 0 check first, so any id, 0 included, is
    // looked up with a COUNT query.
    return SQLite.selectCountOf()
    .from(CustomerInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomerInfo model) {
    // The OrDefault getters fall back to the cursor's default value when the column is missing
    // from the result or is NULL, so a partial projection still loads without error.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCustomerId(cursor.getLongOrDefault("customer_id"));
    // getColumnIndex returns -1 when the query did not select the column; then, or when the value
    // is NULL, null goes to the converter, which decides what the model gets.
    int index_LastLogin = cursor.getColumnIndex("last_login");
    if(index_LastLogin != -1 && !cursor.isNull(index_LastLogin)) {
    model.setLastLogin(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_LastLogin)));
    } else {
    model.setLastLogin(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setLoginCount(cursor.getIntOrDefault("login_count"));
    int index_CreatedAt = cursor.getColumnIndex("created_at");
    if(index_CreatedAt != -1 && !cursor.isNull(index_CreatedAt)) {
    model.setCreatedAt(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_CreatedAt)));
    } else {
    model.setCreatedAt(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    int index_UpdatedAt = cursor.getColumnIndex("updated_at");
    if(index_UpdatedAt != -1 && !cursor.isNull(index_UpdatedAt)) {
    model.setUpdatedAt(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_UpdatedAt)));
    } else {
    model.setUpdatedAt(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setGlobalProductNotifications(cursor.getIntOrDefault("global_product_notifications"));
    model.setCreateOrigin(cursor.getIntOrDefault("create_origin"));
    model.setSiteUrl(cursor.getStringOrDefault("site_url"));
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `customer_info`(`id`,`customer_id`,`last_login`,`login_count`,`created_at`,`updated_at`,`global_product_notifications`,`create_origin`,`site_url`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `customer_info` SET `id`=?,`customer_id`=?,`last_login`=?,`login_count`=?,`created_at`=?,`updated_at`=?,`global_product_notifications`=?,`create_origin`=?,`site_url`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `customer_info` WHERE `id`=?";
  }

  @Override
  public final CustomerInfo newInstance() {
    return new CustomerInfo();
  }

  @Override
  public final String getTableName() {
    return "`customer_info`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass "id" or "`id`" and still match the backticked case labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`last_login`": {
        return last_login;
      }
      case "`login_count`": {
        return login_count;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`updated_at`": {
        return updated_at;
      }
      case "`global_product_notifications`": {
        return global_product_notifications;
      }
      case "`create_origin`": {
        return create_origin;
      }
      case "`site_url`": {
        return site_url;
      }
      default: {
        // Any name that is not a column of this table ends here, so a column from another table
        // fails at once and does not yield a wrong property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
