/*
 * Maps ProductOpenEvent models to the `product_open_event` table for DBFlow, with `id` assigned by
 * SQLite through AUTOINCREMENT. Plain inserts leave `id` out, and the adapter writes the generated
 * key back through updateAutoIncrement. bindToStatement and bindToContentValues put the id in
 * front of the same insert bindings, for the compiled query that includes it. One
 * DateTimeConverter, taken from the database holder at construction, converts `open_at` for
 * writes, for reads and for the open_at Property used in queries.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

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

public final class ProductOpenEvent_Table extends ModelAdapter<ProductOpenEvent> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(ProductOpenEvent.class, "id");

  public static final Property<Long> product_id = new Property<>(ProductOpenEvent.class, "product_id");

  public static final Property<String> owner = new Property<>(ProductOpenEvent.class, "owner");

  /**
   * The converter is looked up lazily through the adapter that FlowManager holds for the model
   * class, because a static field cannot reach the instance field below.
   */
  public static final TypeConvertedProperty<Long, DateTime> open_at = new TypeConvertedProperty<Long, DateTime>(ProductOpenEvent.class, "open_at", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((ProductOpenEvent_Table)FlowManager.getInstanceAdapter(modelClass)).
          global_typeConverterDateTimeConverter;
        }
      });

  public static final Property<Long> session = new Property<>(ProductOpenEvent.class, "session");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,product_id,owner,open_at,session};

  /**
   * Fetched once from the holder by DateTime.class and cast; construction fails with a
   * ClassCastException if the holder returns another converter type for DateTime.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  public ProductOpenEvent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<ProductOpenEvent> getModelClass() {
    return ProductOpenEvent.class;
  }

  @Override
  public final String getTableName() {
    return "`product_open_event`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `id` so that bindToStatement can write a row with a known key;
    // getInsertStatementQuery below is the form without it.
    return "INSERT INTO `product_open_event`(`id`,`product_id`,`owner`,`open_at`,`session`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `product_open_event`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `product_id` INTEGER, `owner` TEXT, `open_at` TEXT, `session` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `product_open_event` SET `id`=?,`product_id`=?,`owner`=?,`open_at`=?,`session`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `product_open_event` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits `id` so that SQLite picks the next key; bindToInsertStatement fills these four
    // placeholders.
    return "INSERT INTO `product_open_event`(`product_id`,`owner`,`open_at`,`session`) VALUES (?,?,?,?)";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets plain and backquoted names reach the same case; other names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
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

  @Override
  public final void updateAutoIncrement(ProductOpenEvent model, Number id) {
    // Stores the key SQLite generated on insert; intValue narrows it to the model's int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ProductOpenEvent model) {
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
  public final void bindToInsertValues(ContentValues values, ProductOpenEvent model) {
    values.put("`product_id`", model.getProductId());
    values.put("`owner`", model.getOwner());
    // A null openAt is stored as null instead of being passed to the converter.
    values.put("`open_at`", model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    values.put("`session`", model.getSession());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ProductOpenEvent model) {
    // Adds the id to the insert values, which leave it out for auto-increment.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductOpenEvent model,
      int start) {
    // With start 0 these fill placeholders 1 to 4 of the insert without an id. bindToStatement
    // passes 1, so they fill 2 to 5 after the id.
    statement.bindLong(1 + start, model.getProductId());
    statement.bindStringOrNull(2 + start, model.getOwner());
    statement.bindNumberOrNull(3 + start, model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    statement.bindLong(4 + start, model.getSession());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProductOpenEvent model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProductOpenEvent model) {
    // Positions 1 to 5 fill the SET list and position 6 fills the WHERE `id`; both take the
    // model's current id.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindStringOrNull(3, model.getOwner());
    statement.bindNumberOrNull(4, model.getOpenAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getOpenAt()) : null);
    statement.bindLong(5, model.getSession());
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProductOpenEvent model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProductOpenEvent model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    // The index check sends a cursor without `open_at`, or one holding NULL there, to the
    // converter as null rather than through getLong. The converter decides what null becomes.
    int index_openAt = cursor.getColumnIndex("open_at");
    if(index_openAt != -1 && !cursor.isNull(index_openAt)) {
      model.setOpenAt(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_openAt)));
    } else {
      model.setOpenAt(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setSession(cursor.getLongOrDefault("session"));
  }

  @Override
  public final boolean exists(ProductOpenEvent model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without any query. For example, a new event whose id is
    // still 0 reports that it does not exist, and the database is not touched.
    boolean hasRow = model.getId() > 0;
    return hasRow && SQLite.selectCountOf()
    .from(ProductOpenEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProductOpenEvent model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ProductOpenEvent newInstance() {
    return new ProductOpenEvent();
  }
}
