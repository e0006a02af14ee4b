/*
 * Maps PdfEntity objects to rows of the SQLite table pdf_entity and back, for the DBFlow ORM.
 * Static Property fields name the eleven columns for building typed queries, and the adapter
 * instance holds the type converters for Uri, Boolean and DateTime values. Writes go through the
 * insert, update and delete bind methods, whose parameter positions must follow the column order
 * in the matching SQL strings. Reads go through loadFromCursor, which fills an existing model from
 * the current cursor row by column name.
 */
package com.ralneno.immofacile_tablet.database.pdf.entity;

import android.content.ContentValues;
import android.net.Uri;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.ralneno.immofacile_tablet.database.converter.UriConverter;
import com.ralneno.immofacile_tablet.model.SignatureState;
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

/**
 * Adapter registered for PdfEntity; each instance keeps the converters it got from the database
 * holder, and the static converted properties reach those converters through the registered
 * adapter instance.
 */
public final class PdfEntity_Table extends ModelAdapter<PdfEntity> {
  public static final Property<Long> id = new Property<Long>(PdfEntity.class, "id");

  public static final Property<String> name = new Property<String>(PdfEntity.class, "name");

  /**
   * The converter is resolved each time it is needed, by looking up the adapter registered for the
   * model class and reading its Uri converter field, so a query that uses this property needs that
   * adapter to be registered with FlowManager.
   */
  public static final TypeConvertedProperty<String, Uri> url = new TypeConvertedProperty<String, Uri>(PdfEntity.class, "url", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PdfEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUriConverter;
    }
  });

  public static final TypeConvertedProperty<String, Uri> uriLocal = new TypeConvertedProperty<String, Uri>(PdfEntity.class, "uriLocal", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PdfEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUriConverter;
    }
  });

  public static final Property<Long> customerId = new Property<Long>(PdfEntity.class, "customerId");

  public static final Property<String> customerName = new Property<String>(PdfEntity.class, "customerName");

  public static final Property<String> customerEmail = new Property<String>(PdfEntity.class, "customerEmail");

  public static final TypeConvertedProperty<Integer, Boolean> acceptEmail = new TypeConvertedProperty<Integer, Boolean>(PdfEntity.class, "acceptEmail", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PdfEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
    }
  });

  /**
   * Holds the SignatureState enum; the column stores the constant's name() as text rather than
   * going through a type converter.
   */
  public static final WrapperProperty<String, SignatureState> state = new WrapperProperty<String, SignatureState>(PdfEntity.class, "state");

  public static final TypeConvertedProperty<Long, DateTime> signed_at = new TypeConvertedProperty<Long, DateTime>(PdfEntity.class, "signed_at", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PdfEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> owner = new Property<String>(PdfEntity.class, "owner");

  /**
   * Order matches the column list of the insert and update SQL and the bind positions 1 to 11, so
   * any column added here must be added to both in the same position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,url,uriLocal,customerId,customerName,customerEmail,acceptEmail,state,signed_at,owner};

  private final DateTimeConverter global_typeConverterDateTimeConverter;

  private final UriConverter global_typeConverterUriConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Each converter is cast to a concrete class, so a holder that registers a different converter
   * type for DateTime, Uri or Boolean makes this constructor throw ClassCastException.
   */
  public PdfEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(org.joda.time.DateTime.class);
    global_typeConverterUriConverter = (UriConverter)holder.getTypeConverterForClass(android.net.Uri.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(java.lang.Boolean.class);
  }

  @Override
  public final Class<PdfEntity> getModelClass() {
    return PdfEntity.class;
  }

  @Override
  public final PdfEntity newInstance() {
    return new PdfEntity();
  }

  /**
   * The name is wrapped in backticks when needed before matching, so both "owner" and "`owner`"
   * resolve to the owner property; any other name, including a column of another table, throws.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`url`": {
        return url;
      }
      case "`uriLocal`": {
        return uriLocal;
      }
      case "`customerId`": {
        return customerId;
      }
      case "`customerName`": {
        return customerName;
      }
      case "`customerEmail`": {
        return customerEmail;
      }
      case "`acceptEmail`": {
        return acceptEmail;
      }
      case "`state`": {
        return state;
      }
      case "`signed_at`": {
        return signed_at;
      }
      case "`owner`": {
        return owner;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Nullable object fields are checked for null before conversion, so converters never receive
   * null here and the column gets a SQL NULL instead; state is stored by enum name, so renaming a
   * SignatureState constant makes old rows unreadable as that state.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PdfEntity model) {
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`url`", model.getUrl() != null ? global_typeConverterUriConverter.getDBValue(model.getUrl()) : null);
    values.put("`uriLocal`", model.getUriLocal() != null ? global_typeConverterUriConverter.getDBValue(model.getUriLocal()) : null);
    values.put("`customerId`", model.getCustomerId());
    values.put("`customerName`", model.getCustomerName());
    values.put("`customerEmail`", model.getCustomerEmail());
    values.put("`acceptEmail`", model.getAcceptEmail() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptEmail()) : null);
    values.put("`state`", model.getState() != null ? model.getState().name() : null);
    values.put("`signed_at`", model.getSignedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getSignedAt()) : null);
    values.put("`owner`", model.getOwner());
  }

  /**
   * Positions are offset by start so the values can follow other bound parameters; with start 0,
   * id goes to parameter 1 and owner to parameter 11, matching the column order of
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, PdfEntity model,
      int start) {
    sqLiteStatement.bindLong(1 + start, model.getId());
    sqLiteStatement.bindStringOrNull(2 + start, model.getName());
    sqLiteStatement.bindStringOrNull(3 + start, model.getUrl() != null ? global_typeConverterUriConverter.getDBValue(model.getUrl()) : null);
    sqLiteStatement.bindStringOrNull(4 + start, model.getUriLocal() != null ? global_typeConverterUriConverter.getDBValue(model.getUriLocal()) : null);
    sqLiteStatement.bindLong(5 + start, model.getCustomerId());
    sqLiteStatement.bindStringOrNull(6 + start, model.getCustomerName());
    sqLiteStatement.bindStringOrNull(7 + start, model.getCustomerEmail());
    sqLiteStatement.bindNumberOrNull(8 + start, model.getAcceptEmail() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptEmail()) : null);
    sqLiteStatement.bindStringOrNull(9 + start, model.getState() != null ? model.getState().name() : null);
    sqLiteStatement.bindNumberOrNull(10 + start, model.getSignedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getSignedAt()) : null);
    sqLiteStatement.bindStringOrNull(11 + start, model.getOwner());
  }

  /**
   * Parameters 1 to 11 fill the SET list and parameter 12 fills the WHERE clause, so the id is
   * bound twice and the row is located by the model's current id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, PdfEntity model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getName());
    sqLiteStatement.bindStringOrNull(3, model.getUrl() != null ? global_typeConverterUriConverter.getDBValue(model.getUrl()) : null);
    sqLiteStatement.bindStringOrNull(4, model.getUriLocal() != null ? global_typeConverterUriConverter.getDBValue(model.getUriLocal()) : null);
    sqLiteStatement.bindLong(5, model.getCustomerId());
    sqLiteStatement.bindStringOrNull(6, model.getCustomerName());
    sqLiteStatement.bindStringOrNull(7, model.getCustomerEmail());
    sqLiteStatement.bindNumberOrNull(8, model.getAcceptEmail() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptEmail()) : null);
    sqLiteStatement.bindStringOrNull(9, model.getState() != null ? model.getState().name() : null);
    sqLiteStatement.bindNumberOrNull(10, model.getSignedAt() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getSignedAt()) : null);
    sqLiteStatement.bindStringOrNull(11, model.getOwner());
    // Binds the WHERE `id`=? placeholder, the twelfth parameter of getUpdateStatementQuery.
    sqLiteStatement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, PdfEntity model) {
    // Only the primary key is needed, for the single placeholder in getDeleteStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
  }

  /**
   * Columns are looked up by name, so a cursor from a query that selects only some columns still
   * works; a missing or NULL column sets the field to the default for plain columns or to the
   * converter's result for null on converted ones.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, PdfEntity model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    int index_url = cursor.getColumnIndex("url");
    // getColumnIndex returns -1 when the cursor has no url column, which falls to the null branch
    // instead of reading a bad index.
    if(index_url != -1 && !cursor.isNull(index_url)) {
      model.setUrl(global_typeConverterUriConverter.getModelValue(cursor.getString(index_url)));
    } else {
      model.setUrl(global_typeConverterUriConverter.getModelValue(null));
    }
    int index_uriLocal = cursor.getColumnIndex("uriLocal");
    if(index_uriLocal != -1 && !cursor.isNull(index_uriLocal)) {
      model.setUriLocal(global_typeConverterUriConverter.getModelValue(cursor.getString(index_uriLocal)));
    } else {
      model.setUriLocal(global_typeConverterUriConverter.getModelValue(null));
    }
    model.setCustomerId(cursor.getLongOrDefault("customerId"));
    model.setCustomerName(cursor.getStringOrDefault("customerName"));
    model.setCustomerEmail(cursor.getStringOrDefault("customerEmail"));
    int index_acceptEmail = cursor.getColumnIndex("acceptEmail");
    if(index_acceptEmail != -1 && !cursor.isNull(index_acceptEmail)) {
      // The integer read from the cursor is handed to the Boolean converter, the reverse of the
      // getDBValue call used when binding.
      model.setAcceptEmail(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_acceptEmail)));
    } else {
      model.setAcceptEmail(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_state = cursor.getColumnIndex("state");
    if(index_state != -1 && !cursor.isNull(index_state)) {
      // A stored name that is not a current SignatureState constant makes valueOf throw; it is
      // caught and the state becomes null, so a row holding "UNKNOWN" loads with a null state
      // rather than failing the whole load.
      try {
        model.setState(SignatureState.valueOf(cursor.getString(index_state)));
      } catch (IllegalArgumentException e) {
        model.setState(null);
      }
    } else {
      model.setState(null);
    }
    int index_signed_at = cursor.getColumnIndex("signed_at");
    if(index_signed_at != -1 && !cursor.isNull(index_signed_at)) {
      // signed_at is read as a long and turned into a DateTime by the converter, matching the
      // numeric value bound on insert and update.
      model.setSignedAt(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_signed_at)));
    } else {
      model.setSignedAt(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setOwner(cursor.getStringOrDefault("owner"));
  }

  @Override
  public final boolean exists(PdfEntity model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT on the given wrapper restricted by the id clause below, reporting
    // whether a row with this model's id is already stored.
    return SQLite.selectCountOf()
    .from(PdfEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PdfEntity model) {
    // The primary key is the id column alone, so this clause is shared by exists and is the basis
    // for locating a single row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order here is what bindToInsertStatement and bindToInsertValues follow.
    return "INSERT INTO `pdf_entity`(`id`,`name`,`url`,`uriLocal`,`customerId`,`customerName`,`customerEmail`,`acceptEmail`,`state`,`signed_at`,`owner`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // state is declared NOT NULL, so inserting or updating a model whose state is null is rejected
    // by SQLite; id is the primary key.
    return "CREATE TABLE IF NOT EXISTS `pdf_entity`(`id` INTEGER, `name` TEXT, `url` TEXT, `uriLocal` TEXT, `customerId` INTEGER, `customerName` TEXT, `customerEmail` TEXT, `acceptEmail` INTEGER, `state` TEXT NOT NULL, `signed_at` TEXT, `owner` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `pdf_entity` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoting used for column names in every statement above.
    return "`pdf_entity`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eleven SET placeholders followed by the id in the WHERE clause, matching the twelve bindings
    // in bindToUpdateStatement.
    return "UPDATE `pdf_entity` SET `id`=?,`name`=?,`url`=?,`uriLocal`=?,`customerId`=?,`customerName`=?,`customerEmail`=?,`acceptEmail`=?,`state`=?,`signed_at`=?,`owner`=? WHERE `id`=?";
  }
}
