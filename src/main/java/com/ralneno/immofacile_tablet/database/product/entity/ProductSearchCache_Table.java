/*
 * Maps ProductSearchCache objects to and from rows of the SQLite table `search_cache`, keyed by
 * `id`, for the DBFlow framework. Static property objects name each of the 27 columns for query
 * building, and ALL_COLUMN_PROPERTIES lists them in the same order the SQL strings and binding
 * methods use. Writes go through ContentValues or through a prepared statement whose ?
 * placeholders are filled by position. Reads go through loadFromCursor, and identity checks use
 * the id-only condition clause. The two DateTime columns share one converter, held as instance
 * state and taken from the database holder at construction. The static properties for those
 * columns reach it through the adapter instance registered with FlowManager, so that adapter must
 * exist before they are used in queries.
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

public final class ProductSearchCache_Table extends ModelAdapter<ProductSearchCache> {

  /**
   * Primary Key
   **/
  public static final Property<Long> id = new Property<>(ProductSearchCache.class, "id");

  /**
   * Stored as Long in the database and held as DateTime in the model; the getter below supplies
   * the converter that translates between them when this property is used in a query.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_sync = new TypeConvertedProperty<>(ProductSearchCache.class, "last_sync", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The converter is an instance field, so the static property reaches it through the adapter
      // FlowManager holds for the model class; the cast throws if that adapter is of another type.
      ProductSearchCache_Table adapter = (ProductSearchCache_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateTimeConverter;
    }
  });

  /**
   * Same lookup as last_sync, so both DateTime columns go through the one converter instance.
   */
  public static final TypeConvertedProperty<Long, DateTime> publish_at = new TypeConvertedProperty<>(ProductSearchCache.class, "publish_at", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      ProductSearchCache_Table adapter = (ProductSearchCache_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateTimeConverter;
    }
  });

  public static final Property<Long> admin_id = new Property<>(ProductSearchCache.class, "admin_id");

  public static final Property<Long> manufacturer_id = new Property<>(ProductSearchCache.class, "manufacturer_id");

  public static final Property<String> model = new Property<>(ProductSearchCache.class, "model");

  public static final Property<String> first_name = new Property<>(ProductSearchCache.class, "first_name");

  public static final Property<String> last_name = new Property<>(ProductSearchCache.class, "last_name");

  public static final Property<String> phone = new Property<>(ProductSearchCache.class, "phone");

  public static final Property<Float> price = new Property<>(ProductSearchCache.class, "price");

  public static final Property<Float> price_net_vendeur = new Property<>(ProductSearchCache.class, "price_net_vendeur");

  public static final Property<Double> latitude = new Property<>(ProductSearchCache.class, "latitude");

  public static final Property<Double> longitude = new Property<>(ProductSearchCache.class, "longitude");

  public static final Property<String> c_28 = new Property<>(ProductSearchCache.class, "c_28");

  public static final Property<String> c_65 = new Property<>(ProductSearchCache.class, "c_65");

  public static final Property<Integer> c_33 = new Property<>(ProductSearchCache.class, "c_33");

  public static final Property<Float> c_34 = new Property<>(ProductSearchCache.class, "c_34");

  public static final Property<String> c_27 = new Property<>(ProductSearchCache.class, "c_27");

  public static final Property<String> c_121 = new Property<>(ProductSearchCache.class, "c_121");

  public static final Property<Integer> c_41 = new Property<>(ProductSearchCache.class, "c_41");

  public static final Property<Integer> c_110 = new Property<>(ProductSearchCache.class, "c_110");

  public static final Property<Integer> c_217 = new Property<>(ProductSearchCache.class, "c_217");

  public static final Property<Integer> c_46 = new Property<>(ProductSearchCache.class, "c_46");

  public static final Property<Integer> c_47 = new Property<>(ProductSearchCache.class, "c_47");

  public static final Property<Integer> c_50 = new Property<>(ProductSearchCache.class, "c_50");

  public static final Property<Integer> c_48 = new Property<>(ProductSearchCache.class, "c_48");

  public static final Property<Integer> c_49 = new Property<>(ProductSearchCache.class, "c_49");

  /**
   * Kept in the same order as the INSERT column list, the UPDATE SET list and the 1..27 bind
   * positions; adding a column means changing this array, getProperty, each binder, loadFromCursor
   * and the SQL strings together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,last_sync,publish_at,admin_id,manufacturer_id,model,first_name,last_name,phone,price,price_net_vendeur,latitude,longitude,c_28,c_65,c_33,c_34,c_27,c_121,c_41,c_110,c_217,c_46,c_47,c_50,c_48,c_49};

  /**
   * Used by every bind and load method and by the static DateTime properties; assigned once in the
   * constructor.
   */
  private final DateTimeConverter dateTimeConverter;

  public ProductSearchCache_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looked up by the DateTime class in the holder's converter registry and cast; a converter of
    // another class registered for DateTime would throw ClassCastException when the adapter is
    // created.
    dateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<ProductSearchCache> getModelClass() {
    return ProductSearchCache.class;
  }

  @Override
  public final ProductSearchCache newInstance() {
    return new ProductSearchCache();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalises the name to its backtick-quoted form, so "price" and "`price`" reach the same
    // case; matching is exact and case-sensitive, as with any String switch.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`last_sync`": {
        return last_sync;
      }
      case "`publish_at`": {
        return publish_at;
      }
      case "`admin_id`": {
        return admin_id;
      }
      case "`manufacturer_id`": {
        return manufacturer_id;
      }
      case "`model`": {
        return model;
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
      case "`price`": {
        return price;
      }
      case "`price_net_vendeur`": {
        return price_net_vendeur;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`c_28`": {
        return c_28;
      }
      case "`c_65`": {
        return c_65;
      }
      case "`c_33`": {
        return c_33;
      }
      case "`c_34`": {
        return c_34;
      }
      case "`c_27`": {
        return c_27;
      }
      case "`c_121`": {
        return c_121;
      }
      case "`c_41`": {
        return c_41;
      }
      case "`c_110`": {
        return c_110;
      }
      case "`c_217`": {
        return c_217;
      }
      case "`c_46`": {
        return c_46;
      }
      case "`c_47`": {
        return c_47;
      }
      case "`c_50`": {
        return c_50;
      }
      case "`c_48`": {
        return c_48;
      }
      case "`c_49`": {
        return c_49;
      }
      default: {
        // Any name outside the 27 columns, including a column of another table, throws here
        // instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Keys carry backticks like the SQL strings. A DateTime is converted only when present, so a
     * null model date becomes a null entry instead of reaching the converter.
     */
    @Override
    public final void bindToInsertValues(ContentValues values,
                                         ProductSearchCache pModel) {

        values.put("`id`", pModel.getId());
        values.put("`last_sync`", pModel.getLastSync() != null ? dateTimeConverter.getDBValue(pModel.getLastSync()) : null);
        values.put("`publish_at`", pModel.getPublishAt() != null ? dateTimeConverter.getDBValue(pModel.getPublishAt()) : null);
        values.put("`admin_id`", pModel.getAdminId());
        values.put("`manufacturer_id`", pModel.getManufacturerId());
        values.put("`model`", pModel.getModel());
        values.put("`first_name`", pModel.getFirstName());
        values.put("`last_name`", pModel.getLastName());
        values.put("`phone`", pModel.getPhone());
        values.put("`price`", pModel.getPrice());
        values.put("`price_net_vendeur`", pModel.getPriceNetVendeur());
        values.put("`latitude`", pModel.getLatitude());
        values.put("`longitude`", pModel.getLongitude());
        values.put("`c_28`", pModel.get_28());
        values.put("`c_65`", pModel.get_65());
        values.put("`c_33`", pModel.get_33());
        values.put("`c_34`", pModel.get_34());
        values.put("`c_27`", pModel.get_27());
        values.put("`c_121`", pModel.get_121());
        values.put("`c_41`", pModel.get_41());
        values.put("`c_110`", pModel.get_110());
        values.put("`c_217`", pModel.get_217());
        values.put("`c_46`", pModel.get_46());
        values.put("`c_47`", pModel.get_47());
        values.put("`c_50`", pModel.get_50());
        values.put("`c_48`", pModel.get_48());
        values.put("`c_49`", pModel.get_49());
    }

    /**
     * Fills the 27 placeholders of getCompiledStatementQuery by position, and start shifts every
     * index: start 0 puts id at 1 and c_49 at 27, while start 10 puts them at 11 and 37. Each
     * ...OrNull call binds SQL NULL for a null value.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            ProductSearchCache pModel, int start) {

        // id is the only column bound with bindLong, which has no null form.
        statement.bindLong(1 + start, pModel.getId());
        // A null date is passed as null instead of going through the converter; because the table
        // declares last_sync NOT NULL, a model without a last sync date cannot be inserted.
        statement.bindNumberOrNull( 2 + start, pModel.getLastSync() != null ? dateTimeConverter.getDBValue(pModel.getLastSync()) : null);
        statement.bindNumberOrNull( 3 + start, pModel.getPublishAt() != null ? dateTimeConverter.getDBValue(pModel.getPublishAt()) : null);
        statement.bindNumberOrNull( 4 + start, pModel.getAdminId());
        statement.bindNumberOrNull( 5 + start, pModel.getManufacturerId());
        statement.bindStringOrNull( 6 + start, pModel.getModel());
        statement.bindStringOrNull( 7 + start, pModel.getFirstName());
        statement.bindStringOrNull( 8 + start, pModel.getLastName());
        statement.bindStringOrNull( 9 + start, pModel.getPhone());
        statement.bindFloatOrNull( 10 + start, pModel.getPrice());
        statement.bindFloatOrNull( 11 + start, pModel.getPriceNetVendeur());
        statement.bindDoubleOrNull( 12 + start, pModel.getLatitude());
        statement.bindDoubleOrNull( 13 + start, pModel.getLongitude());
        statement.bindStringOrNull( 14 + start, pModel.get_28());
        statement.bindStringOrNull( 15 + start, pModel.get_65());
        statement.bindNumberOrNull( 16 + start, pModel.get_33());
        statement.bindFloatOrNull( 17 + start, pModel.get_34());
        statement.bindStringOrNull( 18 + start, pModel.get_27());
        statement.bindStringOrNull( 19 + start, pModel.get_121());
        statement.bindNumberOrNull( 20 + start, pModel.get_41());
        statement.bindNumberOrNull( 21 + start, pModel.get_110());
        statement.bindNumberOrNull( 22 + start, pModel.get_217());
        statement.bindNumberOrNull( 23 + start, pModel.get_46());
        statement.bindNumberOrNull( 24 + start, pModel.get_47());
        statement.bindNumberOrNull( 25 + start, pModel.get_50());
        statement.bindNumberOrNull( 26 + start, pModel.get_48());
        statement.bindNumberOrNull( 27 + start, pModel.get_49());
    }

    /**
     * Positions 1 to 27 follow the SET list of getUpdateStatementQuery in the same order as the
     * insert binding but with no offset; position 28 is the WHERE key.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            ProductSearchCache pModel) {

        statement.bindLong(1, pModel.getId());
        statement.bindNumberOrNull( 2, pModel.getLastSync() != null ? dateTimeConverter.getDBValue(pModel.getLastSync()) : null);
        statement.bindNumberOrNull( 3, pModel.getPublishAt() != null ? dateTimeConverter.getDBValue(pModel.getPublishAt()) : null);
        statement.bindNumberOrNull( 4, pModel.getAdminId());
        statement.bindNumberOrNull( 5, pModel.getManufacturerId());
        statement.bindStringOrNull( 6, pModel.getModel());
        statement.bindStringOrNull( 7, pModel.getFirstName());
        statement.bindStringOrNull( 8, pModel.getLastName());
        statement.bindStringOrNull( 9, pModel.getPhone());
        statement.bindFloatOrNull( 10, pModel.getPrice());
        statement.bindFloatOrNull( 11, pModel.getPriceNetVendeur());
        statement.bindDoubleOrNull( 12, pModel.getLatitude());
        statement.bindDoubleOrNull( 13, pModel.getLongitude());
        statement.bindStringOrNull( 14, pModel.get_28());
        statement.bindStringOrNull( 15, pModel.get_65());
        statement.bindNumberOrNull( 16, pModel.get_33());
        statement.bindFloatOrNull( 17, pModel.get_34());
        statement.bindStringOrNull( 18, pModel.get_27());
        statement.bindStringOrNull( 19, pModel.get_121());
        statement.bindNumberOrNull( 20, pModel.get_41());
        statement.bindNumberOrNull( 21, pModel.get_110());
        statement.bindNumberOrNull( 22, pModel.get_217());
        statement.bindNumberOrNull( 23, pModel.get_46());
        statement.bindNumberOrNull( 24, pModel.get_47());
        statement.bindNumberOrNull( 25, pModel.get_50());
        statement.bindNumberOrNull( 26, pModel.get_48());
        statement.bindNumberOrNull( 27, pModel.get_49());
        // The WHERE id takes the same value as the SET id at position 1, so an update rewrites the
        // row whose id the model already has and cannot move it to another key.
        statement.bindLong(28, pModel.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            ProductSearchCache pModel) {
        // getDeleteStatementQuery has a single id placeholder, so this is the only binding needed.
        statement.bindLong(1, pModel.getId());
    }

    /**
     * Reads columns by name, not by position, so a cursor from a partial projection still loads; a
     * column absent from it takes the fallback given in each call below.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor,
                                     ProductSearchCache pModel) {
        // The one-argument form leaves the fallback for a missing or NULL id to the cursor's
        // built-in default, since no null fallback is given.
        pModel.setId(cursor.getLongOrDefault("id"));
        // getColumnIndex returns -1 when the cursor lacks the column; checking that and SQL NULL
        // before getLong avoids reading a column that is not there.
        final int lastSyncColumnIndex = cursor.getColumnIndex("last_sync");
        if(lastSyncColumnIndex != -1 && !cursor.isNull(lastSyncColumnIndex)) {
            pModel.setLastSync(dateTimeConverter.getModelValue(cursor.getLong(lastSyncColumnIndex)));
        } else {
            // A missing or NULL value still goes through the converter as null, so the model
            // receives whatever the converter maps null to.
            pModel.setLastSync(dateTimeConverter.getModelValue(null));
        }
        final int publishAtColumnIndex = cursor.getColumnIndex("publish_at");
        if(publishAtColumnIndex != -1 && !cursor.isNull(publishAtColumnIndex)) {
            pModel.setPublishAt(dateTimeConverter.getModelValue(cursor.getLong(publishAtColumnIndex)));
        } else {
            pModel.setPublishAt(dateTimeConverter.getModelValue(null));
        }
        // Nullable numeric columns pass null as the fallback, so an absent or NULL value reaches
        // the model as null.
        pModel.setAdminId(cursor.getLongOrDefault("admin_id", null));
        pModel.setManufacturerId(cursor.getLongOrDefault("manufacturer_id", null));
        // String columns use the one-argument form, leaving the fallback to the cursor.
        pModel.setModel(cursor.getStringOrDefault("model"));
        pModel.setFirstName(cursor.getStringOrDefault("first_name"));
        pModel.setLastName(cursor.getStringOrDefault("last_name"));
        pModel.setPhone(cursor.getStringOrDefault("phone"));
        pModel.setPrice(cursor.getFloatOrDefault("price", null));
        pModel.setPriceNetVendeur(cursor.getFloatOrDefault("price_net_vendeur", null));
        pModel.setLatitude(cursor.getDoubleOrDefault("latitude", null));
        pModel.setLongitude(cursor.getDoubleOrDefault("longitude", null));
        pModel.set_28(cursor.getStringOrDefault("c_28"));
        pModel.set_65(cursor.getStringOrDefault("c_65"));
        pModel.set_33(cursor.getIntOrDefault("c_33", null));
        pModel.set_34(cursor.getFloatOrDefault("c_34", null));
        pModel.set_27(cursor.getStringOrDefault("c_27"));
        pModel.set_121(cursor.getStringOrDefault("c_121"));
        pModel.set_41(cursor.getIntOrDefault("c_41", null));
        pModel.set_110(cursor.getIntOrDefault("c_110", null));
        pModel.set_217(cursor.getIntOrDefault("c_217", null));
        pModel.set_46(cursor.getIntOrDefault("c_46", null));
        pModel.set_47(cursor.getIntOrDefault("c_47", null));
        pModel.set_50(cursor.getIntOrDefault("c_50", null));
        pModel.set_48(cursor.getIntOrDefault("c_48", null));
        pModel.set_49(cursor.getIntOrDefault("c_49", null));
    }

    /**
     * Runs SELECT COUNT(*) on search_cache, filtered by the id clause below, and reports whether
     * any row matched; only the id is compared, so the row's other fields may differ from the
     * model.
     */
    @Override
    public final boolean exists(ProductSearchCache pModel, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
        .from(ProductSearchCache.class).where(getPrimaryConditionClause(pModel))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
    ProductSearchCache pModel) {
        // The single condition id = model id is also what exists uses; since id is the whole
        // primary key, it matches at most one row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(pModel.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // A plain INSERT with 27 placeholders in the order bindToInsertStatement uses. It has no
        // conflict clause, so inserting an id that already exists fails on the primary key.
        return "INSERT INTO `search_cache`(`id`,`last_sync`,`publish_at`,`admin_id`,`manufacturer_id`,`model`,`first_name`,`last_name`,`phone`,`price`,`price_net_vendeur`,`latitude`,`longitude`,`c_28`,`c_65`,`c_33`,`c_34`,`c_27`,`c_121`,`c_41`,`c_110`,`c_217`,`c_46`,`c_47`,`c_50`,`c_48`,`c_49`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a changed column list here does not
        // reach an installed database through this query alone. id is an INTEGER primary key, and
        // last_sync is the only NOT NULL column.
        return "CREATE TABLE IF NOT EXISTS `search_cache`(`id` INTEGER, `last_sync` TEXT NOT NULL, `publish_at` TEXT, `admin_id` INTEGER, `manufacturer_id` INTEGER, `model` TEXT, `first_name` TEXT, `last_name` TEXT, `phone` TEXT, `price` REAL, `price_net_vendeur` REAL, `latitude` REAL, `longitude` REAL, `c_28` TEXT, `c_65` TEXT, `c_33` INTEGER, `c_34` REAL, `c_27` TEXT, `c_121` TEXT, `c_41` INTEGER, `c_110` INTEGER, `c_217` INTEGER, `c_46` INTEGER, `c_47` INTEGER, `c_50` INTEGER, `c_48` INTEGER, `c_49` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by id alone; bindToDeleteStatement fills the single placeholder.
        return "DELETE FROM `search_cache` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, matching the quoting in every SQL string of this adapter.
        return "`search_cache`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 28 placeholders, 27 in SET and then the id in WHERE, all filled by
        // bindToUpdateStatement.
        return "UPDATE `search_cache` SET `id`=?,`last_sync`=?,`publish_at`=?,`admin_id`=?,`manufacturer_id`=?,`model`=?,`first_name`=?,`last_name`=?,`phone`=?,`price`=?,`price_net_vendeur`=?,`latitude`=?,`longitude`=?,`c_28`=?,`c_65`=?,`c_33`=?,`c_34`=?,`c_27`=?,`c_121`=?,`c_41`=?,`c_110`=?,`c_217`=?,`c_46`=?,`c_47`=?,`c_50`=?,`c_48`=?,`c_49`=? WHERE `id`=?";
    }
}
