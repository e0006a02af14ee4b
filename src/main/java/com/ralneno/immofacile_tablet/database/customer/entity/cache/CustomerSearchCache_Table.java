/*
 * Maps CustomerSearchCache objects to and from rows of the search_cache table through the DBFlow
 * ModelAdapter contract. Static Property objects name each column for typed queries. The bind
 * methods copy model fields into ContentValues or statement placeholders in the fixed column order
 * of the SQL strings at the end, and loadFromCursor copies a row back into a model. The last_sync
 * DateTime is stored as a Long through a DateTimeConverter taken from the database holder at
 * construction, and id is the only key column. The save, insert, update and delete overrides first
 * write the parent row, then apply the same operation to the attached CustomerLightSearchCache and
 * CustomerTypeCache lists whenever those lists are non-null.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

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

public final class CustomerSearchCache_Table extends ModelAdapter<CustomerSearchCache> {
  /**
   * Column descriptors used in typed queries; each name must match the column names in the SQL
   * strings below, or queries built from them will target columns that do not exist.
   */
  public static final Property<Long> id = new Property<Long>(CustomerSearchCache.class, "id");

  /**
   * Typed as Long in the database and DateTime in the model. The converter is not stored in this
   * static field but fetched on demand from the adapter registered for the model class, so the
   * property can be declared before any adapter instance exists.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_sync = new TypeConvertedProperty<Long, DateTime>(CustomerSearchCache.class, "last_sync", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((CustomerSearchCache_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
      }
    });

  public static final Property<Long> admin_id = new Property<Long>(CustomerSearchCache.class, "admin_id");

  public static final Property<Long> manufacturer_id = new Property<Long>(CustomerSearchCache.class, "manufacturer_id");

  public static final Property<String> type = new Property<String>(CustomerSearchCache.class, "type");

  public static final Property<String> first_name = new Property<String>(CustomerSearchCache.class, "first_name");

  public static final Property<String> last_name = new Property<String>(CustomerSearchCache.class, "last_name");

  public static final Property<String> phone = new Property<String>(CustomerSearchCache.class, "phone");

  public static final Property<String> email = new Property<String>(CustomerSearchCache.class, "email");

  public static final Property<String> street_address = new Property<String>(CustomerSearchCache.class, "street_address");

  public static final Property<Double> latitude = new Property<Double>(CustomerSearchCache.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(CustomerSearchCache.class, "longitude");

  /**
   * The order matches the column lists in getCompiledStatementQuery and the slot numbers in the
   * bind methods; reordering one without the others would bind values to the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,last_sync,admin_id,manufacturer_id,type,first_name,last_name,phone,email,street_address,latitude,longitude};

  /**
   * Set once in the constructor and then read by every bind and load method, and by the static
   * last_sync property through the registered adapter.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  public CustomerSearchCache_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateTimeConverter for DateTime; any other converter
    // type registered there would throw ClassCastException at construction.
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<CustomerSearchCache> getModelClass() {
    return CustomerSearchCache.class;
  }

  @Override
  public final CustomerSearchCache newInstance() {
    return new CustomerSearchCache();
  }

  /**
   * quoteIfNeeded wraps the name in backticks when they are absent, so both "phone" and "`phone`"
   * resolve to the same Property. Any unknown name, including a column from another table, throws
   * IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    final String nameRelative = QueryBuilder.quoteIfNeeded(name);
    switch(nameRelative) {
      case "`id`": {
        return id;
      }
      case "`last_sync`": {
        return last_sync;
      }
      case "`admin_id`": {
        return admin_id;
      }
      case "`manufacturer_id`": {
        return manufacturer_id;
      }
      case "`type`": {
        return type;
      }
      case "`first_name`": {
        return first_name;
      }
      case "`last_name`": {
        return last_name;
      }
      case "`phone`": {
        return phone;
      }
      case "`email`": {
        return email;
      }
      case "`street_address`": {
        return street_address;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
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
  public final void bindToInsertValues(ContentValues values, CustomerSearchCache model) {
    values.put("`id`", model.getId());
    // A null lastSync is stored as SQL NULL without calling the converter; otherwise the Long
    // produced by the converter is stored.
    values.put("`last_sync`", model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    values.put("`admin_id`", model.getAdminId());
    values.put("`manufacturer_id`", model.getManufacturerId());
    values.put("`type`", model.getType());
    values.put("`first_name`", model.getFirstName());
    values.put("`last_name`", model.getLastName());
    values.put("`phone`", model.getPhone());
    values.put("`email`", model.getEmail());
    values.put("`street_address`", model.getStreetAddress());
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
  }

  /**
   * Placeholders are 1-based and shifted by start. With start 0, id goes to slot 1 and longitude
   * to slot 12, matching the twelve question marks of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomerSearchCache model,
      int start) {
    statement.bindLong(start + 1, model.getId());
    statement.bindNumberOrNull(start + 2, model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    statement.bindLong(start + 3, model.getAdminId());
    // manufacturer_id, the text columns and the coordinates use the OrNull binders, so a null
    // model value becomes SQL NULL.
    statement.bindNumberOrNull(start + 4, model.getManufacturerId());
    statement.bindStringOrNull(start + 5, model.getType());
    statement.bindStringOrNull(start + 6, model.getFirstName());
    statement.bindStringOrNull(start + 7, model.getLastName());
    statement.bindStringOrNull(start + 8, model.getPhone());
    statement.bindStringOrNull(start + 9, model.getEmail());
    statement.bindStringOrNull(start + 10, model.getStreetAddress());
    statement.bindDoubleOrNull(start + 11, model.getLatitude());
    statement.bindDoubleOrNull(start + 12, model.getLongitude());
  }

  /**
   * Binds the thirteen placeholders of getUpdateStatementQuery. Slots 1 to 12 set every column,
   * including id, and slot 13 repeats the id for the WHERE clause, so the matched row keeps the
   * same key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomerSearchCache model) {
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    statement.bindLong(3, model.getAdminId());
    statement.bindNumberOrNull(4, model.getManufacturerId());
    statement.bindStringOrNull(5, model.getType());
    statement.bindStringOrNull(6, model.getFirstName());
    statement.bindStringOrNull(7, model.getLastName());
    statement.bindStringOrNull(8, model.getPhone());
    statement.bindStringOrNull(9, model.getEmail());
    statement.bindStringOrNull(10, model.getStreetAddress());
    statement.bindDoubleOrNull(11, model.getLatitude());
    statement.bindDoubleOrNull(12, model.getLongitude());
    statement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomerSearchCache model) {
    // Fills the single placeholder of the WHERE id=? clause in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  /**
   * Reads each column by name, so it works with any projection. The OrDefault readers supply a
   * fallback when a column is missing or NULL, and the two-argument forms make that fallback null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomerSearchCache model) {
    model.setId(cursor.getLongOrDefault("id"));
    final int index_last_sync = cursor.getColumnIndex("last_sync");
    // The index check covers a projection that lacks last_sync. In that case, and on SQL NULL, the
    // converter is still called with null, so the model receives whatever the converter maps null
    // to.
    if(index_last_sync != -1 && !cursor.isNull(index_last_sync)) {
      model.setLastSync(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_sync)));
    } else {
      model.setLastSync(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setAdminId(cursor.getLongOrDefault("admin_id"));
    // Passing null as the default keeps a missing or NULL manufacturer_id, latitude or longitude
    // as null rather than zero.
    model.setManufacturerId(cursor.getLongOrDefault("manufacturer_id", null));
    model.setType(cursor.getStringOrDefault("type"));
    model.setFirstName(cursor.getStringOrDefault("first_name"));
    model.setLastName(cursor.getStringOrDefault("last_name"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setStreetAddress(cursor.getStringOrDefault("street_address"));
    model.setLatitude(cursor.getDoubleOrDefault("latitude", null));
    model.setLongitude(cursor.getDoubleOrDefault("longitude", null));
  }

  @Override
  public final boolean exists(CustomerSearchCache model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id, and hasData reports whether that count is
    // non-zero. No id range check is made here, so an id of 0 is queried like any other value.
    return SQLite.selectCountOf()
    .from(CustomerSearchCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerSearchCache model) {
    // Builds the key match id = model id used by exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Deletes the parent row first, then each loaded child list, and finally clears the model's list
   * fields so the model no longer holds the deleted children. The returned flag reflects only the
   * parent delete.
   */
  @Override
  public final boolean delete(CustomerSearchCache model) {
    boolean successful = super.delete(model);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .deleteAll(model.getCustomerSearches());
    }

    // The list field is cleared whether it was already null and whether or not the parent delete
    // succeeded.
    model.customerSearches = null;
    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .deleteAll(model.getCustomerTypes());
    }

    model.customerTypes = null;
    return successful;
  }

  /**
   * Applies the same cascade as the single-argument delete, but every call goes through the given
   * wrapper, so parent and children share that connection or transaction.
   */
  @Override
  public final boolean delete(CustomerSearchCache model, DatabaseWrapper databaseWrapper) {
    boolean successful = super.delete(model, databaseWrapper);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .deleteAll(model.getCustomerSearches(), databaseWrapper);
    }

    model.customerSearches = null;
    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .deleteAll(model.getCustomerTypes(), databaseWrapper);
    }

    model.customerTypes = null;
    return successful;
  }

  /**
   * The parent is saved before the children, so child rows that reference it find an existing
   * search_cache row. Child saves still run when the parent save returns false, and their results
   * are discarded.
   */
  @Override
  public final boolean save(CustomerSearchCache model) {
    boolean successful = super.save(model);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .saveAll(model.getCustomerSearches());
    }

    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .saveAll(model.getCustomerTypes());
    }

    return successful;
  }

  /**
   * Returns the id reported by the parent insert; children are inserted afterward, and only when
   * their lists are non-null.
   */
  @Override
  public final long insert(CustomerSearchCache model) {
    long id = super.insert(model);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .insertAll(model.getCustomerSearches());
    }

    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .insertAll(model.getCustomerTypes());
    }

    return id;
  }

  /**
   * Returns only the parent's update result; the child updateAll calls run regardless of that
   * result.
   */
  @Override
  public final boolean update(CustomerSearchCache model) {
    boolean successful = super.update(model);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .updateAll(model.getCustomerSearches());
    }

    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .updateAll(model.getCustomerTypes());
    }

    return successful;
  }

  /**
   * Each of the three wrapper variants below repeats its single-argument counterpart, passing the
   * same wrapper to the parent and child operations.
   */
  @Override
  public final boolean save(CustomerSearchCache model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .saveAll(model.getCustomerSearches(), wrapper);
    }

    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .saveAll(model.getCustomerTypes(), wrapper);
    }

    return successful;
  }

  @Override
  public final long insert(CustomerSearchCache model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .insertAll(model.getCustomerSearches(), wrapper);
    }

    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .insertAll(model.getCustomerTypes(), wrapper);
    }

    return id;
  }

  @Override
  public final boolean update(CustomerSearchCache model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if(model.getCustomerSearches() != null) {
      FlowManager.getModelAdapter(CustomerLightSearchCache.class)
          .updateAll(model.getCustomerSearches(), wrapper);
    }

    if(model.getCustomerTypes() != null) {
      FlowManager.getModelAdapter(CustomerTypeCache.class)
          .updateAll(model.getCustomerTypes(), wrapper);
    }

    return successful;
  }

  /**
   * Inserts every column, including id; the placeholder order is the one that
   * bindToInsertStatement fills.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `search_cache`(`id`,`last_sync`,`admin_id`,`manufacturer_id`,`type`,`first_name`,`last_name`,`phone`,`email`,`street_address`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key without AUTOINCREMENT, so the id bound from the model is the stored
    // key.
    return "CREATE TABLE IF NOT EXISTS `search_cache`(`id` INTEGER, `last_sync` TEXT NOT NULL, `admin_id` INTEGER, `manufacturer_id` INTEGER, `type` TEXT, `first_name` TEXT, `last_name` TEXT, `phone` TEXT, `email` TEXT, `street_address` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `search_cache` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // CustomerTypeCache_Table builds its foreign key clause from FlowManager.getTableName for this
    // model.
    return "`search_cache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `search_cache` SET `id`=?,`last_sync`=?,`admin_id`=?,`manufacturer_id`=?,`type`=?,`first_name`=?,`last_name`=?,`phone`=?,`email`=?,`street_address`=?,`latitude`=?,`longitude`=? WHERE `id`=?";
  }
}
