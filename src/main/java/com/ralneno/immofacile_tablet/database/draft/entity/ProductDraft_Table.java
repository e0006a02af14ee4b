/*
 * Maps ProductDraft to the draft_product table for DBFlow. It provides typed column properties for
 * building queries, SQL strings for create, insert, update and delete, and code that binds model
 * fields to statement placeholders and reads them back from cursors. Bien and DateTime fields pass
 * through converters taken from the database holder in the constructor, and DraftType is stored as
 * its enum name. Insert statements leave out id so that SQLite assigns it, and updateAutoIncrement
 * copies the new id back into the model. Each bind method must keep its placeholder order in step
 * with the matching query string.
 */
package com.ralneno.immofacile_tablet.database.draft.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.BienConverter;
import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.model.Bien;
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

/**
 * This is generated code. Please do not modify
 */
public final class ProductDraft_Table extends ModelAdapter<ProductDraft> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(ProductDraft.class, "id");

  /**
   * The converter is found at query time by asking FlowManager for this model's adapter instance
   * and reading its BienConverter field, because a static property cannot reach instance fields
   * directly.
   */
  public static final TypeConvertedProperty<String, Bien> bien = new TypeConvertedProperty<String, Bien>(ProductDraft.class,
      "bien", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((ProductDraft_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBienConverter;
        }
      });

  /**
   * Typed as DraftType but holding the String stored in the column, which is the enum name.
   */
  public static final WrapperProperty<String, DraftType> draft_type = new WrapperProperty<String, DraftType>(ProductDraft.class,
      "draft_type");

  public static final Property<String> owner = new Property<String>(ProductDraft.class, "owner");

  /**
   * Converted from DateTime to a Long, which matches the numeric binding used for this column in
   * the statements below.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_update = new TypeConvertedProperty<Long, DateTime>(ProductDraft.class,
      "last_update", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((ProductDraft_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<Long, DateTime> sent_date = new TypeConvertedProperty<Long, DateTime>(ProductDraft.class,
      "sent_date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((ProductDraft_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
        }
      });

  public static final Property<Integer> sent_with_image_error = new Property<Integer>(ProductDraft.class, "sent_with_image_error");

  public static final Property<Integer> sent_with_lot_error = new Property<Integer>(ProductDraft.class, "sent_with_lot_error");

  public static final Property<Long> remote_id = new Property<Long>(ProductDraft.class, "remote_id");

  /**
   * Order matches the column order of the table and of the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,bien,draft_type,owner,last_update,sent_date,sent_with_image_error,sent_with_lot_error,remote_id};

  private final DateTimeConverter global_typeConverterDateTimeConverter;

  private final BienConverter global_typeConverterBienConverter;

  /**
   * Looks up the converters registered for DateTime and Bien and casts them, so the holder must
   * register exactly these converter classes or the casts fail.
   */
  public ProductDraft_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
    global_typeConverterBienConverter = (BienConverter)holder.getTypeConverterForClass(Bien.class);
  }

  @Override
  public final Class<ProductDraft> getModelClass() {
    return ProductDraft.class;
  }

  @Override
  public final ProductDraft newInstance() {
    return new ProductDraft();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` reach the same case; any other name throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`bien`": {
        return bien;
      }
      case "`draft_type`": {
        return draft_type;
      }
      case "`owner`": {
        return owner;
      }
      case "`last_update`": {
        return last_update;
      }
      case "`sent_date`": {
        return sent_date;
      }
      case "`sent_with_image_error`": {
        return sent_with_image_error;
      }
      case "`sent_with_lot_error`": {
        return sent_with_lot_error;
      }
      case "`remote_id`": {
        return remote_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Called after an insert with the row id SQLite assigned; it is narrowed to int to fit the model
   * field.
   */
  @Override
  public final void updateAutoIncrement(ProductDraft model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ProductDraft model) {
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

  /**
   * Leaves out id so that AUTOINCREMENT picks it on insert; a null Bien, DraftType or date becomes
   * SQL NULL instead of being passed to a converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ProductDraft model) {
    values.put("`bien`", model.getBien() != null ? global_typeConverterBienConverter.getDBValue(model.getBien()) : null);
    values.put("`draft_type`", model.getDraftType() != null ? model.getDraftType().name() : null);
    values.put("`owner`", model.getOwner());
    values.put("`last_update`", model.getLastUpdate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastUpdate()) : null);
    values.put("`sent_date`", model.getSentDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getSentDate()) : null);
    values.put("`sent_with_image_error`", model.getSentWithImageError());
    values.put("`sent_with_lot_error`", model.getSentWithLotError());
    values.put("`remote_id`", model.getRemoteId());
  }

  /**
   * Same values as an insert plus the id, for writes that target an existing row.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ProductDraft model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Uses placeholders start+1 to start+8 in column order; start is 0 for getInsertStatementQuery
   * and 1 when id fills slot 1, as in bindToStatement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductDraft model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getBien() != null ? global_typeConverterBienConverter.getDBValue(model.getBien()) : null);
    statement.bindStringOrNull(2 + start, model.getDraftType() != null ? model.getDraftType().name() : null);
    statement.bindStringOrNull(3 + start, model.getOwner());
    statement.bindNumberOrNull(4 + start, model.getLastUpdate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastUpdate()) : null);
    statement.bindNumberOrNull(5 + start, model.getSentDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getSentDate()) : null);
    statement.bindNumberOrNull(6 + start, model.getSentWithImageError());
    statement.bindNumberOrNull(7 + start, model.getSentWithLotError());
    statement.bindNumberOrNull(8 + start, model.getRemoteId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProductDraft model) {
    // Slot 1 holds id, so the other eight columns shift by one, matching
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Nine SET values go in slots 1 to 9, then the id goes again in slot 10 for the WHERE clause of
   * getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProductDraft model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getBien() != null ? global_typeConverterBienConverter.getDBValue(model.getBien()) : null);
    statement.bindStringOrNull(3, model.getDraftType() != null ? model.getDraftType().name() : null);
    statement.bindStringOrNull(4, model.getOwner());
    statement.bindNumberOrNull(5, model.getLastUpdate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastUpdate()) : null);
    statement.bindNumberOrNull(6, model.getSentDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getSentDate()) : null);
    statement.bindNumberOrNull(7, model.getSentWithImageError());
    statement.bindNumberOrNull(8, model.getSentWithLotError());
    statement.bindNumberOrNull(9, model.getRemoteId());
    statement.bindLong(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProductDraft model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProductDraft model) {
    model.setId(cursor.getIntOrDefault("id"));
    // A column that is absent from the cursor or holds NULL is passed to the converter as null
    // rather than skipped, so every field is still assigned.
    int index_bien = cursor.getColumnIndex("bien");
    if (index_bien != -1 && !cursor.isNull(index_bien)) {
      model.setBien(global_typeConverterBienConverter.getModelValue(cursor.getString(index_bien)));
    } else {
      model.setBien(global_typeConverterBienConverter.getModelValue(null));
    }
    // An unknown stored name makes valueOf throw; the exception is caught and the type becomes
    // null instead of failing the whole load.
    int index_draft_type = cursor.getColumnIndex("draft_type");
    if (index_draft_type != -1 && !cursor.isNull(index_draft_type)) {
      try {
        model.setDraftType(DraftType.valueOf(cursor.getString(index_draft_type)));
      } catch (IllegalArgumentException ignore) {
        model.setDraftType(null);
      }
    }else {
      model.setDraftType(null);
    }
    model.setOwner(cursor.getStringOrDefault("owner"));
    int index_last_update = cursor.getColumnIndex("last_update");
    if (index_last_update != -1 && !cursor.isNull(index_last_update)) {
      model.setLastUpdate(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_update)));
    } else {
      model.setLastUpdate(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    int index_sent_date = cursor.getColumnIndex("sent_date");
    if (index_sent_date != -1 && !cursor.isNull(index_sent_date)) {
      model.setSentDate(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_sent_date)));
    } else {
      model.setSentDate(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    // These boxed fields get null when the column is missing or NULL, which keeps a value that was
    // never recorded apart from 0.
    model.setSentWithImageError(cursor.getIntOrDefault("sent_with_image_error", null));
    model.setSentWithLotError(cursor.getIntOrDefault("sent_with_lot_error", null));
    model.setRemoteId(cursor.getLongOrDefault("remote_id", null));
  }

  @Override
  public final boolean exists(ProductDraft model, DatabaseWrapper wrapper) {
    // An id of 0 or less skips the count query and counts as not existing, which is how an unsaved
    // draft is told apart from a saved one.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ProductDraft.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProductDraft model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // draft_type and owner are NOT NULL, so an insert that lacks either one fails.
    return "CREATE TABLE IF NOT EXISTS `draft_product`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bien` TEXT, `draft_type` TEXT NOT NULL, `owner` TEXT NOT NULL, `last_update` TEXT, `sent_date` TEXT, `sent_with_image_error` INTEGER, `sent_with_lot_error` INTEGER, `remote_id` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Eight placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `draft_product`(`bien`,`draft_type`,`owner`,`last_update`,`sent_date`,`sent_with_image_error`,`sent_with_lot_error`,`remote_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `draft_product`(`id`,`bien`,`draft_type`,`owner`,`last_update`,`sent_date`,`sent_with_image_error`,`sent_with_lot_error`,`remote_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders, nine column values plus the id for the WHERE clause, filled by
    // bindToUpdateStatement.
    return "UPDATE `draft_product` SET `id`=?,`bien`=?,`draft_type`=?,`owner`=?,`last_update`=?,`sent_date`=?,`sent_with_image_error`=?,`sent_with_lot_error`=?,`remote_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound to the id by bindToDeleteStatement.
    return "DELETE FROM `draft_product` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`draft_product`";
  }
}
