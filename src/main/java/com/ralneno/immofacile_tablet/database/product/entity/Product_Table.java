/*
 * Maps Product objects to rows of the `product` SQLite table for the DBFlow library. Static
 * Property fields name each column for query building. The bind methods copy model fields into
 * ContentValues or numbered statement slots, in the same column order as the SQL strings, and
 * loadFromCursor copies a row back into a model. Both DateTime columns pass through one
 * DateTimeConverter that the constructor takes from the database holder; the static date
 * properties reach it through FlowManager. Save, insert, update and delete act on the product row
 * first and then repeat the same operation on each child list the model returns, and save, insert
 * and update also apply it to the local info.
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

/**
 * This is generated code. Please do not modify.
 */
public final class Product_Table extends ModelAdapter<Product> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(Product.class, "id");

  /**
   * Each static Property names one column of `product` for DBFlow query builders and conditions;
   * these fields belong to the class, not to any adapter instance.
   */
  public static final Property<Long> parent_product_id = new Property<Long>(Product.class, "parent_product_id");

  /**
   * The converter getter runs when the property needs it, looks up the adapter registered for the
   * given model class and casts it to Product_Table. It therefore returns the converter built in
   * the constructor, and the cast throws ClassCastException if that class maps to any other
   * adapter.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_sync = new TypeConvertedProperty<Long, DateTime>(Product.class,
      "last_sync", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Product_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
        }
      });

  /**
   * Works like last_sync; both date properties share the single converter held by the registered
   * Product_Table instance.
   */
  public static final TypeConvertedProperty<Long, DateTime> created_at = new TypeConvertedProperty<Long, DateTime>(Product.class,
      "created_at", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Product_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
        }
      });

  /**
   * Text column; loadFromCursor falls back to the cursor default when it is missing or NULL.
   */
  public static final Property<String> reference = new Property<String>(Product.class, "reference");

  public static final Property<Long> admin_id = new Property<Long>(Product.class, "admin_id");

  public static final Property<Long> manufacturer_id = new Property<Long>(Product.class, "manufacturer_id");

  public static final Property<Long> customer_id = new Property<Long>(Product.class, "customer_id");

  public static final Property<String> cover = new Property<String>(Product.class, "cover");

  /**
   * Float property; the value is written with bindDouble and stored in a REAL column, and the same
   * holds for net_price.
   */
  public static final Property<Float> price = new Property<Float>(Product.class, "price");

  public static final Property<Float> net_price = new Property<Float>(Product.class, "net_price");

  /**
   * The order here (id, parent_product_id, last_sync, created_at, reference, admin_id,
   * manufacturer_id, customer_id, cover, price, net_price) matches the creation, insert and update
   * SQL and the bind slot numbers 1 to 11. getAllColumnProperties returns this same array object
   * rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,parent_product_id,last_sync,created_at,reference,admin_id,manufacturer_id,customer_id,cover,price,net_price};

  /**
   * Converts between DateTime and the stored value for last_sync and created_at. It is set once in
   * the constructor and used by the three bind methods, by loadFromCursor and, through the
   * registered adapter, by the two static date properties.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * The holder must already know a converter for DateTime. The cast assumes it is a
   * DateTimeConverter and throws ClassCastException otherwise.
   */
  public Product_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<Product> getModelClass() {
    return Product.class;
  }

  @Override
  public final Product newInstance() {
    return new Product();
  }

  /**
   * Resolves a column name to its static property. It works whether or not the caller adds
   * backticks, because the name is normalised first.
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as is, so
    // "price" and "`price`" both reach the "`price`" case.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`parent_product_id`": {
        return parent_product_id;
      }
      case "`last_sync`": {
        return last_sync;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`reference`": {
        return reference;
      }
      case "`admin_id`": {
        return admin_id;
      }
      case "`manufacturer_id`": {
        return manufacturer_id;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`cover`": {
        return cover;
      }
      case "`price`": {
        return price;
      }
      case "`net_price`": {
        return net_price;
      }
      // Any name not in the table, such as a column of another table or a misspelling, ends here
      // and throws IllegalArgumentException; nothing returns null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues for an insert through a content-values path. The keys are the
   * backtick-quoted column names, and the two dates are converted only when present.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Product model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`parent_product_id`", model.getProductParentId());
    // A null DateTime is stored as SQL NULL without calling the converter; a set one becomes the
    // converter's database value. created_at on the next line follows the same rule.
    contentValues.put("`last_sync`", model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    contentValues.put("`created_at`", model.getCreated_at() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreated_at()) : null);
    contentValues.put("`reference`", model.getReference());
    contentValues.put("`admin_id`", model.getAdminId());
    contentValues.put("`manufacturer_id`", model.getManufacturerId());
    contentValues.put("`customer_id`", model.getCustomerId());
    contentValues.put("`cover`", model.getCover());
    contentValues.put("`price`", model.getPrice());
    contentValues.put("`net_price`", model.getNetPrice());
  }

  /**
   * Binds the eleven insert parameters in column order. The start offset shifts every slot, so
   * with start 0 id goes to slot 1 and net_price to slot 11, which matches the eleven placeholders
   * in getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Product model, int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductParentId());
    // A null lastSync binds as NULL. Because the creation query declares `last_sync` NOT NULL,
    // SQLite rejects the insert unless the model has a lastSync set.
    statement.bindNumberOrNull(3 + start, model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    statement.bindNumberOrNull(4 + start, model.getCreated_at() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreated_at()) : null);
    statement.bindStringOrNull(5 + start, model.getReference());
    statement.bindLong(6 + start, model.getAdminId());
    statement.bindLong(7 + start, model.getManufacturerId());
    statement.bindLong(8 + start, model.getCustomerId());
    statement.bindStringOrNull(9 + start, model.getCover());
    // The float price widens to double for binding; net_price on the next line is handled the same
    // way.
    statement.bindDouble(10 + start, model.getPrice());
    statement.bindDouble(11 + start, model.getNetPrice());
  }

  /**
   * Slots 1 to 11 fill the SET list in column order, and slot 12 fills the WHERE `id`=? of
   * getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Product model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductParentId());
    statement.bindNumberOrNull(3, model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    statement.bindNumberOrNull(4, model.getCreated_at() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreated_at()) : null);
    statement.bindStringOrNull(5, model.getReference());
    statement.bindLong(6, model.getAdminId());
    statement.bindLong(7, model.getManufacturerId());
    statement.bindLong(8, model.getCustomerId());
    statement.bindStringOrNull(9, model.getCover());
    statement.bindDouble(10, model.getPrice());
    statement.bindDouble(11, model.getNetPrice());
    // The WHERE slot uses the model's current id, so the row updated is the one keyed by that id,
    // and slot 1 writes the same id back.
    statement.bindLong(12, model.getId());
  }

  /**
   * Binds the one placeholder of getDeleteStatementQuery, so rows are deleted by id alone.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Product model) {
    statement.bindLong(1, model.getId());
  }

  /**
   * Copies one cursor row into the model by column name, so the cursor's column order does not
   * matter. The OrDefault getters fall back to a default when a column is missing from the cursor
   * or holds NULL.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Product model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductParentId(cursor.getLongOrDefault("parent_product_id"));
    // getColumnIndex gives -1 when the cursor lacks the column. In that case, or when the value is
    // NULL, the converter receives null and decides what the model's date becomes; otherwise the
    // stored value is read as a long.
    int index_last_sync = cursor.getColumnIndex("last_sync");
    if(index_last_sync != -1 && !cursor.isNull(index_last_sync)) {
      model.setLastSync(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_sync)));
    } else {
      model.setLastSync(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    // Same missing-or-NULL handling as last_sync, applied to created_at.
    int index_created_at = cursor.getColumnIndex("created_at");
    if(index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.setCreated_at(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_created_at)));
    } else {
      model.setCreated_at(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setReference(cursor.getStringOrDefault("reference"));
    model.setAdminId(cursor.getLongOrDefault("admin_id"));
    model.setManufacturerId(cursor.getLongOrDefault("manufacturer_id"));
    model.setCustomerId(cursor.getLongOrDefault("customer_id"));
    model.setCover(cursor.getStringOrDefault("cover"));
    model.setPrice(cursor.getFloatOrDefault("price"));
    model.setNetPrice(cursor.getFloatOrDefault("net_price"));
    // Loads the local product info relationship
    model.getLocalInfo();
  }

  /**
   * Runs a count query filtered by the primary clause to decide whether a row with the model's id
   * is already stored.
   */
  @Override
  public final boolean exists(Product model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Product.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The primary key is only `id`, so this clause is id = model id. It is used by exists and by the
   * library wherever it needs to target the model's own row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Product model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * `id` is the only primary key column, and `last_sync` is the only column declared NOT NULL. IF
   * NOT EXISTS leaves an existing table and its columns unchanged.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `product`(`id` INTEGER, `parent_product_id` INTEGER, `last_sync` TEXT NOT NULL, `created_at` TEXT, `reference` TEXT, `admin_id` INTEGER, `manufacturer_id` INTEGER, `customer_id` INTEGER, `cover` TEXT, `price` REAL, `net_price` REAL, PRIMARY KEY(`id`))";
  }

  /**
   * Returned already backtick-quoted, in the same form as the table name inside the SQL strings.
   */
  @Override
  public final String getTableName() {
    return "`product`";
  }

  /**
   * Twelve placeholders: eleven in SET, in the order of ALL_COLUMN_PROPERTIES, and one for the id
   * in WHERE. A column change here must be matched in bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `product` SET `id`=?,`parent_product_id`=?,`last_sync`=?,`created_at`=?,`reference`=?,`admin_id`=?,`manufacturer_id`=?,`customer_id`=?,`cover`=?,`price`=?,`net_price`=? WHERE `id`=?";
  }

  /**
   * Eleven placeholders in the order bound by bindToInsertStatement; changing either one alone
   * shifts every later value into the wrong column.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `product`(`id`,`parent_product_id`,`last_sync`,`created_at`,`reference`,`admin_id`,`manufacturer_id`,`customer_id`,`cover`,`price`,`net_price`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * One placeholder, filled by bindToDeleteStatement with the model's id.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `product` WHERE `id`=?";
  }

  /**
   * Deletes the product row first, then every child in nine lists through each child's own delete,
   * in this order: text criteria, descriptions, photos, number criteria, flag criteria, full-text
   * criteria, theme criteria, categories and room descriptions. The children are deleted even when
   * the product delete returns false.
   */
  @Override
  public final boolean delete(Product model) {
    boolean deleted = super.delete(model);
    // A null list is skipped, and each getter is called twice: once for this check and once for
    // the loop.
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.delete();
      }
    }
    // Each list field is set to null after its children are handled, even when it was already
    // null, so the model stops holding the deleted children. The direct field write needs the
    // field to be visible from this package.
    model.textCriterias = null;
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.delete();
      }
    }
    model.productDescriptions = null;
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.delete();
      }
    }
    model.productPhotos = null;
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.delete();
      }
    }
    model.numberCriterias = null;
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.delete();
      }
    }
    model.flagCriterias = null;
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.delete();
      }
    }
    model.fulltextCriterias = null;
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.delete();
      }
    }
    model.themeCriterias = null;
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.delete();
      }
    }
    model.categories = null;
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.delete();
      }
    }
    model.roomDescriptions = null;
    // The result reflects only the product row; the results of the child deletes are ignored.
    return deleted;
  }

  /**
   * Same cascade as delete(model), but every child delete runs on the given wrapper, so all of
   * them use the caller's database. If a child delete throws, the product row is already gone
   * unless the caller wraps the call in a transaction.
   */
  @Override
  public final boolean delete(Product model, DatabaseWrapper wrapper) {
    boolean deleted = super.delete(model, wrapper);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.delete(wrapper);
      }
    }
    model.textCriterias = null;
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.delete(wrapper);
      }
    }
    model.productDescriptions = null;
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.delete(wrapper);
      }
    }
    model.productPhotos = null;
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.delete(wrapper);
      }
    }
    model.numberCriterias = null;
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.delete(wrapper);
      }
    }
    model.flagCriterias = null;
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.delete(wrapper);
      }
    }
    model.fulltextCriterias = null;
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.delete(wrapper);
      }
    }
    model.themeCriterias = null;
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.delete(wrapper);
      }
    }
    model.categories = null;
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.delete(wrapper);
      }
    }
    model.roomDescriptions = null;
    return deleted;
  }

  /**
   * Saves the product row, then saves each child in the same nine-list order as delete, then the
   * local info. Null lists are skipped, and a child failure does not undo the product save.
   */
  @Override
  public final boolean save(Product model) {
    boolean saved = super.save(model);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.save();
      }
    }
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.save();
      }
    }
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.save();
      }
    }
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.save();
      }
    }
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.save();
      }
    }
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.save();
      }
    }
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.save();
      }
    }
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.save();
      }
    }
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.save();
      }
    }
    // The whole local info collection goes to LocalProductInfo's adapter in one saveAll call
    // instead of item by item.
    if (model.getLocalInfo() != null) {
      FlowManager.getModelAdapter(LocalProductInfo.class).saveAll(model.getLocalInfo());
    }
    // Only the product's own save result is returned; child results are discarded.
    return saved;
  }

  /**
   * Inserts the product row and cascades insert to the children and local info in the same order
   * as save. The returned row id is the product's, and the children's row ids are discarded.
   */
  @Override
  public final long insert(Product model) {
    long rowId = super.insert(model);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.insert();
      }
    }
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.insert();
      }
    }
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.insert();
      }
    }
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.insert();
      }
    }
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.insert();
      }
    }
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.insert();
      }
    }
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.insert();
      }
    }
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.insert();
      }
    }
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.insert();
      }
    }
    // Local info is inserted in one batch through its adapter, after all child lists.
    if (model.getLocalInfo() != null) {
      FlowManager.getModelAdapter(LocalProductInfo.class).insertAll(model.getLocalInfo());
    }
    return rowId;
  }

  /**
   * Updates the product row by id, then calls update on each child and on the local info; null
   * lists are skipped.
   */
  @Override
  public final boolean update(Product model) {
    boolean updated = super.update(model);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.update();
      }
    }
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.update();
      }
    }
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.update();
      }
    }
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.update();
      }
    }
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.update();
      }
    }
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.update();
      }
    }
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.update();
      }
    }
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.update();
      }
    }
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.update();
      }
    }
    // updateAll hands the whole local info collection to its adapter at once.
    if (model.getLocalInfo() != null) {
      FlowManager.getModelAdapter(LocalProductInfo.class).updateAll(model.getLocalInfo());
    }
    // The result is the product row's update result only, so true does not mean every child update
    // succeeded.
    return updated;
  }

  /**
   * Same cascade as save(model), but the product, every child and the local info all use the given
   * wrapper.
   */
  @Override
  public final boolean save(Product model, DatabaseWrapper wrapper) {
    boolean saved = super.save(model, wrapper);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.save(wrapper);
      }
    }
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.save(wrapper);
      }
    }
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.save(wrapper);
      }
    }
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.save(wrapper);
      }
    }
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.save(wrapper);
      }
    }
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.save(wrapper);
      }
    }
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.save(wrapper);
      }
    }
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.save(wrapper);
      }
    }
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.save(wrapper);
      }
    }
    if (model.getLocalInfo() != null) {
      // The wrapper is passed to saveAll so the local info is written through the same database as
      // the product.
      FlowManager.getModelAdapter(LocalProductInfo.class).saveAll(model.getLocalInfo(),wrapper);
    }
    return saved;
  }

  /**
   * Same cascade as insert(model), with the given wrapper passed to every child insert and to
   * insertAll. The returned value is the product's row id.
   */
  @Override
  public final long insert(Product model, DatabaseWrapper wrapper) {
    long rowId = super.insert(model, wrapper);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.insert(wrapper);
      }
    }
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.insert(wrapper);
      }
    }
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.insert(wrapper);
      }
    }
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.insert(wrapper);
      }
    }
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.insert(wrapper);
      }
    }
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.insert(wrapper);
      }
    }
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.insert(wrapper);
      }
    }
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.insert(wrapper);
      }
    }
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.insert(wrapper);
      }
    }
    if (model.getLocalInfo() != null) {
      FlowManager.getModelAdapter(LocalProductInfo.class).insertAll(model.getLocalInfo(),wrapper);
    }
    return rowId;
  }

  /**
   * Same cascade as update(model), with every child update and updateAll running on the given
   * wrapper. Only the product's update result is returned.
   */
  @Override
  public final boolean update(Product model, DatabaseWrapper wrapper) {
    boolean updated = super.update(model, wrapper);
    if (model.getTextCriterias() != null) {
      for (TextCriteria textCriterias : model.getTextCriterias()) {
        textCriterias.update(wrapper);
      }
    }
    if (model.getProductDescriptions() != null) {
      for (ProductDescription productDescriptions : model.getProductDescriptions()) {
        productDescriptions.update(wrapper);
      }
    }
    if (model.getProductPhotos() != null) {
      for (ProductPhoto productPhotos : model.getProductPhotos()) {
        productPhotos.update(wrapper);
      }
    }
    if (model.getNumberCriterias() != null) {
      for (NumberCriteria numberCriterias : model.getNumberCriterias()) {
        numberCriterias.update(wrapper);
      }
    }
    if (model.getFlagCriterias() != null) {
      for (FlagCriteria flagCriterias : model.getFlagCriterias()) {
        flagCriterias.update(wrapper);
      }
    }
    if (model.getFulltextCriterias() != null) {
      for (FullTextCriteria fulltextCriterias : model.getFulltextCriterias()) {
        fulltextCriterias.update(wrapper);
      }
    }
    if (model.getThemeCriterias() != null) {
      for (ThemeCriteria themeCriterias : model.getThemeCriterias()) {
        themeCriterias.update(wrapper);
      }
    }
    if (model.getCategories() != null) {
      for (ProductCategory categories : model.getCategories()) {
        categories.update(wrapper);
      }
    }
    if (model.getRoomDescriptions() != null) {
      for (RoomDescription roomDescriptions : model.getRoomDescriptions()) {
        roomDescriptions.update(wrapper);
      }
    }
    if (model.getLocalInfo() != null) {
      FlowManager.getModelAdapter(LocalProductInfo.class).updateAll(model.getLocalInfo(),wrapper);
    }
    return updated;
  }
}
