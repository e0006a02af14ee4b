/*
 * Maps BAL objects to rows of the `bal` SQLite table and back, as a DBFlow ModelAdapter. Static
 * Property fields name each of the 22 columns for query building. The three converters captured in
 * the constructor turn DateTime, Date and Boolean values into the numbers that are bound and read
 * back. Writes go through bind methods whose parameter positions must line up with the matching
 * SQL string near the end, and reads go through loadFromCursor. The address is stored only as its
 * id, and pictures are cascaded by hand: each save, insert, update or delete acts on the BAL row
 * first and then on every picture in the list.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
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

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Static fields describe columns and instance fields hold the converters, so any column descriptor
 * that needs a converter has to reach an adapter instance to get one.
 */
public final class BAL_Table extends ModelAdapter<BAL> {
  /**
   * Column descriptors used to build queries such as id.eq(5); each name must match a column in
   * getCreationQuery and a case in getProperty.
   */
  public static final Property<Integer> id = new Property<Integer>(BAL.class, "id");

  public static final Property<String> owner = new Property<String>(BAL.class, "owner");

  /**
   * The converter is not kept in the property: each lookup fetches the adapter registered for the
   * table and reads its private DateTime converter, so this works only once FlowManager has built
   * that adapter.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_modified = new TypeConvertedProperty<Long, DateTime>(BAL.class, "last_modified", true,
          new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return (TypeConverter) ((BAL_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateTimeConverter;
        }
  });

  public static final Property<Integer> address_id = new Property<Integer>(BAL.class, "address_id");

  public static final Property<Integer> remote_id = new Property<Integer>(BAL.class, "remote_id");

  public static final Property<String> last_name = new Property<String>(BAL.class, "last_name");

  public static final Property<String> first_name = new Property<String>(BAL.class, "first_name");

  public static final Property<String> phone = new Property<String>(BAL.class, "phone");

  public static final Property<String> email = new Property<String>(BAL.class, "email");

  public static final Property<String> comment = new Property<String>(BAL.class, "comment");

  public static final Property<String> contact_type = new Property<String>(BAL.class, "contact_type");

  /**
   * date_relance goes through the Date converter, while last_modified uses the DateTime one, so
   * the two date columns are converted by different objects.
   */
  public static final TypeConvertedProperty<Long, Date> date_relance = new TypeConvertedProperty<Long, Date>(BAL.class, "date_relance", true,
          new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return (TypeConverter) ((BAL_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
        }
  });

  public static final Property<Float> price = new Property<Float>(BAL.class, "price");

  public static final Property<String> surface = new Property<String>(BAL.class, "surface");

  public static final Property<Integer> room_count = new Property<Integer>(BAL.class, "room_count");

  public static final Property<String> product_type = new Property<String>(BAL.class, "product_type");

  public static final Property<Integer> bedroom_count = new Property<Integer>(BAL.class, "bedroom_count");

  public static final Property<String> etage = new Property<String>(BAL.class, "etage");

  public static final Property<String> porte = new Property<String>(BAL.class, "porte");

  public static final Property<String> status = new Property<String>(BAL.class, "status");

  /**
   * project and informateur both use the single Boolean converter, and their Boolean values are
   * stored in columns declared INTEGER.
   */
  public static final TypeConvertedProperty<Integer, Boolean> project = new TypeConvertedProperty<Integer, Boolean>(BAL.class, "project", true,
          new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return (TypeConverter) ((BAL_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterBooleanConverter;
        }
  });

  public static final TypeConvertedProperty<Integer, Boolean> informateur = new TypeConvertedProperty<Integer, Boolean>(BAL.class, "informateur", true,
          new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return (TypeConverter) ((BAL_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterBooleanConverter;
        }
  });

  /**
   * Holds the columns in table order, from id first to informateur last, 22 entries in all.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, owner, last_modified, address_id, remote_id, last_name, first_name, phone, email, comment, contact_type, date_relance, price, surface, room_count, product_type, bedroom_count, etage, porte, status, project, informateur};

  /**
   * Set once in the constructor and read by every bind and load method, so all value conversion in
   * this adapter goes through these three objects.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * The casts require the holder to have registered exactly these converter classes for DateTime,
   * Date and Boolean; any other registered type makes construction fail with ClassCastException.
   */
  public BAL_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<BAL> getModelClass() {
    return BAL.class;
  }

