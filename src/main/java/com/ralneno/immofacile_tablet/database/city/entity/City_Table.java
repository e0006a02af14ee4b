/*
 * Maps City objects onto the SQLite table `city` for DBFlow, which has three TEXT columns with
 * `insee` as the primary key. Insert, update and delete go through the fixed SQL strings near the
 * end of the class, and the bind methods fill their `?` parameters by position. Reading goes the
 * other way: loadFromCursor copies columns into a City by name. The bind positions,
 * ALL_COLUMN_PROPERTIES and the SQL column lists all use the same order (insee, postal_code,
 * name), and any column change must keep them in step.
 */
package com.ralneno.immofacile_tablet.database.city.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class City_Table extends ModelAdapter<City> {
  public static final Property<String> insee =
      new Property<>(City.class, "insee");

  public static final Property<String> postal_code =
      new Property<>(City.class, "postal_code");

  public static final Property<String> name =
      new Property<>(City.class, "name");

  /**
   * Keeps the same column order as the INSERT and UPDATE strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{insee,postal_code,name};

  public City_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<City> getModelClass() {
    return City.class;
  }

  @Override
  public final String getTableName() {
    return "`city`";
  }

  @Override
  public final City newInstance() {
    return new City();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Unquoted names get backticks first, so both "insee" and "`insee`" match a case. Any other
    // name throws, including a column from another table.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case '`' + "insee" + '`': {
        return insee;
      }
      case '`' + "postal_code" + '`': {
        return postal_code;
      }
      case '`' + "name" + '`': {
        return name;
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
  public final void bindToInsertValues(ContentValues values, City model) {
    values.put("`insee`", model.getInsee());
    values.put("`postal_code`", model.getPostalCode());
    values.put("`name`", model.getName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, City model,
      int start) {
    // The start offset lets these three values follow parameters already bound. With start 0 they
    // fill positions 1, 2 and 3 of the INSERT in getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.getInsee());
    statement.bindStringOrNull(start + 2, model.getPostalCode());
    statement.bindStringOrNull(start + 3, model.getName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, City model) {
    statement.bindStringOrNull(1, model.getInsee());
    statement.bindStringOrNull(2, model.getPostalCode());
    statement.bindStringOrNull(3, model.getName());
    // Position 4 is the `WHERE insee=?` of the UPDATE string. It takes the model's current insee,
    // so the row updated is the one whose key equals that value.
    statement.bindStringOrNull(4, model.getInsee());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, City model) {
    // The only parameter of the DELETE string, which matches the row by primary key.
    statement.bindStringOrNull(1, model.getInsee());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, City model) {
    // Columns are found by name, so the order of columns in the cursor does not matter here.
    model.setInsee(cursor.getStringOrDefault("insee"));
    model.setPostalCode(cursor.getStringOrDefault("postal_code"));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public final boolean exists(City model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary key clause, and is true when at least one row has the
    // model's insee.
    return SQLite.selectCountOf()
    .from(City.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(City model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is insee alone, so this single equality condition identifies a row.
    clause.and(insee.eq(model.getInsee()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `city`(`insee`,`postal_code`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated creation call harmless. No NOT NULL is declared on any
    // column.
    return "CREATE TABLE IF NOT EXISTS `city`(`insee` TEXT, `postal_code` TEXT, `name` TEXT, PRIMARY KEY(`insee`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `city` WHERE `insee`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `city` SET `insee`=?,`postal_code`=?,`name`=? WHERE `insee`=?";
  }
}
