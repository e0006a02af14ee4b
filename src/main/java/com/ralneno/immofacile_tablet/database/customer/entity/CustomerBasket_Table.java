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

/**
 * Adapter for the `basket` table, keyed by id alone. Each row belongs to a customer through
 * customer_id. Column order is: id, customer_id, product_id, site_id, quantity, price, added_at,
 * visiteAt, status. It must be identical in every query string, binding method and
 * ALL_COLUMN_PROPERTIES.
 */
public final class CustomerBasket_Table extends ModelAdapter<CustomerBasket> {
  /**
   * The database conversion value typeConverter for {@link org.joda.time.DateTime}
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * The property for {@link CustomerBasket#getId()}
   */
  public static final Property<Long> id = new Property<>(CustomerBasket.class, "id");

  /**
   * The property for {@link CustomerBasket#getCustomerId()}
   */
  public static final Property<Long> customer_id = new Property<>(CustomerBasket.class, "customer_id");

  /**
   * The property for {@link CustomerBasket#getProductId()}
   */
  public static final Property<Long> product_id = new Property<>(CustomerBasket.class, "product_id");

  /**
   * The property for {@link CustomerBasket#getSiteId()}
   */
  public static final Property<Integer> site_id = new Property<>(CustomerBasket.class, "site_id");

  /**
   * The property for {@link CustomerBasket#getQuantity()}
   */
  public static final Property<Integer> quantity = new Property<>(CustomerBasket.class, "quantity");

  /**
   * The property for {@link CustomerBasket#getFinalPrice()}
   */
  public static final Property<Double> price = new Property<>(CustomerBasket.class, "price");

