/*
 * Maps CustomerLightSearchCache objects to rows of the search_cache_light_search table and back
 * for DBFlow. The fields _27 to _65 are stored under c_-prefixed column names, and the customer
 * reference is flattened to its id in search_cache_id. Writes bind the model by position into the
 * plain INSERT or the UPDATE string, and reads go through loadFromCursor. exists and deletes use
 * id as the key. Nullable numeric fields are bound and read with null-aware calls, so NULL
 * survives a round trip.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CustomerLightSearchCache_Table extends ModelAdapter<CustomerLightSearchCache> {
  public static final Property<Long> id = new Property<Long>(CustomerLightSearchCache.class, "id");

  public static final Property<String> c_27 = new Property<String>(CustomerLightSearchCache.class, "c_27");

  public static final Property<String> c_28 = new Property<String>(CustomerLightSearchCache.class, "c_28");

  public static final Property<Float> budget_min = new Property<Float>(CustomerLightSearchCache.class, "budget_min");

  public static final Property<Float> budget_max = new Property<Float>(CustomerLightSearchCache.class, "budget_max");

  public static final Property<Integer> c_33 = new Property<Integer>(CustomerLightSearchCache.class, "c_33");

  public static final Property<Integer> c_33_max = new Property<Integer>(CustomerLightSearchCache.class, "c_33_max");

  public static final Property<Float> c_34 = new Property<Float>(CustomerLightSearchCache.class, "c_34");

  public static final Property<Float> c_34_max = new Property<Float>(CustomerLightSearchCache.class, "c_34_max");

  public static final Property<String> c_65 = new Property<String>(CustomerLightSearchCache.class, "c_65");

  /**
   * The model has no field of this name; the column holds only the id of the owning
   * CustomerSearchCache, taken from model.customer.
   */
  public static final Property<Long> search_cache_id = new Property<Long>(CustomerLightSearchCache.class, "search_cache_id");

  /**
   * Same order as the columns of the CREATE, INSERT and UPDATE strings and as bind positions 1 to
   * 11.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, c_27, c_28, budget_min, budget_max, c_33, c_33_max, c_34, c_34_max, c_65, search_cache_id};

  public CustomerLightSearchCache_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<CustomerLightSearchCache> getModelClass() {
    return CustomerLightSearchCache.class;
  }

  @Override
  public final CustomerLightSearchCache newInstance() {
    return new CustomerLightSearchCache();
  }

  @Override
  public final Property getProperty(String columnName) {
    // After quoting, "c_27" and "`c_27`" both match, while the model field names "_27" or
    // "customer" match no case and throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`c_27`": {
        return c_27;
      }
      case "`c_28`": {
        return c_28;
      }
      case "`budget_min`": {
        return budget_min;
      }
      case "`budget_max`": {
        return budget_max;
      }
      case "`c_33`": {
        return c_33;
      }
      case "`c_33_max`": {
        return c_33_max;
      }
      case "`c_34`": {
        return c_34;
      }
      case "`c_34_max`": {
        return c_34_max;
      }
      case "`c_65`": {
        return c_65;
      }
      case "`search_cache_id`": {
        return search_cache_id;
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
  public final void bindToInsertValues(ContentValues contentValues,
      CustomerLightSearchCache model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`c_27`", model.get_27());
    contentValues.put("`c_28`", model.get_28());
    contentValues.put("`budget_min`", model.getBudgetMin());
    contentValues.put("`budget_max`", model.getBudgetMax());
    contentValues.put("`c_33`", model.get_33());
    contentValues.put("`c_33_max`", model.get_33_max());
    contentValues.put("`c_34`", model.get_34());
    contentValues.put("`c_34_max`", model.get_34_max());
    contentValues.put("`c_65`", model.get_65());
    // A model without a customer writes NULL, which leaves the row unlinked; with a customer, only
    // customer.getId() is stored.
    if (model.customer != null) {
      contentValues.put("`search_cache_id`", model.customer.getId());
    } else {
      contentValues.putNull("`search_cache_id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CustomerLightSearchCache model, int start) {
    // start offsets all eleven positions so these values can follow other parameters; with start 0
    // they fill placeholders 1 to 11 of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.get_27());
    statement.bindStringOrNull(3 + start, model.get_28());
    // The OrNull binders write SQL NULL for a null Float or Integer, so an unset budget is not
    // stored as 0.
    statement.bindFloatOrNull(4 + start, model.getBudgetMin());
    statement.bindFloatOrNull(5 + start, model.getBudgetMax());
    statement.bindNumberOrNull(6 + start, model.get_33());
    statement.bindNumberOrNull(7 + start, model.get_33_max());
    statement.bindFloatOrNull(8 + start, model.get_34());
    statement.bindFloatOrNull(9 + start, model.get_34_max());
    statement.bindStringOrNull(10 + start, model.get_65());
    if (model.customer != null) {
      statement.bindLong(11 + start, model.customer.getId());
    } else {
      statement.bindNull(11 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CustomerLightSearchCache model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.get_27());
    statement.bindStringOrNull(3, model.get_28());
    statement.bindFloatOrNull(4, model.getBudgetMin());
    statement.bindFloatOrNull(5, model.getBudgetMax());
    statement.bindNumberOrNull(6, model.get_33());
    statement.bindNumberOrNull(7, model.get_33_max());
    statement.bindFloatOrNull(8, model.get_34());
    statement.bindFloatOrNull(9, model.get_34_max());
    statement.bindStringOrNull(10, model.get_65());
    if (model.customer != null) {
      statement.bindLong(11, model.customer.getId());
    } else {
      statement.bindNull(11);
    }
    // The twelfth placeholder is the WHERE `id`=? of getUpdateStatementQuery; the model's id both
    // finds the row and is written back unchanged at position 1.
    statement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      CustomerLightSearchCache model) {
    // Only id is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key on search_cache_id targets the id of CustomerSearchCache's table with ON
    // DELETE CASCADE, so removing a cached search removes its light-search rows when SQLite
    // foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `search_cache_light_search`(`id` INTEGER, `c_27` TEXT, `c_28` TEXT, `budget_min` REAL, `budget_max` REAL, `c_33` INTEGER, `c_33_max` INTEGER, `c_34` REAL, `c_34_max` REAL, `c_65` TEXT, `search_cache_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`search_cache_id`) REFERENCES "
      + FlowManager.getTableName(CustomerSearchCache.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomerLightSearchCache model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.set_27(cursor.getStringOrDefault("c_27"));
    model.set_28(cursor.getStringOrDefault("c_28"));
    // Passing null as the default makes a missing column or SQL NULL load as null rather than 0,
    // mirroring the OrNull binders; for example, a row with budget_min NULL gives getBudgetMin()
    // == null.
    model.setBudgetMin(cursor.getFloatOrDefault("budget_min",null));
    model.setBudgetMax(cursor.getFloatOrDefault("budget_max",null));
    model.set_33(cursor.getIntOrDefault("c_33",null));
    model.set_33_max(cursor.getIntOrDefault("c_33_max",null));
    model.set_34(cursor.getFloatOrDefault("c_34",null));
    model.set_34_max(cursor.getFloatOrDefault("c_34_max",null));
    model.set_65(cursor.getStringOrDefault("c_65"));

    // The owner is rebuilt as a new CustomerSearchCache that carries just the stored id; none of
    // its other fields are loaded here.
    int index_customer= cursor.getColumnIndex("search_cache_id");
    if (index_customer != -1 && !cursor.isNull(index_customer)) {
      model.customer = new CustomerSearchCache();
      model.customer.setId(cursor.getLong(index_customer));
    } else {
      // A NULL or missing search_cache_id clears any customer the model already held.
      model.customer = null;
    }
  }

  @Override
  public final boolean exists(CustomerLightSearchCache model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals the model's id; a non-zero count means the row is already
    // stored.
    return SQLite.selectCountOf()
    .from(CustomerLightSearchCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerLightSearchCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // A plain INSERT with no conflict clause, so inserting an id that is already stored violates
    // the primary key instead of replacing the row.
    return "INSERT INTO `search_cache_light_search`(`id`,`c_27`,`c_28`,`budget_min`,`budget_max`,`c_33`,`c_33_max`,`c_34`,`c_34_max`,`c_65`,`search_cache_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `search_cache_light_search` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`search_cache_light_search`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `search_cache_light_search` SET `id`=?,`c_27`=?,`c_28`=?,`budget_min`=?,`budget_max`=?,`c_33`=?,`c_33_max`=?,`c_34`=?,`c_34_max`=?,`c_65`=?,`search_cache_id`=? WHERE `id`=?";
  }
}
