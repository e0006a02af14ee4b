/*
 * Maps Customer objects to and from rows of the `customer` SQLite table through DBFlow's
 * ModelAdapter contract. Static properties name each column for query building, the bind methods
 * copy model getters into insert, update and delete statements by position, and loadFromCursor
 * copies a result row back through the setters. DateTime and Boolean fields pass through
 * converters taken from the database holder when the adapter is built; the static typed properties
 * reach those converters by looking up the registered adapter instance. The column order in the
 * SQL strings at the end must match ALL_COLUMN_PROPERTIES and every bind index. Save, insert,
 * update and delete act on the customer row first and then repeat the same operation on each child
 * object that the model's five child-list getters return.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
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

import org.joda.time.DateTime;

/**
  *
  * {@link ModelAdapter} for {@link Customer}.
  *
  */
public final class Customer_Table extends ModelAdapter<Customer> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(Customer.class, "id");

  /**
   * Stored as a Long column and exposed as a DateTime. A static field cannot read the instance
   * field global_typeConverterDateTimeConverter, so the getter asks FlowManager for the registered
   * adapter each time the property needs its converter. The true flag asks DBFlow to convert
   * values compared through this property into their database form before they enter a query.
   */
  public static final TypeConvertedProperty<Long, DateTime> created_at = new TypeConvertedProperty<Long, DateTime>(Customer.class, "created_at", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      // The cast holds only while the adapter registered for the table class is this
      // Customer_Table; any other adapter type would throw ClassCastException here.
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Same lazy converter lookup as created_at. The creation query declares this column NOT NULL,
   * unlike the other date columns.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_sync = new TypeConvertedProperty<Long, DateTime>(Customer.class, "last_sync", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Latitude and longitude are bound with bindDouble. When the column is missing or NULL, the
   * cursor's OrDefault read returns 0.0.
   */
  public static final Property<Double> latitude = new Property<Double>(Customer.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(Customer.class, "longitude");

  public static final Property<String> first_name = new Property<String>(Customer.class, "first_name");

  public static final Property<String> last_name = new Property<String>(Customer.class, "last_name");

  public static final Property<String> gender = new Property<String>(Customer.class, "gender");

  public static final Property<String> phone = new Property<String>(Customer.class, "phone");

  public static final Property<String> email = new Property<String>(Customer.class, "email");

  public static final Property<String> type = new Property<String>(Customer.class, "type");

  /**
   * The manufacturer and admin ids are Long columns, bound with bindLong. When the column is
   * missing or NULL, they read back as 0.
   */
  public static final Property<Long> manufacturer_id = new Property<Long>(Customer.class, "manufacturer_id");

  public static final Property<Long> admin_id = new Property<Long>(Customer.class, "admin_id");

  public static final Property<Integer> origin = new Property<Integer>(Customer.class, "origin");

  /**
   * Each numbered group column is separate, with its own getter, setter and bind position. Adding
   * another one means touching the property list, ALL_COLUMN_PROPERTIES, getProperty, every bind
   * method, loadFromCursor and all four SQL strings.
   */
  public static final Property<Integer> group_id = new Property<Integer>(Customer.class, "group_id");

  public static final Property<Integer> group_id_1 = new Property<Integer>(Customer.class, "group_id_1");

  public static final Property<Integer> group_id_2 = new Property<Integer>(Customer.class, "group_id_2");

  public static final Property<Integer> group_id_8 = new Property<Integer>(Customer.class, "group_id_8");

  public static final Property<Integer> group_id_9 = new Property<Integer>(Customer.class, "group_id_9");

  public static final Property<Integer> group_id_13 = new Property<Integer>(Customer.class, "group_id_13");

  public static final Property<Integer> group_id_15 = new Property<Integer>(Customer.class, "group_id_15");

  public static final Property<Integer> group_id_16 = new Property<Integer>(Customer.class, "group_id_16");

  public static final Property<Integer> group_id_18 = new Property<Integer>(Customer.class, "group_id_18");

  public static final Property<Integer> group_id_19 = new Property<Integer>(Customer.class, "group_id_19");

  /**
   * Same converter pattern as created_at. It is bound with bindNumberOrNull, so a null DateTime
   * becomes SQL NULL instead of reaching the converter.
   */
  public static final TypeConvertedProperty<Long, DateTime> last_remote_update = new TypeConvertedProperty<Long, DateTime>(Customer.class, "last_remote_update", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Another DateTime column that resolves its converter through the adapter at query time.
   */
  public static final TypeConvertedProperty<Long, DateTime> next_contact = new TypeConvertedProperty<Long, DateTime>(Customer.class, "next_contact", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Boolean on the model, Integer in the table, through DBFlow's BooleanConverter: true is stored
   * as 1 and false as 0, and a null Boolean is bound as SQL NULL by the bind methods.
   */
  public static final TypeConvertedProperty<Integer, Boolean> accept_newsletter = new TypeConvertedProperty<Integer, Boolean>(Customer.class, "accept_newsletter", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<String> comment = new Property<String>(Customer.class, "comment");

  public static final Property<String> model = new Property<String>(Customer.class, "model");

  /**
   * Same Boolean-to-Integer conversion as accept_newsletter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> access_web_site = new TypeConvertedProperty<Integer, Boolean>(Customer.class, "access_web_site", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Same Boolean-to-Integer conversion, backed by the shared global_typeConverterBooleanConverter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> accept_partner_newsletter = new TypeConvertedProperty<Integer, Boolean>(Customer.class, "accept_partner_newsletter", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Unlike most Integer columns here, it is bound with bindNumberOrNull and read with an explicit
   * null default. An unset earning therefore round-trips as null rather than turning into 0.
   */
  public static final Property<Integer> monthly_earning = new Property<Integer>(Customer.class, "monthly_earning");

  /**
   * Handled like monthly_earning: null is kept on write and on read.
   */
  public static final Property<Integer> outstanding_loans = new Property<Integer>(Customer.class, "outstanding_loans");

  public static final Property<String> bank = new Property<String>(Customer.class, "bank");

  public static final Property<String> fax = new Property<String>(Customer.class, "fax");

  public static final Property<String> street_address = new Property<String>(Customer.class, "street_address");

  public static final Property<String> residence = new Property<String>(Customer.class, "residence");

  /**
   * The column is spelled `pastal_code` while the model accessors are getPostalCode/setPostalCode.
   * The literal spelling appears in this property, getProperty, ContentValues keys, loadFromCursor
   * and all SQL strings, so all of them must change together.
   */
  public static final Property<String> pastal_code = new Property<String>(Customer.class, "pastal_code");

  public static final Property<String> city = new Property<String>(Customer.class, "city");

  public static final Property<String> notary_name = new Property<String>(Customer.class, "notary_name");

  /**
   * Bound with bindLong even though the property type is Integer; the value is widened to long for
   * SQLite.
   */
  public static final Property<Integer> country_id = new Property<Integer>(Customer.class, "country_id");

  public static final Property<String> maiden_name = new Property<String>(Customer.class, "maiden_name");

  /**
   * DateTime column using the same adapter-based converter lookup as the other date fields.
   */
  public static final TypeConvertedProperty<Long, DateTime> birthday = new TypeConvertedProperty<Long, DateTime>(Customer.class, "birthday", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> birthplace = new Property<String>(Customer.class, "birthplace");

  /**
   * Marital status, language, child count and contract type are plain Integer columns. A missing
   * or NULL value reads back as 0 through getIntOrDefault.
   */
  public static final Property<Integer> marital_status = new Property<Integer>(Customer.class, "marital_status");

  public static final Property<Integer> language_id = new Property<Integer>(Customer.class, "language_id");

  public static final Property<Integer> child_count = new Property<Integer>(Customer.class, "child_count");

  public static final Property<Integer> contract_type = new Property<Integer>(Customer.class, "contract_type");

  /**
   * DateTime column converted through the shared DateTimeConverter on write and read.
   */
  public static final TypeConvertedProperty<Long, DateTime> wedding_date = new TypeConvertedProperty<Long, DateTime>(Customer.class, "wedding_date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> tableClass) {
      Customer_Table adapter = (Customer_Table) FlowManager.getInstanceAdapter(tableClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> wedding_place = new Property<String>(Customer.class, "wedding_place");

  public static final Property<String> profession = new Property<String>(Customer.class, "profession");

  public static final Property<String> workplace = new Property<String>(Customer.class, "workplace");

  public static final Property<String> industry = new Property<String>(Customer.class, "industry");

  /**
   * Column name profession_type_contract maps to the model's
   * getProfessionContractType/setProfessionContractType, whose word order differs.
   */
  public static final Property<Integer> profession_type_contract = new Property<Integer>(Customer.class, "profession_type_contract");

  public static final Property<Integer> seniority = new Property<Integer>(Customer.class, "seniority");

  /**
   * Lists all 55 columns in the exact order used by getCompiledStatementQuery,
   * getUpdateStatementQuery and the bind indices. For example, id is position 1 and seniority is
   * position 55. Reordering this array without reordering the SQL and bind calls would misalign
   * columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,created_at,last_sync,latitude,longitude,first_name,last_name,gender,phone,email,type,manufacturer_id,admin_id,origin,group_id,group_id_1,group_id_2,group_id_8,group_id_9,group_id_13,group_id_15,group_id_16,group_id_18,group_id_19,last_remote_update,next_contact,accept_newsletter,comment,model,access_web_site,accept_partner_newsletter,monthly_earning,outstanding_loans,bank,fax,street_address,residence,pastal_code,city,notary_name,country_id,maiden_name,birthday,birthplace,marital_status,language_id,child_count,contract_type,wedding_date,wedding_place,profession,workplace,industry,profession_type_contract,seniority};

  /**
   * Taken from the holder once per adapter instance. It is shared by the static DateTime
   * properties (through the FlowManager lookup), the bind methods and loadFromCursor.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * Shared Boolean converter for the three Boolean columns, used the same way as the DateTime
   * converter.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * The holder keeps one converter per Java class. The casts assume the DateTime entry is this
   * project's DateTimeConverter and the Boolean entry is DBFlow's BooleanConverter; if either were
   * another type, construction would throw ClassCastException.
   */
  public Customer_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Customer> getModelClass() {
    return Customer.class;
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so callers can drop it into SQL unchanged.
    return "`customer`";
  }

  @Override
  public final Customer newInstance() {
    return new Customer();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks only when they are missing, so both "first_name" and
    // "`first_name`" reach the "`first_name`" case. Matching uses String.equals, so case must
    // match exactly.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch(quoted) {
      case "`id`": {
        return id;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`last_sync`": {
        return last_sync;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`first_name`": {
        return first_name;
      }
      case "`last_name`": {
        return last_name;
      }
      case "`gender`": {
        return gender;
      }
      case "`phone`": {
        return phone;
      }
      case "`email`": {
        return email;
      }
      case "`type`": {
        return type;
      }
      case "`manufacturer_id`": {
        return manufacturer_id;
      }
      case "`admin_id`": {
        return admin_id;
      }
      case "`origin`": {
        return origin;
      }
      case "`group_id`": {
        return group_id;
      }
      case "`group_id_1`": {
        return group_id_1;
      }
      case "`group_id_2`": {
        return group_id_2;
      }
      case "`group_id_8`": {
        return group_id_8;
      }
      case "`group_id_9`": {
        return group_id_9;
      }
      case "`group_id_13`": {
        return group_id_13;
      }
      case "`group_id_15`": {
        return group_id_15;
      }
      case "`group_id_16`": {
        return group_id_16;
      }
      case "`group_id_18`": {
        return group_id_18;
      }
      case "`group_id_19`": {
        return group_id_19;
      }
      case "`last_remote_update`": {
        return last_remote_update;
      }
      case "`next_contact`": {
        return next_contact;
      }
      case "`accept_newsletter`": {
        return accept_newsletter;
      }
      case "`comment`": {
        return comment;
      }
      case "`model`": {
        return model;
      }
      case "`access_web_site`": {
        return access_web_site;
      }
      case "`accept_partner_newsletter`": {
        return accept_partner_newsletter;
      }
      case "`monthly_earning`": {
        return monthly_earning;
      }
      case "`outstanding_loans`": {
        return outstanding_loans;
      }
      case "`bank`": {
        return bank;
      }
      case "`fax`": {
        return fax;
      }
      case "`street_address`": {
        return street_address;
      }
      case "`residence`": {
        return residence;
      }
      case "`pastal_code`": {
        return pastal_code;
      }
      case "`city`": {
        return city;
      }
      case "`notary_name`": {
        return notary_name;
      }
      case "`country_id`": {
        return country_id;
      }
      case "`maiden_name`": {
        return maiden_name;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`birthplace`": {
        return birthplace;
      }
      case "`marital_status`": {
        return marital_status;
      }
      case "`language_id`": {
        return language_id;
      }
      case "`child_count`": {
        return child_count;
      }
      case "`contract_type`": {
        return contract_type;
      }
      case "`wedding_date`": {
        return wedding_date;
      }
      case "`wedding_place`": {
        return wedding_place;
      }
      case "`profession`": {
        return profession;
      }
      case "`workplace`": {
        return workplace;
      }
      case "`industry`": {
        return industry;
      }
      case "`profession_type_contract`": {
        return profession_type_contract;
      }
      case "`seniority`": {
        return seniority;
      }
      // Any name that is not one of the 55 columns ends here, including a differently cased one
      // such as "ID" or a column of another table.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so any change a caller makes to its elements is seen
    // by every later caller.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Customer model) {
    // Keys carry backticks to match the quoted column names used elsewhere. ContentValues.put with
    // a null boxed value stores SQL NULL for that column.
    values.put("`id`", model.getId());
    // The converter is called only for a non-null DateTime; a null created_at is stored as SQL
    // NULL without touching the converter.
    values.put("`created_at`", model.getCreated_at() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreated_at()) : null);
    values.put("`last_sync`", model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
    values.put("`first_name`", model.getFirstName());
    values.put("`last_name`", model.getLastName());
    values.put("`gender`", model.getGender());
    values.put("`phone`", model.getPhone());
    values.put("`email`", model.getEmail());
    values.put("`type`", model.getType());
    values.put("`manufacturer_id`", model.getManufacturerId());
    values.put("`admin_id`", model.getAdminId());
    values.put("`origin`", model.getOrigin());
    values.put("`group_id`", model.getGroupId());
    values.put("`group_id_1`", model.getGroupId1());
    values.put("`group_id_2`", model.getGroupId2());
    values.put("`group_id_8`", model.getGroupId8());
    values.put("`group_id_9`", model.getGroupId9());
    values.put("`group_id_13`", model.getGroupId13());
    values.put("`group_id_15`", model.getGroupId15());
    values.put("`group_id_16`", model.getGroupId16());
    values.put("`group_id_18`", model.getGroupId18());
    values.put("`group_id_19`", model.getGroupId19());
    values.put("`last_remote_update`", model.getLastRemoteUpdate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastRemoteUpdate()) : null);
    values.put("`next_contact`", model.getNextContact() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getNextContact()) : null);
    // A true flag is stored as 1 through BooleanConverter; a null flag is put as null.
    values.put("`accept_newsletter`", model.getAcceptNewsLetter() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptNewsLetter()) : null);
    values.put("`comment`", model.getComment());
    values.put("`model`", model.getModel());
    values.put("`access_web_site`", model.getAccessWebSite() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAccessWebSite()) : null);
    values.put("`accept_partner_newsletter`", model.getAcceptPartnerNewsletter() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptPartnerNewsletter()) : null);
    values.put("`monthly_earning`", model.getMonthlyEarning());
    values.put("`outstanding_loans`", model.getOutstandingLoans());
    values.put("`bank`", model.getBank());
    values.put("`fax`", model.getFax());
    values.put("`street_address`", model.getStreetAddress());
    values.put("`residence`", model.getResidence());
    // The model's postal code is stored under the `pastal_code` key, matching the table's column
    // spelling.
    values.put("`pastal_code`", model.getPostalCode());
    values.put("`city`", model.getCity());
    values.put("`notary_name`", model.getNotaryName());
    values.put("`country_id`", model.getCountryId());
    values.put("`maiden_name`", model.getMaidenName());
    values.put("`birthday`", model.getBirthday() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getBirthday()) : null);
    values.put("`birthplace`", model.getBirthplace());
    values.put("`marital_status`", model.getMaritalStatus());
    values.put("`language_id`", model.getLanguageId());
    values.put("`child_count`", model.getChildCount());
    values.put("`contract_type`", model.getContractType());
    values.put("`wedding_date`", model.getWeddingDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getWeddingDate()) : null);
    values.put("`wedding_place`", model.getWeddingPlace());
    values.put("`profession`", model.getProfession());
    values.put("`workplace`", model.getWorkplace());
    values.put("`industry`", model.getIndustry());
    values.put("`profession_type_contract`", model.getProfessionContractType());
    values.put("`seniority`", model.getSeniority());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Customer model, int start) {
    // Every index is shifted by start, so the 55 values can follow other parameters. With start 0,
    // id fills placeholder 1 and seniority fills 55, in getCompiledStatementQuery's column order.
    statement.bindLong(1 + start, model.getId());
    // Converted dates go through bindNumberOrNull, so a null DateTime binds SQL NULL instead of
    // reaching the converter.
    statement.bindNumberOrNull(2 + start, model.getCreated_at() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreated_at()) : null);
    statement.bindNumberOrNull(3 + start, model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    // Coordinates bind as doubles at positions 4 and 5.
    statement.bindDouble(4 + start, model.getLatitude());
    statement.bindDouble(5 + start, model.getLongitude());
    // Text columns use bindStringOrNull, which binds SQL NULL for a null string.
    statement.bindStringOrNull(6 + start, model.getFirstName());
    statement.bindStringOrNull(7 + start, model.getLastName());
    statement.bindStringOrNull(8 + start, model.getGender());
    statement.bindStringOrNull(9 + start, model.getPhone());
    statement.bindStringOrNull(10 + start, model.getEmail());
    statement.bindStringOrNull(11 + start, model.getType());
    // Positions 12 through 24 hold the manufacturer, admin and origin ids and the ten group ids,
    // all bound as longs.
    statement.bindLong(12 + start, model.getManufacturerId());
    statement.bindLong(13 + start, model.getAdminId());
    statement.bindLong(14 + start, model.getOrigin());
    statement.bindLong(15 + start, model.getGroupId());
    statement.bindLong(16 + start, model.getGroupId1());
    statement.bindLong(17 + start, model.getGroupId2());
    statement.bindLong(18 + start, model.getGroupId8());
    statement.bindLong(19 + start, model.getGroupId9());
    statement.bindLong(20 + start, model.getGroupId13());
    statement.bindLong(21 + start, model.getGroupId15());
    statement.bindLong(22 + start, model.getGroupId16());
    statement.bindLong(23 + start, model.getGroupId18());
    statement.bindLong(24 + start, model.getGroupId19());
    statement.bindNumberOrNull(25 + start, model.getLastRemoteUpdate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastRemoteUpdate()) : null);
    statement.bindNumberOrNull(26 + start, model.getNextContact() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getNextContact()) : null);
    statement.bindNumberOrNull(27 + start, model.getAcceptNewsLetter() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptNewsLetter()) : null);
    statement.bindStringOrNull(28 + start, model.getComment());
    statement.bindStringOrNull(29 + start, model.getModel());
    statement.bindNumberOrNull(30 + start, model.getAccessWebSite() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAccessWebSite()) : null);
    statement.bindNumberOrNull(31 + start, model.getAcceptPartnerNewsletter() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptPartnerNewsletter()) : null);
    // The two money columns are the only plain Integer columns bound with bindNumberOrNull,
    // matching their null-preserving read in loadFromCursor.
    statement.bindNumberOrNull(32 + start, model.getMonthlyEarning());
    statement.bindNumberOrNull(33 + start, model.getOutstandingLoans());
    statement.bindStringOrNull(34 + start, model.getBank());
    statement.bindStringOrNull(35 + start, model.getFax());
    statement.bindStringOrNull(36 + start, model.getStreetAddress());
    statement.bindStringOrNull(37 + start, model.getResidence());
    statement.bindStringOrNull(38 + start, model.getPostalCode());
    statement.bindStringOrNull(39 + start, model.getCity());
    statement.bindStringOrNull(40 + start, model.getNotaryName());
    // country_id is bound as a long at position 41, between the notary name and the maiden name.
    statement.bindLong(41 + start, model.getCountryId());
    statement.bindStringOrNull(42 + start, model.getMaidenName());
    statement.bindNumberOrNull(43 + start, model.getBirthday() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getBirthday()) : null);
    statement.bindStringOrNull(44 + start, model.getBirthplace());
    // Positions 45 to 48 bind marital status, language, child count and contract type as longs.
    statement.bindLong(45 + start, model.getMaritalStatus());
    statement.bindLong(46 + start, model.getLanguageId());
    statement.bindLong(47 + start, model.getChildCount());
    statement.bindLong(48 + start, model.getContractType());
    statement.bindNumberOrNull(49 + start, model.getWeddingDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getWeddingDate()) : null);
    statement.bindStringOrNull(50 + start, model.getWeddingPlace());
    statement.bindStringOrNull(51 + start, model.getProfession());
    statement.bindStringOrNull(52 + start, model.getWorkplace());
    statement.bindStringOrNull(53 + start, model.getIndustry());
    // The last two positions, 54 and 55, close the column list; after them the insert statement
    // has no further placeholders.
    statement.bindLong(54 + start, model.getProfessionContractType());
    statement.bindLong(55 + start, model.getSeniority());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Customer model) {
    // Binds the same 55 values in the same order as the insert, without an offset. Placeholders 1
    // to 55 fill the SET list of getUpdateStatementQuery.
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getCreated_at() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getCreated_at()) : null);
    statement.bindNumberOrNull(3, model.getLastSync() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastSync()) : null);
    // Doubles bind at the same positions as in the insert so that both statements share one column
    // order.
    statement.bindDouble(4, model.getLatitude());
    statement.bindDouble(5, model.getLongitude());
    statement.bindStringOrNull(6, model.getFirstName());
    statement.bindStringOrNull(7, model.getLastName());
    statement.bindStringOrNull(8, model.getGender());
    statement.bindStringOrNull(9, model.getPhone());
    statement.bindStringOrNull(10, model.getEmail());
    statement.bindStringOrNull(11, model.getType());
    statement.bindLong(12, model.getManufacturerId());
    statement.bindLong(13, model.getAdminId());
    statement.bindLong(14, model.getOrigin());
    statement.bindLong(15, model.getGroupId());
    statement.bindLong(16, model.getGroupId1());
    statement.bindLong(17, model.getGroupId2());
    statement.bindLong(18, model.getGroupId8());
    statement.bindLong(19, model.getGroupId9());
    statement.bindLong(20, model.getGroupId13());
    statement.bindLong(21, model.getGroupId15());
    statement.bindLong(22, model.getGroupId16());
    statement.bindLong(23, model.getGroupId18());
    statement.bindLong(24, model.getGroupId19());
    // Positions 25 to 27 follow the group ids: two dates, then the first Boolean flag.
    statement.bindNumberOrNull(25, model.getLastRemoteUpdate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getLastRemoteUpdate()) : null);
    statement.bindNumberOrNull(26, model.getNextContact() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getNextContact()) : null);
    statement.bindNumberOrNull(27, model.getAcceptNewsLetter() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptNewsLetter()) : null);
    statement.bindStringOrNull(28, model.getComment());
    statement.bindStringOrNull(29, model.getModel());
    statement.bindNumberOrNull(30, model.getAccessWebSite() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAccessWebSite()) : null);
    statement.bindNumberOrNull(31, model.getAcceptPartnerNewsletter() != null ? global_typeConverterBooleanConverter.getDBValue(model.getAcceptPartnerNewsletter()) : null);
    statement.bindNumberOrNull(32, model.getMonthlyEarning());
    statement.bindNumberOrNull(33, model.getOutstandingLoans());
    statement.bindStringOrNull(34, model.getBank());
    statement.bindStringOrNull(35, model.getFax());
    statement.bindStringOrNull(36, model.getStreetAddress());
    statement.bindStringOrNull(37, model.getResidence());
    statement.bindStringOrNull(38, model.getPostalCode());
    statement.bindStringOrNull(39, model.getCity());
    statement.bindStringOrNull(40, model.getNotaryName());
    // country_id stays at position 41 here as in the insert.
    statement.bindLong(41, model.getCountryId());
    statement.bindStringOrNull(42, model.getMaidenName());
    statement.bindNumberOrNull(43, model.getBirthday() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getBirthday()) : null);
    statement.bindStringOrNull(44, model.getBirthplace());
    statement.bindLong(45, model.getMaritalStatus());
    statement.bindLong(46, model.getLanguageId());
    statement.bindLong(47, model.getChildCount());
    statement.bindLong(48, model.getContractType());
    statement.bindNumberOrNull(49, model.getWeddingDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getWeddingDate()) : null);
    statement.bindStringOrNull(50, model.getWeddingPlace());
    statement.bindStringOrNull(51, model.getProfession());
    statement.bindStringOrNull(52, model.getWorkplace());
    statement.bindStringOrNull(53, model.getIndustry());
    statement.bindLong(54, model.getProfessionContractType());
    statement.bindLong(55, model.getSeniority());
    // Placeholder 56 fills WHERE `id`=?. Because position 1 also holds the model's current id, the
    // statement updates the row keyed by that id: for a customer with id 42, both positions get
    // 42, giving SET `id`=42 ... WHERE `id`=42.
    statement.bindLong(56, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Customer model) {
    // The only placeholder of getDeleteStatementQuery is the primary key.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Customer model) {
    // Columns are looked up by name, so cursor column order does not matter and a partial
    // projection still loads. A missing or NULL id reads as 0 through getLongOrDefault.
    model.setId(cursor.getLongOrDefault("id"));
    // getColumnIndex returns -1 when the cursor lacks the column. Together with the isNull check,
    // this sends both an absent column and SQL NULL to the converter's null branch.
    int index_created_at = cursor.getColumnIndex("created_at");
    if(index_created_at != -1 && !cursor.isNull(index_created_at)) {
      // The stored long goes back through the same converter that produced it on write.
      model.setCreated_at(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_created_at)));
    } else {
      // Passing null lets the converter decide the model value for an absent or NULL date instead
      // of leaving the previous value on the model.
      model.setCreated_at(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    int index_last_sync = cursor.getColumnIndex("last_sync");
    if(index_last_sync != -1 && !cursor.isNull(index_last_sync)) {
      model.setLastSync(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_sync)));
    } else {
      model.setLastSync(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    // For coordinates, getDoubleOrDefault falls back to 0.0 when the column is missing or NULL.
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    // String columns fall back to null through getStringOrDefault.
    model.setFirstName(cursor.getStringOrDefault("first_name"));
    model.setLastName(cursor.getStringOrDefault("last_name"));
    model.setGender(cursor.getStringOrDefault("gender"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setManufacturerId(cursor.getLongOrDefault("manufacturer_id"));
    model.setAdminId(cursor.getLongOrDefault("admin_id"));
    // Integer columns read through getIntOrDefault without a default become 0 when missing or
    // NULL.
    model.setOrigin(cursor.getIntOrDefault("origin"));
    model.setGroupId(cursor.getIntOrDefault("group_id"));
    model.setGroupId1(cursor.getIntOrDefault("group_id_1"));
    model.setGroupId2(cursor.getIntOrDefault("group_id_2"));
    model.setGroupId8(cursor.getIntOrDefault("group_id_8"));
    model.setGroupId9(cursor.getIntOrDefault("group_id_9"));
    model.setGroupId13(cursor.getIntOrDefault("group_id_13"));
    model.setGroupId15(cursor.getIntOrDefault("group_id_15"));
    model.setGroupId16(cursor.getIntOrDefault("group_id_16"));
    model.setGroupId18(cursor.getIntOrDefault("group_id_18"));
    model.setGroupId19(cursor.getIntOrDefault("group_id_19"));
    int index_last_remote_update = cursor.getColumnIndex("last_remote_update");
    if(index_last_remote_update != -1 && !cursor.isNull(index_last_remote_update)) {
      model.setLastRemoteUpdate(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_remote_update)));
    } else {
      model.setLastRemoteUpdate(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    int index_next_contact = cursor.getColumnIndex("next_contact");
    if(index_next_contact != -1 && !cursor.isNull(index_next_contact)) {
      model.setNextContact(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_next_contact)));
    } else {
      model.setNextContact(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    int index_accept_newsletter = cursor.getColumnIndex("accept_newsletter");
    if(index_accept_newsletter != -1 && !cursor.isNull(index_accept_newsletter)) {
      // The stored int is read with getInt and handed to BooleanConverter, which turns 1 into
      // true; a missing or NULL column takes the converter's null path below.
      model.setAcceptNewsLetter(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_accept_newsletter)));
    } else {
      model.setAcceptNewsLetter(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setComment(cursor.getStringOrDefault("comment"));
    model.setModel(cursor.getStringOrDefault("model"));
    int index_access_web_site = cursor.getColumnIndex("access_web_site");
    if(index_access_web_site != -1 && !cursor.isNull(index_access_web_site)) {
      model.setAccessWebSite(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_access_web_site)));
    } else {
      model.setAccessWebSite(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_accept_partner_newsletter = cursor.getColumnIndex("accept_partner_newsletter");
    if(index_accept_partner_newsletter != -1 && !cursor.isNull(index_accept_partner_newsletter)) {
      model.setAcceptPartnerNewsletter(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_accept_partner_newsletter)));
    } else {
      model.setAcceptPartnerNewsletter(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // The explicit null default keeps an unset earning null on the model, matching
    // bindNumberOrNull on the write side.
    model.setMonthlyEarning(cursor.getIntOrDefault("monthly_earning", null));
    model.setOutstandingLoans(cursor.getIntOrDefault("outstanding_loans", null));
    model.setBank(cursor.getStringOrDefault("bank"));
    model.setFax(cursor.getStringOrDefault("fax"));
    model.setStreetAddress(cursor.getStringOrDefault("street_address"));
    model.setResidence(cursor.getStringOrDefault("residence"));
    // The `pastal_code` column fills the model's postal code.
    model.setPostalCode(cursor.getStringOrDefault("pastal_code"));
    model.setCity(cursor.getStringOrDefault("city"));
    model.setNotaryName(cursor.getStringOrDefault("notary_name"));
    model.setCountryId(cursor.getIntOrDefault("country_id"));
    model.setMaidenName(cursor.getStringOrDefault("maiden_name"));
    // Same absent-or-NULL check as the other date columns before the long is converted back to a
    // DateTime.
    int index_birthday = cursor.getColumnIndex("birthday");
    if(index_birthday != -1 && !cursor.isNull(index_birthday)) {
      model.setBirthday(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_birthday)));
    } else {
      model.setBirthday(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setBirthplace(cursor.getStringOrDefault("birthplace"));
    model.setMaritalStatus(cursor.getIntOrDefault("marital_status"));
    model.setLanguageId(cursor.getIntOrDefault("language_id"));
    model.setChildCount(cursor.getIntOrDefault("child_count"));
    model.setContractType(cursor.getIntOrDefault("contract_type"));
    // The last converted column read in this method. The remaining fields are plain string and int
    // reads.
    int index_wedding_date = cursor.getColumnIndex("wedding_date");
    if(index_wedding_date != -1 && !cursor.isNull(index_wedding_date)) {
      model.setWeddingDate(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_wedding_date)));
    } else {
      model.setWeddingDate(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setWeddingPlace(cursor.getStringOrDefault("wedding_place"));
    model.setProfession(cursor.getStringOrDefault("profession"));
    model.setWorkplace(cursor.getStringOrDefault("workplace"));
    model.setIndustry(cursor.getStringOrDefault("industry"));
    model.setProfessionContractType(cursor.getIntOrDefault("profession_type_contract"));
    model.setSeniority(cursor.getIntOrDefault("seniority"));
  }

  @Override
  public final boolean exists(Customer model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT(*) FROM `customer` with the id clause on the given wrapper and returns
    // hasData's answer for that query.
    return SQLite.selectCountOf()
    .from(Customer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Customer model) {
    // Only the id takes part in the clause. A model whose id was never set reads as 0 and matches
    // only a row with id 0.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final boolean delete(Customer model) {
    // The customer row is deleted first, and the returned flag reflects only that delete; child
    // deletes afterwards do not change it.
    boolean successful = super.delete(model);
    // Each child list is walked only when non-null, and every child runs its own delete. The list
    // field is then set to null even if the parent delete returned false, so the model no longer
    // holds those children.
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.delete();
      }
    }
    model.customerSearches = null;
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.delete();
      }
    }
    model.baskets = null;
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.delete();
      }
    }
    model.actionHistories = null;
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.delete();
      }
    }
    model.compromises = null;
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.delete();
      }
    }
    model.associations = null;
    return successful;
  }

  @Override
  public final boolean delete(Customer model, DatabaseWrapper wrapper) {
    // Same cascade as delete(model), but every child delete gets the same wrapper, so parent and
    // children run on one database connection, for example inside a caller's transaction.
    boolean successful = super.delete(model, wrapper);
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.delete(wrapper);
      }
    }
    model.customerSearches = null;
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.delete(wrapper);
      }
    }
    model.baskets = null;
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.delete(wrapper);
      }
    }
    model.actionHistories = null;
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.delete(wrapper);
      }
    }
    model.compromises = null;
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.delete(wrapper);
      }
    }
    model.associations = null;
    return successful;
  }

  @Override
  public final boolean save(Customer model) {
    // super.save writes the customer row before any child is saved. Children are saved even when
    // the parent save returns false, and unlike delete, the child lists stay on the model.
    boolean successful = super.save(model);
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.save();
      }
    }
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.save();
      }
    }
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.save();
      }
    }
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.save();
      }
    }
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.save();
      }
    }
    return successful;
  }

  @Override
  public final long insert(Customer model) {
    // Within this method, the local id shadows the static id column property, so id here is the
    // long returned by the parent insert, not the property.
    long id = super.insert(model);
    // Children are inserted one by one after the parent, in the fixed order searches, baskets,
    // action histories, compromises, associations; the returned value remains the parent's.
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.insert();
      }
    }
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.insert();
      }
    }
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.insert();
      }
    }
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.insert();
      }
    }
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.insert();
      }
    }
    return id;
  }

  @Override
  public final boolean update(Customer model) {
    // The parent update result is returned as is; children are updated afterwards in the same
    // fixed order and their results are ignored.
    boolean successful = super.update(model);
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.update();
      }
    }
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.update();
      }
    }
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.update();
      }
    }
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.update();
      }
    }
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.update();
      }
    }
    return successful;
  }

  @Override
  public final boolean save(Customer model, DatabaseWrapper wrapper) {
    // Same as save(model), but the wrapper is passed to the parent and to every child save.
    boolean successful = super.save(model, wrapper);
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.save(wrapper);
      }
    }
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.save(wrapper);
      }
    }
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.save(wrapper);
      }
    }
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.save(wrapper);
      }
    }
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.save(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final long insert(Customer model, DatabaseWrapper wrapper) {
    // Same cascade as insert(model) on the given wrapper. The local id again shadows the static
    // column property.
    long id = super.insert(model, wrapper);
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.insert(wrapper);
      }
    }
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.insert(wrapper);
      }
    }
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.insert(wrapper);
      }
    }
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.insert(wrapper);
      }
    }
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.insert(wrapper);
      }
    }
    return id;
  }

  @Override
  public final boolean update(Customer model, DatabaseWrapper wrapper) {
    // Same cascade as update(model), with the wrapper handed to every child update.
    boolean successful = super.update(model, wrapper);
    if(model.getCustomerSearches() != null) {
      for (CustomerSearch o : model.getCustomerSearches()) {
        o.update(wrapper);
      }
    }
    if(model.getBaskets() != null) {
      for (CustomerBasket o : model.getBaskets()) {
        o.update(wrapper);
      }
    }
    if(model.getActionHistories() != null) {
      for (ActionHistory o : model.getActionHistories()) {
        o.update(wrapper);
      }
    }
    if(model.getCompromises() != null) {
      for (Compromise o : model.getCompromises()) {
        o.update(wrapper);
      }
    }
    if(model.getAssociations() != null) {
      for (CustomerAssociation o : model.getAssociations()) {
        o.update(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final String getCreationQuery() {
    // Column order here matches ALL_COLUMN_PROPERTIES. `id` is the primary key, so a second plain
    // insert with the same id fails its constraint. `last_sync` is NOT NULL, so an insert whose
    // getLastSync is null binds NULL and is rejected.
    return "CREATE TABLE IF NOT EXISTS `customer`(`id` INTEGER, `created_at` TEXT, `last_sync` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `first_name` TEXT, `last_name` TEXT, `gender` TEXT, `phone` TEXT, `email` TEXT, `type` TEXT, `manufacturer_id` INTEGER, `admin_id` INTEGER, `origin` INTEGER, `group_id` INTEGER, `group_id_1` INTEGER, `group_id_2` INTEGER, `group_id_8` INTEGER, `group_id_9` INTEGER, `group_id_13` INTEGER, `group_id_15` INTEGER, `group_id_16` INTEGER, `group_id_18` INTEGER, `group_id_19` INTEGER, `last_remote_update` TEXT, `next_contact` TEXT, `accept_newsletter` INTEGER, `comment` TEXT, `model` TEXT, `access_web_site` INTEGER, `accept_partner_newsletter` INTEGER, `monthly_earning` INTEGER, `outstanding_loans` INTEGER, `bank` TEXT, `fax` TEXT, `street_address` TEXT, `residence` TEXT, `pastal_code` TEXT, `city` TEXT, `notary_name` TEXT, `country_id` INTEGER, `maiden_name` TEXT, `birthday` TEXT, `birthplace` TEXT, `marital_status` INTEGER, `language_id` INTEGER, `child_count` INTEGER, `contract_type` INTEGER, `wedding_date` TEXT, `wedding_place` TEXT, `profession` TEXT, `workplace` TEXT, `industry` TEXT, `profession_type_contract` INTEGER, `seniority` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifty-five placeholders, one per column in ALL_COLUMN_PROPERTIES order, filled by
    // bindToInsertStatement with start as the offset.
    return "INSERT INTO `customer`(`id`,`created_at`,`last_sync`,`latitude`,`longitude`,`first_name`,`last_name`,`gender`,`phone`,`email`,`type`,`manufacturer_id`,`admin_id`,`origin`,`group_id`,`group_id_1`,`group_id_2`,`group_id_8`,`group_id_9`,`group_id_13`,`group_id_15`,`group_id_16`,`group_id_18`,`group_id_19`,`last_remote_update`,`next_contact`,`accept_newsletter`,`comment`,`model`,`access_web_site`,`accept_partner_newsletter`,`monthly_earning`,`outstanding_loans`,`bank`,`fax`,`street_address`,`residence`,`pastal_code`,`city`,`notary_name`,`country_id`,`maiden_name`,`birthday`,`birthplace`,`marital_status`,`language_id`,`child_count`,`contract_type`,`wedding_date`,`wedding_place`,`profession`,`workplace`,`industry`,`profession_type_contract`,`seniority`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fifty-five SET placeholders in the same order, then the key placeholder 56, all filled by
    // bindToUpdateStatement.
    return "UPDATE `customer` SET `id`=?,`created_at`=?,`last_sync`=?,`latitude`=?,`longitude`=?,`first_name`=?,`last_name`=?,`gender`=?,`phone`=?,`email`=?,`type`=?,`manufacturer_id`=?,`admin_id`=?,`origin`=?,`group_id`=?,`group_id_1`=?,`group_id_2`=?,`group_id_8`=?,`group_id_9`=?,`group_id_13`=?,`group_id_15`=?,`group_id_16`=?,`group_id_18`=?,`group_id_19`=?,`last_remote_update`=?,`next_contact`=?,`accept_newsletter`=?,`comment`=?,`model`=?,`access_web_site`=?,`accept_partner_newsletter`=?,`monthly_earning`=?,`outstanding_loans`=?,`bank`=?,`fax`=?,`street_address`=?,`residence`=?,`pastal_code`=?,`city`=?,`notary_name`=?,`country_id`=?,`maiden_name`=?,`birthday`=?,`birthplace`=?,`marital_status`=?,`language_id`=?,`child_count`=?,`contract_type`=?,`wedding_date`=?,`wedding_place`=?,`profession`=?,`workplace`=?,`industry`=?,`profession_type_contract`=?,`seniority`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Single-key delete whose placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `customer` WHERE `id`=?";
  }
}