  /**
   * The property for {@link CustomerBasket#getAddedAt()}
   */
  public static final TypeConvertedProperty<Long, org.joda.time.DateTime> added_at = new TypeConvertedProperty<>(CustomerBasket.class, "added_at", true, new TypeConvertedProperty.TypeConverterGetter() { @Override
  public TypeConverter getTypeConverter(Class<?> modelClass) { return ((CustomerBasket_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter; } });

  /**
   * The property for {@link CustomerBasket#getVisiteAt()}
   */
  public static final TypeConvertedProperty<Long, org.joda.time.DateTime> visiteAt = new TypeConvertedProperty<>(CustomerBasket.class, "visiteAt", true, new TypeConvertedProperty.TypeConverterGetter() { @Override
  public TypeConverter getTypeConverter(Class<?> modelClass) { return ((CustomerBasket_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter; } });

  /**
   * The property for {@link CustomerBasket#getStatus()}
   */
  public static final Property<Integer> status = new Property<>(CustomerBasket.class, "status");

  /**
   * Order matches the column order used by the insert and update bindings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,customer_id,product_id,site_id,quantity,price,added_at,visiteAt,status};

  /**
   * Fills the {@link ContentValues} with the values of the model.
   *
   * @param values          will contain the database values from the model
   * @param model           will fill values from and write to DB Object.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket model) {
    values.put("`id`", model.getId());
    values.put("`customer_id`", model.getCustomerId());
    values.put("`product_id`", model.getProductId());
    values.put("`site_id`", model.getSiteId());
    values.put("`quantity`", model.getQuantity());
    // The `price` column holds the model's final price; the column and accessor names differ.
    values.put("`price`", model.getFinalPrice());
    // Null dates are stored as SQL NULL; non-null ones pass through DateTimeConverter.
    values.put("`added_at`", model.getAddedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getAddedAt()) : null);
    // The column is spelled `visiteAt` in camel case, unlike the others; every query and cursor
    // lookup uses that exact spelling.
    values.put("`visiteAt`", model.getVisiteAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getVisiteAt()) : null);
    values.put("`status`", model.getStatus());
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
      com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket model, int start) {
    // Index is n + start, so with start 0 id binds to ? number 1 and status to ? number 9,
    // matching the INSERT column list.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getCustomerId());
    statement.bindLong(3 + start, model.getProductId());
    statement.bindLong(4 + start, model.getSiteId());
    statement.bindLong(5 + start, model.getQuantity());
    statement.bindDouble(6 + start, model.getFinalPrice());
    // The converted DateTime is bound as a number, or NULL when the model has no date.
    statement.bindNumberOrNull(7 + start, model.getAddedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getAddedAt()) : null);
    statement.bindNumberOrNull(8 + start, model.getVisiteAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getVisiteAt()) : null);
    statement.bindLong(9 + start, model.getStatus());
  }

  /**
   * Bind to a SQLiteStatement for the specified model. Binds all columns, then the primary key
   * for the WHERE clause.
   *
   * @param sqLiteStatement the SQLiteStatement to bind.
   * @param model           the object to bind from.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, CustomerBasket model) {
    // Indexes 1 to 9 fill the SET list; index 10 is the WHERE id.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindLong(2, model.getCustomerId());
    sqLiteStatement.bindLong(3, model.getProductId());
    sqLiteStatement.bindLong(4, model.getSiteId());
    sqLiteStatement.bindLong(5, model.getQuantity());
    sqLiteStatement.bindDouble(6, model.getFinalPrice());
    sqLiteStatement.bindNumberOrNull(7, model.getAddedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getAddedAt()) : null);
    sqLiteStatement.bindNumberOrNull(8, model.getVisiteAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getVisiteAt()) : null);
    sqLiteStatement.bindLong(9, model.getStatus());
    // The WHERE id is the model's current id, so changing the id in the model makes the update
    // target a different row.
    sqLiteStatement.bindLong(10, model.getId());
  }

  /**
   * Binds the primary key to the delete statement.
   *
   * @param sqLiteStatement the SQLiteStatement to bind.
   * @param model           the object to bind from.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, CustomerBasket model) {
    // Binds the single ? of `id`=? in the delete query.
    sqLiteStatement.bindLong(1, model.getId());
  }

  /**
   * Loads the cursor values into the specified {@link CustomerBasket}.
   *
   * @param cursor the cursor to read
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, 
      com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket model) {
    // The OrDefault reads fall back to the cursor's default when the column is absent or NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setCustomerId(cursor.getLongOrDefault("customer_id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setSiteId(cursor.getIntOrDefault("site_id"));
    model.setQuantity(cursor.getIntOrDefault("quantity"));
    model.setFinalPrice(cursor.getDoubleOrDefault("price"));
    int index_addedAt = cursor.getColumnIndex("added_at");
    // A missing or NULL date column gives the converter null instead of reading 0 as a timestamp.
    if(index_addedAt != -1 && !cursor.isNull(index_addedAt)) {
      model.setAddedAt(global_typeConverterDateTimeConverter.getModelValue((Long) cursor.getLong(index_addedAt)));
    } else {
      model.setAddedAt(global_typeConverterDateTimeConverter.getModelValue((Long) null));
    }
    int index_visiteAt = cursor.getColumnIndex("visiteAt");
    if(index_visiteAt != -1 && !cursor.isNull(index_visiteAt)) {
      model.setVisiteAt(global_typeConverterDateTimeConverter.getModelValue((Long) cursor.getLong(index_visiteAt)));
    } else {
      model.setVisiteAt(global_typeConverterDateTimeConverter.getModelValue((Long) null));
    }
    model.setStatus(cursor.getIntOrDefault("status"));
  }

  /**
   * Does the necessary action to check if a {@link CustomerBasket} already exists.
   *
   * @param model          The model to check existence of.
   * @param wrapper        The wrapper to query database with
   * @return True if a row already exists in the DB, false if it does not.
   */
  @Override
  public final boolean exists(com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket model, 
      DatabaseWrapper wrapper) {
    // Existence is checked by id only; the other columns are ignored.
    return SQLite.selectCountOf()
    .from(CustomerBasket.class)
    .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Creates an empty instance of {@link CustomerBasket}.
   *
   * @return A new instance.
   */
  @Override
  public final com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket newInstance() {
    return new CustomerBasket();
  }

  /**
   * Returns the {@link Class} of this {@link ModelAdapter}.
   *
   * @return The corresponding {@link Class} of the {@link ModelAdapter}
   */
  @Override
  public final Class<CustomerBasket> getModelClass() {
    return CustomerBasket.class;
  }

  /**
   * Returns the primary key conditions from the model.
   * This is the default query when operating on a single model.
   *
   * @param model The model to get primary key from.
   * @return An {@link OperatorGroup} with the model's primary keys.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerBasket model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // id is the only key column, so it alone identifies the row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT with no OR REPLACE. A second row with an id already in use violates
    // the primary key, unlike the association table, which replaces.
    return "INSERT INTO `basket`(`id`,`customer_id`,`product_id`,`site_id`,`quantity`,`price`,`added_at`,`visiteAt`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * @return The {@link Property} for the given column name
   */
  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so both "id" and "`id`" match.
    final String tableName = QueryBuilder.quoteIfNeeded(name);
    switch (tableName) {
      case "`id`": {
        return id;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`site_id`": {
        return site_id;
      }
      case "`quantity`": {
        return quantity;
      }
      case "`price`": {
        return price;
      }
      case "`added_at`": {
        return added_at;
      }
      case "`visiteAt`": {
        return visiteAt;
      }
      case "`status`": {
        return status;
      }
      // Any name outside these nine columns is rejected.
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
    // The Customer table name is resolved at call time, so the Customer adapter must already be
    // registered. ON DELETE CASCADE removes a customer's basket rows only when SQLite foreign key
    // enforcement is on for the connection.
    return "CREATE TABLE IF NOT EXISTS `basket`(`id` INTEGER, `customer_id` INTEGER, `product_id` INTEGER, `site_id` INTEGER, `quantity` INTEGER, `price` REAL, `added_at` TEXT, `visiteAt` TEXT, `status` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES "+ FlowManager.getTableName(Customer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `basket` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`basket`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `basket` SET `id`=?,`customer_id`=?,`product_id`=?,`site_id`=?,`quantity`=?,`price`=?,`added_at`=?,`visiteAt`=?,`status`=? WHERE `id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public CustomerBasket_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires a DateTimeConverter to be registered for DateTime; added_at and visiteAt
    // both use it.
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }
}