  @Override
  public final BAL newInstance() {
    return new BAL();
  }

  /**
   * Resolves a column name to its Property, for example "price" to the price field.
   */
  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to its backtick-quoted form, so both price and `price` reach the same
    // case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);

    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`owner`": {
        return owner;
      }
      case "`last_modified`": {
        return last_modified;
      }
      case "`address_id`": {
        return address_id;
      }
      case "`remote_id`": {
        return remote_id;
      }
      case "`last_name`": {
        return last_name;
      }
      case "`first_name`": {
        return first_name;
      }
      case "`phone`": {
        return phone;
      }
      case "`email`": {
        return email;
      }
      case "`comment`": {
        return comment;
      }
      case "`contact_type`": {
        return contact_type;
      }
      case "`date_relance`": {
        return date_relance;
      }
      case "`price`": {
        return price;
      }
      case "`surface`": {
        return surface;
      }
      case "`room_count`": {
        return room_count;
      }
      case "`product_type`": {
        return product_type;
      }
      case "`bedroom_count`": {
        return bedroom_count;
      }
      case "`etage`": {
        return etage;
      }
      case "`porte`": {
        return porte;
      }
      case "`status`": {
        return status;
      }
      case "`project`": {
        return project;
      }
      case "`informateur`": {
        return informateur;
      }
      // Any name not in this table ends here with an exception rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BAL model, Number id) {
    // The row id is narrowed with intValue, so an id above Integer.MAX_VALUE would wrap; the
    // overridden insert methods write the pictures only after the base insert has set this id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(BAL model) {
    return model.getId();
  }

  /**
   * Names the column SQLite fills in itself, which is why bindToInsertValues and
   * getInsertStatementQuery leave id out.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BAL model) {
    // id is left out so SQLite assigns it. A converted value goes through its converter only when
    // it is non-null; a null model value becomes SQL NULL.
    values.put("`owner`", model.getOwner());
    values.put("`last_modified`", model.getLastModified() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastModified()) : null);
    // Only the address's id is stored and the Address object itself is not written here; a null
    // address puts NULL into address_id.
    if (model.address != null) {
      values.put("`address_id`", model.address.getId());
    } else {
      values.putNull("`address_id`");
    }

    values.put("`remote_id`", model.getRemoteId());
    values.put("`last_name`", model.getLastName());
    values.put("`first_name`", model.getFirstName());
    values.put("`phone`", model.getPhone());
    values.put("`email`", model.getEmail());
    values.put("`comment`", model.getCommentaires());
    values.put("`contact_type`", model.getTypeContact());
    values.put("`date_relance`", model.getDateRelance() != null ? global_typeConverterDateConverter.getDBValue(model.getDateRelance()) : null);
    values.put("`price`", model.getPrix());
    values.put("`surface`", model.getSurface());
    values.put("`room_count`", model.getNbPiece());
    values.put("`product_type`", model.getTypeBien());
    values.put("`bedroom_count`", model.getNbChambre());
    values.put("`etage`", model.getEtage());
    values.put("`porte`", model.getPorte());
    values.put("`status`", model.getStatut());
    values.put("`project`", model.isProjet() != null ? global_typeConverterBooleanConverter.getDBValue(model.isProjet()) : null);
    values.put("`informateur`", model.isInformateur() != null ? global_typeConverterBooleanConverter.getDBValue(model.isInformateur()) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BAL model) {
    // Used where the full row including its key is needed: id goes in first, and the other 21
    // columns come from bindToInsertValues.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, BAL model,
      int start) {
    // Positions are offset by start. With start 0 they fill the 21 placeholders of
    // getInsertStatementQuery; with start 1, from bindToStatement, owner lands at 2, after id at
    // 1, matching getCompiledStatementQuery. Reordering any line breaks both queries.
    sqLiteStatement.bindStringOrNull(1 + start, model.getOwner());
    sqLiteStatement.bindNumberOrNull(2 + start, model.getLastModified() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastModified()) : null);
    // A null address binds NULL at the address_id position, so later positions keep their places.
    if (model.address != null) {
      sqLiteStatement.bindLong(3 + start, model.address.getId());
    } else {
      sqLiteStatement.bindNull(3 + start);
    }

    sqLiteStatement.bindNumberOrNull(4 + start, model.getRemoteId());
    sqLiteStatement.bindStringOrNull(5 + start, model.getLastName());
    sqLiteStatement.bindStringOrNull(6 + start, model.getFirstName());
    sqLiteStatement.bindStringOrNull(7 + start, model.getPhone());
    sqLiteStatement.bindStringOrNull(8 + start, model.getEmail());
    sqLiteStatement.bindStringOrNull(9 + start, model.getCommentaires());
    sqLiteStatement.bindStringOrNull(10 + start, model.getTypeContact());
    sqLiteStatement.bindNumberOrNull(11 + start, model.getDateRelance() != null ? global_typeConverterDateConverter.getDBValue(model.getDateRelance()) : null);
    sqLiteStatement.bindFloatOrNull(12 + start, model.getPrix());
    sqLiteStatement.bindStringOrNull(13 + start, model.getSurface());
    sqLiteStatement.bindNumberOrNull(14 + start, model.getNbPiece());
    sqLiteStatement.bindStringOrNull(15 + start, model.getTypeBien());
    sqLiteStatement.bindNumberOrNull(16 + start, model.getNbChambre());
    sqLiteStatement.bindStringOrNull(17 + start, model.getEtage());
    sqLiteStatement.bindStringOrNull(18 + start, model.getPorte());
    sqLiteStatement.bindStringOrNull(19 + start, model.getStatut());
    sqLiteStatement.bindNumberOrNull(20 + start, model.isProjet() != null ? global_typeConverterBooleanConverter.getDBValue(model.isProjet()) : null);
    sqLiteStatement.bindNumberOrNull(21 + start, model.isInformateur() != null ? global_typeConverterBooleanConverter.getDBValue(model.isInformateur()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, BAL model) {
    // Position 1 takes id, so the remaining columns are bound from offset 1, filling 22
    // placeholders in all.
    sqLiteStatement.bindLong(1, model.getId());
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, BAL model) {
    // Binds the 22 SET values at positions 1 to 22 in the column order of getUpdateStatementQuery,
    // then binds id again at 23 for the WHERE clause.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getOwner());
    sqLiteStatement.bindNumberOrNull(3, model.getLastModified() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastModified()) : null);
    if (model.address != null) {
      sqLiteStatement.bindLong(4, model.address.getId());
    } else {
      sqLiteStatement.bindNull(4);
    }

    sqLiteStatement.bindNumberOrNull(5, model.getRemoteId());
    sqLiteStatement.bindStringOrNull(6, model.getLastName());
    sqLiteStatement.bindStringOrNull(7, model.getFirstName());
    sqLiteStatement.bindStringOrNull(8, model.getPhone());
    sqLiteStatement.bindStringOrNull(9, model.getEmail());
    sqLiteStatement.bindStringOrNull(10, model.getCommentaires());
    sqLiteStatement.bindStringOrNull(11, model.getTypeContact());
    sqLiteStatement.bindNumberOrNull(12, model.getDateRelance() != null ? global_typeConverterDateConverter.getDBValue(model.getDateRelance()) : null);
    sqLiteStatement.bindFloatOrNull(13, model.getPrix());
    sqLiteStatement.bindStringOrNull(14, model.getSurface());
    sqLiteStatement.bindNumberOrNull(15, model.getNbPiece());
    sqLiteStatement.bindStringOrNull(16, model.getTypeBien());
    sqLiteStatement.bindNumberOrNull(17, model.getNbChambre());
    sqLiteStatement.bindStringOrNull(18, model.getEtage());
    sqLiteStatement.bindStringOrNull(19, model.getPorte());
    sqLiteStatement.bindStringOrNull(20, model.getStatut());
    sqLiteStatement.bindNumberOrNull(21, model.isProjet() != null ? global_typeConverterBooleanConverter.getDBValue(model.isProjet()) : null);
    sqLiteStatement.bindNumberOrNull(22, model.isInformateur() != null ? global_typeConverterBooleanConverter.getDBValue(model.isInformateur()) : null);
    // Binds the WHERE `id`=? placeholder; an unbound parameter counts as NULL in SQLite, so left
    // out, the update would match no row.
    sqLiteStatement.bindLong(23, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, BAL model) {
    // The only placeholder of getDeleteStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // address_id references the Address table's id with ON DELETE CASCADE, so when SQLite enforces
    // foreign keys, deleting an address also deletes its BAL rows. IF NOT EXISTS leaves an
    // existing table as it is, so editing columns here does not change a table already on disk.
    return "CREATE TABLE IF NOT EXISTS `bal`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `last_modified` TEXT, `address_id` INTEGER, `remote_id` INTEGER, `last_name` TEXT, `first_name` TEXT, `phone` TEXT, `email` TEXT, `comment` TEXT, `contact_type` TEXT, `date_relance` TEXT, `price` REAL, `surface` TEXT, `room_count` INTEGER, `product_type` TEXT, `bedroom_count` INTEGER, `etage` TEXT, `porte` TEXT, `status` TEXT, `project` INTEGER, `informateur` INTEGER, FOREIGN KEY(`address_id`) REFERENCES " + FlowManager.getTableName(Address.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BAL model) {
    // Plain columns use the OrDefault getters, which look the column up by name and fall back to a
    // default when it is absent from the cursor or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    // getColumnIndex gives -1 when the query did not select this column, so a partial projection
    // falls to the else branch instead of reading a bad index.
    int index_last_modified = cursor.getColumnIndex("last_modified");
    if(index_last_modified != -1 && !cursor.isNull(index_last_modified)) {
      // Short-circuit null check with isNull(...) as getLong may crash otherwise...
      model.setLastModified(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_modified)));
    } else {
      // The null branch still passes through the converter, so whatever it returns for null
      // becomes the model's value.
      model.setLastModified(global_typeConverterDateTimeConverter.getModelValue((Long) null));
    }
    int index_address_id = cursor.getColumnIndex("address_id");
    // Same guard as above: a missing or NULL address_id leaves the model with no address.
    if(index_address_id != -1 && !cursor.isNull(index_address_id)) {
      // Short-circuit null check with isNull(...) as getInt may crash otherwise...
      model.address = new Address();
      // Only the id is filled in; the Address's other fields are not read by this method.
      model.address.setId(cursor.getInt(index_address_id));
    } else {
      // Clears any address left over when a model object is reused for another row.
      model.address = null;
    }
    // Nullable Integer fields pass null as the default, so a missing or NULL remote_id stays null
    // rather than becoming 0.
    model.setRemoteId(cursor.getIntOrDefault("remote_id", null));
    model.setLastName(cursor.getStringOrDefault("last_name"));
    model.setFirstName(cursor.getStringOrDefault("first_name"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setCommentaires(cursor.getStringOrDefault("comment"));
    model.setTypeContact(cursor.getStringOrDefault("contact_type"));
    int index_date_relance = cursor.getColumnIndex("date_relance");
    if(index_date_relance != -1 && !cursor.isNull(index_date_relance)) {
      // Short-circuit null check with isNull(...) as getLong may crash otherwise...
      model.setDateRelance(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date_relance)));
    } else {
      model.setDateRelance(global_typeConverterDateConverter.getModelValue((Long) null));
    }
    // price, room_count and bedroom_count follow the same rule: a NULL in the row gives a null
    // field.
    model.setPrix(cursor.getFloatOrDefault("price", null));
    model.setSurface(cursor.getStringOrDefault("surface"));
    model.setNbPiece(cursor.getIntOrDefault("room_count", null));
    model.setTypeBien(cursor.getStringOrDefault("product_type"));
    model.setNbChambre(cursor.getIntOrDefault("bedroom_count", null));
    model.setEtage(cursor.getStringOrDefault("etage"));
    model.setPorte(cursor.getStringOrDefault("porte"));
    model.setStatut(cursor.getStringOrDefault("status"));
    // Each flag is read as an int and turned into a Boolean by the shared converter; a NULL or
    // unselected column takes the null path.
    int index_project = cursor.getColumnIndex("project");
    if(index_project != -1 && !cursor.isNull(index_project)) {
      // Short-circuit null check with isNull(...) as getInt may crash otherwise...
      model.setProjet(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_project)));
    } else {
      model.setProjet(global_typeConverterBooleanConverter.getModelValue((Integer) null));
    }
    int index_informateur = cursor.getColumnIndex("informateur");
    if(index_informateur != -1 && !cursor.isNull(index_informateur)) {
      // Short-circuit null check with isNull(...) as getInt may crash otherwise...
      model.setInformateur(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_informateur)));
    } else {
      model.setInformateur(global_typeConverterBooleanConverter.getModelValue((Integer) null));
    }
  }

  @Override
  public final boolean exists(BAL model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as never inserted, so the && skips the count query entirely.
    // Otherwise the model exists when a row with the same id is found.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(BAL.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BAL model) {
    // The primary key is id alone, so this clause is just id = model id, the condition used by
    // exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final boolean delete(BAL model) {
    // The BAL row is deleted first and then each picture, and the result reports only the BAL
    // row's deletion, not the pictures'.
    boolean deleted  = super.delete(model);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.delete();
      }
    }
    // clean up members
    model.pictures = null;
    return deleted;
  }

  @Override
  public final boolean delete(BAL model, DatabaseWrapper wrapper) {
    // Same order as delete(BAL), but every step runs on the caller's wrapper, so the row and its
    // pictures share whatever transaction that wrapper has open.
    boolean deleted  = super.delete(model, wrapper);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.delete(wrapper);
      }
    }
    // clean up members
    model.pictures = null;
    return deleted;
  }

  @Override
  public final boolean save(BAL model) {
    // The parent is written before its pictures, so when the save inserts, updateAutoIncrement has
    // already set the model's id before any picture is saved. The return value reflects only the
    // BAL row.
    boolean saved  = super.save(model);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.save();
      }
    }
    return saved;
  }

  @Override
  public final long insert(BAL model) {
    // Returns the row id from the parent insert; each picture then goes through insert as well, in
    // list order.
    long inserted  = super.insert(model);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.insert();
      }
    }
    return inserted;
  }

  @Override
  public final boolean update(BAL model) {
    // Each listed picture is updated after the parent; this path does not create a picture row
    // that is missing from its table.
    boolean updated  = super.update(model);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.update();
      }
    }
    return updated;
  }

  @Override
  public final boolean save(BAL model, DatabaseWrapper wrapper) {
    // Wrapper variant of save: parent and pictures are written on the same wrapper, in the same
    // order.
    boolean saved  = super.save(model, wrapper);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.save(wrapper);
      }
    }
    return saved;
  }

  @Override
  public final long insert(BAL model, DatabaseWrapper wrapper) {
    // Wrapper variant of insert: the pictures are inserted on the same wrapper after the parent.
    long inserted  = super.insert(model, wrapper);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.insert(wrapper);
      }
    }
    return inserted;
  }

  @Override
  public final boolean update(BAL model, DatabaseWrapper wrapper) {
    // Wrapper variant of update: the pictures are updated on the same wrapper after the parent.
    boolean updated  = super.update(model, wrapper);
    if (model.getPictures() != null) {
      for (BALUri entry : model.getPictures()) {
        entry.update(wrapper);
      }
    }
    return updated;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted, the same form used in every query string below.
    return "`bal`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, with 22 placeholders bound by bindToStatement, for a model that already carries
    // its id.
    return "INSERT INTO `bal`(`id`,`owner`,`last_modified`,`address_id`,`remote_id`,`last_name`,`first_name`,`phone`,`email`,`comment`,`contact_type`,`date_relance`,`price`,`surface`,`room_count`,`product_type`,`bedroom_count`,`etage`,`porte`,`status`,`project`,`informateur`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 23 placeholders, the 22 SET values and the WHERE id, bound by bindToUpdateStatement in that
    // order.
    return "UPDATE `bal` SET `id`=?,`owner`=?,`last_modified`=?,`address_id`=?,`remote_id`=?,`last_name`=?,`first_name`=?,`phone`=?,`email`=?,`comment`=?,`contact_type`=?,`date_relance`=?,`price`=?,`surface`=?,`room_count`=?,`product_type`=?,`bedroom_count`=?,`etage`=?,`porte`=?,`status`=?,`project`=?,`informateur`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; its 21 placeholders are bound by bindToInsertStatement with
    // start 0.
    return "INSERT INTO `bal`(`owner`,`last_modified`,`address_id`,`remote_id`,`last_name`,`first_name`,`phone`,`email`,`comment`,`contact_type`,`date_relance`,`price`,`surface`,`room_count`,`product_type`,`bedroom_count`,`etage`,`porte`,`status`,`project`,`informateur`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, filled with the model id by bindToDeleteStatement.
    return "DELETE FROM `bal` WHERE `id`=?";
  }
}
