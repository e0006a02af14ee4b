/*
 * Maps ProductPhoto objects to rows of the product_photo table and back. The static Property
 * fields name the columns for query building. The bind methods copy model values into SQL
 * placeholders in a fixed column order, and loadFromCursor copies a row back into a model. The
 * insert and update strings, ALL_COLUMN_PROPERTIES and the bind methods all use the same column
 * order, so adding or moving a column means changing all of them together. Rows are identified by
 * id alone.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.content.ContentValues;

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

public final class ProductPhoto_Table extends ModelAdapter<ProductPhoto> {
  /**
   * Column handles for typed queries, such as id.eq(...) in getPrimaryConditionClause. Some column
   * names differ from the model's JSON keys.
   */
  public static final Property<Long> id = new Property<Long>(ProductPhoto.class, "id");

  public static final Property<Long> product_id = new Property<Long>(ProductPhoto.class, "product_id");

  public static final Property<String> manufacturer_id = new Property<String>(ProductPhoto.class, "manufacturer_id");

  public static final Property<String> room_id = new Property<String>(ProductPhoto.class, "room_id");

  public static final Property<String> type = new Property<String>(ProductPhoto.class, "type");

  public static final Property<String> url = new Property<String>(ProductPhoto.class, "url");

  public static final Property<Boolean> is_red = new Property<Boolean>(ProductPhoto.class, "is_red");

  /**
   * is_mid goes through a type converter because the model field is a nullable Boolean. When
   * called, the getter looks up the registered adapter through FlowManager and returns that
   * adapter's converter. This works even though the static property is built before any adapter
   * instance exists.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_mid = new TypeConvertedProperty<Integer, Boolean>(ProductPhoto.class, "is_mid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((ProductPhoto_Table) FlowManager.getInstanceAdapter(
            modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final Property<String> sort_order = new Property<String>(ProductPhoto.class, "sort_order");

  public static final Property<String> has_watermark = new Property<String>(ProductPhoto.class, "has_watermark");

  /**
   * The order here matches the columns of the insert and update strings and the placeholder
   * positions in the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,product_id,manufacturer_id,room_id,type,url,is_red,is_mid,sort_order,has_watermark};


  /**
   * Set once in the constructor and used to turn isMid into its integer column value and back.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public ProductPhoto_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's converter for Boolean to be a BooleanConverter; any other
    // type throws ClassCastException here.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<ProductPhoto> getModelClass() {
    return ProductPhoto.class;
  }

  @Override
  public final ProductPhoto newInstance() {
    return new ProductPhoto();
  }

  @Override
  public final Property getProperty(String name) {
    // The case labels are backtick-quoted, so the name is quoted first. Both id and `id` then
    // resolve to the same property, while any other name, even a JSON key such as products_id,
    // throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`manufacturer_id`": {
        return manufacturer_id;
      }
      case "`room_id`": {
        return room_id;
      }
      case "`type`": {
        return type;
      }
      case "`url`": {
        return url;
      }
      case "`is_red`": {
        return is_red;
      }
      case "`is_mid`": {
        return is_mid;
      }
      case "`sort_order`": {
        return sort_order;
      }
      case "`has_watermark`": {
        return has_watermark;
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
  public final void bindToInsertValues(ContentValues values, ProductPhoto model) {
    values.put("`id`", model.getId());
    values.put("`product_id`", model.getProductId());
    values.put("`manufacturer_id`", model.getManufacturerId());
    values.put("`room_id`", model.getRoomId());
    values.put("`type`", model.getType());
    values.put("`url`", model.getUrl());
    // isRed is written as 1 or 0 directly, without the converter, because the primitive can't be
    // null.
    values.put("`is_red`", model.isRed() ? 1 : 0);
    // A null isMid becomes SQL NULL without going through the converter. A true or false value
    // goes through getDBValue.
    values.put("`is_mid`", model.getIsMid() != null ? global_typeConverterBooleanConverter.getDBValue(model.getIsMid()) : null);
    values.put("`sort_order`", model.getSortOrder());
    values.put("`has_watermark`", model.getHasWatermark());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductPhoto model,
      int start) {
    // Positions are shifted by start so these values can follow other bound arguments. With start
    // 0, id binds to placeholder 1 and hasWatermark to 10, matching the ten ? in
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductId());
    statement.bindStringOrNull(3 + start, model.getManufacturerId());
    statement.bindStringOrNull(4 + start, model.getRoomId());
    statement.bindStringOrNull(5 + start, model.getType());
    statement.bindStringOrNull(6 + start, model.getUrl());
    statement.bindLong(7 + start, model.isRed() ? 1L : 0L);
    statement.bindNumberOrNull(8 + start, model.getIsMid() != null ? global_typeConverterBooleanConverter.getDBValue(model.getIsMid()) : null);
    statement.bindStringOrNull(9 + start, model.getSortOrder());
    statement.bindStringOrNull(10 + start, model.getHasWatermark());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProductPhoto model) {
    // Placeholders 1 to 10 fill the SET list in the same order as the insert.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindStringOrNull(3, model.getManufacturerId());
    statement.bindStringOrNull(4, model.getRoomId());
    statement.bindStringOrNull(5, model.getType());
    statement.bindStringOrNull(6, model.getUrl());
    statement.bindLong(7, model.isRed() ? 1L : 0L);
    statement.bindNumberOrNull(8, model.getIsMid() != null ? global_typeConverterBooleanConverter.getDBValue(model.getIsMid()) : null);
    statement.bindStringOrNull(9, model.getSortOrder());
    statement.bindStringOrNull(10, model.getHasWatermark());
    // Placeholder 11 is the WHERE id. It takes the same model id as the SET list, so an update
    // only rewrites the row that already has the model's current id.
    statement.bindLong(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProductPhoto model) {
    // Binds only the primary key, which fills the single ? in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, so a plain INSERT of a second photo with an existing id fails.
    // product_id references the id column of Product's table with ON DELETE CASCADE, so deleting a
    // product row also deletes its photos when SQLite foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `product_photo`(`id` INTEGER, `product_id` INTEGER, `manufacturer_id` TEXT, `room_id` TEXT, `type` TEXT, `url` TEXT, `is_red` INTEGER, `is_mid` INTEGER, `sort_order` TEXT, `has_watermark` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProductPhoto model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setManufacturerId(cursor.getStringOrDefault("manufacturer_id"));
    model.setRoomId(cursor.getStringOrDefault("room_id"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setUrl(cursor.getStringOrDefault("url"));
    // A missing column (index -1) and a NULL value both leave isRed false.
    int index_isRed = cursor.getColumnIndex("is_red");
    if(index_isRed != -1 && !cursor.isNull(index_isRed)) {
      model.setRed(cursor.getBoolean(index_isRed));
    } else {
      model.setRed(false);
    }
    // For a missing or NULL is_mid, the converter is still called, with null, rather than setting
    // null directly. Otherwise the stored integer goes through getModelValue to become a Boolean.
    int index_isMid = cursor.getColumnIndex("is_mid");
    if(index_isMid != -1 && !cursor.isNull(index_isMid)) {
      model.setIsMid(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isMid)));
    } else {
      model.setIsMid(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setSortOrder(cursor.getStringOrDefault("sort_order"));
    model.setHasWatermark(cursor.getStringOrDefault("has_watermark"));
  }

  @Override
  public final boolean exists(ProductPhoto model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary-key clause, so whether a row exists depends on id
    // alone, not on the other columns.
    return SQLite.selectCountOf()
    .from(ProductPhoto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProductPhoto model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id forms the key, so exists, update and delete treat two models with the same id but
    // different fields as the same row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `product_photo`(`id`,`product_id`,`manufacturer_id`,`room_id`,`type`,`url`,`is_red`,`is_mid`,`sort_order`,`has_watermark`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `product_photo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`product_photo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `product_photo` SET `id`=?,`product_id`=?,`manufacturer_id`=?,`room_id`=?,`type`=?,`url`=?,`is_red`=?,`is_mid`=?,`sort_order`=?,`has_watermark`=? WHERE `id`=?";
  }
}
