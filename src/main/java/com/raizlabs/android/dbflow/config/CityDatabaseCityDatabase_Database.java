/*
 * Describes to the DBFlow runtime a single on-disk SQLite database named CityDatabase at schema
 * version 1 with one City table, and no migrations, foreign key enforcement, integrity checks or
 * backup copy.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.city.CityDatabase;
import com.ralneno.immofacile_tablet.database.city.entity.City_Table;

/**
 * This is generated code. Please do not modify
 */
public final class CityDatabaseCityDatabase_Database extends DatabaseDefinition {

  /**
   * Registers the City adapter so the holder maps the City model class to this database and this
   * definition maps its table name to that class.
   */
  public CityDatabaseCityDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new City_Table(this), holderDefinition);
  }

  @Override
  public final String getDatabaseName() {
    return "CityDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CityDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
