/*
 * Maps the AddressBook model onto the SQLite table `address` for the DBFlow ORM. Static Property
 * constants name each of the eighteen columns so queries can refer to them by type. The adapter
 * methods copy a model's values into insert, update and delete statements or into ContentValues,
 * and read them back from a cursor. Every binding method, the column array and the SQL strings
 * share one column order, from id to customer_id, so parameter positions line up. Rows are
 * identified by id alone, and each row points to a Customer row through customer_id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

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

public final class AddressBook_Table extends ModelAdapter<AddressBook> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(AddressBook.class, "id");

  public static final Property<String> gender = new Property<String>(AddressBook.class, "gender");

  public static final Property<String> company = new Property<String>(AddressBook.class, "company");

  public static final Property<String> first_name = new Property<String>(AddressBook.class, "first_name");

  public static final Property<String> last_name = new Property<String>(AddressBook.class, "last_name");

  public static final Property<String> street_adcress = new Property<String>(AddressBook.class, "street_adcress");

  public static final Property<String> suburb = new Property<String>(AddressBook.class, "suburb");

  public static final Property<String> postal_code = new Property<String>(AddressBook.class, "postal_code");

  public static final Property<String> city = new Property<String>(AddressBook.class, "city");

  public static final Property<String> residence = new Property<String>(AddressBook.class, "residence");

  public static final Property<String> state = new Property<String>(AddressBook.class, "state");

  public static final Property<Integer> country_id = new Property<Integer>(AddressBook.class, "country_id");

  public static final Property<String> zone_id = new Property<String>(AddressBook.class, "zone_id");

  public static final Property<String> plan = new Property<String>(AddressBook.class, "plan");

  public static final Property<Double> latitude = new Property<Double>(AddressBook.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(AddressBook.class, "longitude");

  public static final Property<Double> comment = new Property<Double>(AddressBook.class, "comment");

  /**
   * Holds the owning customer's id; the creation query makes this column a foreign key onto the id
   * column of the Customer table.
   */
  public static final Property<Long> customer_id = new Property<Long>(AddressBook.class, "customer_id");

  /**
   * Lists the columns in the same order as the insert and update queries. getAllColumnProperties
   * hands out this same array, so a change made to it by one caller is seen by every other caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,gender,company,first_name,last_name,street_adcress,suburb,postal_code,city,residence,state,country_id,zone_id,plan,latitude,longitude,comment,customer_id};

  /**
   * Passes the database definition up unchanged to ModelAdapter; this class keeps no state of its
   * own beyond the static column constants.
   */
  public AddressBook_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AddressBook> getModelClass() {
    return AddressBook.class;
  }

  @Override
  public final AddressBook newInstance() {
    return new AddressBook();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both city and `city` reach the same case.
    // Any name that is not a column of this table, including a column of another table, ends in
    // IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`gender`": {
        return gender;
      }
      case "`company`": {
        return company;
      }
      case "`first_name`": {
        return first_name;
      }
      case "`last_name`": {
        return last_name;
      }
      case "`street_adcress`": {
        return street_adcress;
      }
      case "`suburb`": {
        return suburb;
      }
      case "`postal_code`": {
        return postal_code;
      }
      case "`city`": {
        return city;
      }
      case "`residence`": {
        return residence;
      }
      case "`state`": {
        return state;
      }
      case "`country_id`": {
        return country_id;
      }
      case "`zone_id`": {
        return zone_id;
      }
      case "`plan`": {
        return plan;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`comment`": {
        return comment;
      }
      case "`customer_id`": {
        return customer_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoted form used inside every SQL string below.
    return "`address`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AddressBook model) {
    // Keys are the backtick-quoted column names, spelled exactly as in getCreationQuery, so a
    // renamed column must be changed in both places.
    values.put("`id`", model.getId());
    values.put("`gender`", model.getGender());
    values.put("`company`", model.getCompany());
    values.put("`first_name`", model.getFirstName());
    values.put("`last_name`", model.getLastName());
    values.put("`street_adcress`", model.getStreetAddress());
    values.put("`suburb`", model.getSuburb());
    values.put("`postal_code`", model.getPostalCode());
    values.put("`city`", model.getCity());
    values.put("`residence`", model.getResidence());
    values.put("`state`", model.getState());
    values.put("`country_id`", model.getCountryId());
    values.put("`zone_id`", model.getZoneId());
    values.put("`plan`", model.getPlan());
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
    values.put("`comment`", model.getComment());
    values.put("`customer_id`", model.getCustomerId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AddressBook model, int start) {
    // Positions are 1-based and shifted by start, so these 18 values can follow start earlier
    // parameters. With start 0, id goes to position 1 and customer_id to 18, matching the
    // placeholder order in getCompiledStatementQuery. String columns go through bindStringOrNull,
    // which binds SQL NULL for a null value.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getGender());
    statement.bindStringOrNull(3 + start, model.getCompany());
    statement.bindStringOrNull(4 + start, model.getFirstName());
    statement.bindStringOrNull(5 + start, model.getLastName());
    statement.bindStringOrNull(6 + start, model.getStreetAddress());
    statement.bindStringOrNull(7 + start, model.getSuburb());
    statement.bindStringOrNull(8 + start, model.getPostalCode());
    statement.bindStringOrNull(9 + start, model.getCity());
    statement.bindStringOrNull(10 + start, model.getResidence());
    statement.bindStringOrNull(11 + start, model.getState());
    // country_id is declared INTEGER in the table, so it is bound with bindLong like the other id
    // columns.
    statement.bindLong(12 + start, model.getCountryId());
    statement.bindStringOrNull(13 + start, model.getZoneId());
    statement.bindStringOrNull(14 + start, model.getPlan());
    statement.bindDouble(15 + start, model.getLatitude());
    statement.bindDouble(16 + start, model.getLongitude());
    statement.bindDouble(17 + start, model.getComment());
    statement.bindLong(18 + start, model.getCustomerId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AddressBook model) {
    // Positions 1 to 18 fill the SET list of getUpdateStatementQuery, which writes id as well as
    // the other columns.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getGender());
    statement.bindStringOrNull(3, model.getCompany());
    statement.bindStringOrNull(4, model.getFirstName());
    statement.bindStringOrNull(5, model.getLastName());
    statement.bindStringOrNull(6, model.getStreetAddress());
    statement.bindStringOrNull(7, model.getSuburb());
    statement.bindStringOrNull(8, model.getPostalCode());
    statement.bindStringOrNull(9, model.getCity());
    statement.bindStringOrNull(10, model.getResidence());
    statement.bindStringOrNull(11, model.getState());
    statement.bindLong(12, model.getCountryId());
    statement.bindStringOrNull(13, model.getZoneId());
    statement.bindStringOrNull(14, model.getPlan());
    statement.bindDouble(15, model.getLatitude());
    statement.bindDouble(16, model.getLongitude());
    statement.bindDouble(17, model.getComment());
    statement.bindLong(18, model.getCustomerId());
    // The 19th parameter feeds WHERE `id`=?. Because SET writes the same id value, the row is
    // found by the model's id and keeps that id after the update.
    statement.bindLong(19, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AddressBook model) {
    // Only the primary key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated call a no-op, so an existing table keeps its old schema. The
    // Customer table name is looked up through FlowManager each time this string is built. ON
    // DELETE CASCADE removes a customer's address rows when that customer is deleted, provided
    // SQLite is enforcing foreign keys.
    return "CREATE TABLE IF NOT EXISTS `address`(`id` INTEGER, `gender` TEXT, `company` TEXT, `first_name` TEXT, `last_name` TEXT, `street_adcress` TEXT, `suburb` TEXT, `postal_code` TEXT, `city` TEXT, `residence` TEXT, `state` TEXT, `country_id` INTEGER, `zone_id` TEXT, `plan` TEXT, `latitude` REAL, `longitude` REAL, `comment` REAL, `customer_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES " + FlowManager.getTableName(Customer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AddressBook model) {
    // Reads by bare column name. Each ...OrDefault call returns a default value instead of failing
    // when the column is missing from the cursor or holds NULL, so a query that selects only some
    // columns still loads.
    model.setId(cursor.getLongOrDefault("id"));
    model.setGender(cursor.getStringOrDefault("gender"));
    model.setCompany(cursor.getStringOrDefault("company"));
    model.setFirstName(cursor.getStringOrDefault("first_name"));
    model.setLastName(cursor.getStringOrDefault("last_name"));
    model.setStreetAddress(cursor.getStringOrDefault("street_adcress"));
    model.setSuburb(cursor.getStringOrDefault("suburb"));
    model.setPostalCode(cursor.getStringOrDefault("postal_code"));
    model.setCity(cursor.getStringOrDefault("city"));
    model.setResidence(cursor.getStringOrDefault("residence"));
    model.setState(cursor.getStringOrDefault("state"));
    model.setCountryId(cursor.getIntOrDefault("country_id"));
    model.setZoneId(cursor.getStringOrDefault("zone_id"));
    model.setPlan(cursor.getStringOrDefault("plan"));
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    model.setComment(cursor.getDoubleOrDefault("comment"));
    model.setCustomerId(cursor.getLongOrDefault("customer_id"));
  }

  @Override
  public final boolean exists(AddressBook model, DatabaseWrapper wrapper) {
    // Counts the stored rows whose id equals the model's id. hasData reports whether such a row
    // already exists, and no other column is compared.
    return SQLite.selectCountOf()
    .from(AddressBook.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AddressBook model) {
    // Builds the condition `id` equal to the model's id, which exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 18 placeholders follow the binding order of bindToInsertStatement. Reordering either one
    // without the other would write values into the wrong columns.
    return "INSERT INTO `address`(`id`,`gender`,`company`,`first_name`,`last_name`,`street_adcress`,`suburb`,`postal_code`,`city`,`residence`,`state`,`country_id`,`zone_id`,`plan`,`latitude`,`longitude`,`comment`,`customer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by primary key only, so at most one row is removed per call.
    return "DELETE FROM `address` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 19 placeholders: the 18 in SET, in the order used by bindToUpdateStatement, plus one for
    // id in the WHERE clause.
    return "UPDATE `address` SET `id`=?,`gender`=?,`company`=?,`first_name`=?,`last_name`=?,`street_adcress`=?,`suburb`=?,`postal_code`=?,`city`=?,`residence`=?,`state`=?,`country_id`=?,`zone_id`=?,`plan`=?,`latitude`=?,`longitude`=?,`comment`=?,`customer_id`=? WHERE `id`=?";
  }
}
