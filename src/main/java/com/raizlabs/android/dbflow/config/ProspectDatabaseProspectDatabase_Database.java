/*
 * Declares the ProspectDatabase to DBFlow: Address, BAL and BALUri tables, each built with the
 * holder and this definition, at schema version 7, reached through six migrations keyed 2 to 7.
 * Foreign key support is on; integrity checks, backup copies and in-memory mode are off.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BALUri_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL_Table;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_3;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_4;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_5;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_6;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_7;

/**
 * This is generated code. Please do not modify
 */
public final class ProspectDatabaseProspectDatabase_Database extends DatabaseDefinition {

  public ProspectDatabaseProspectDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new Address_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new BALUri_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new BAL_Table(holderDefinition, this), holderDefinition);

    // A file stored at version 4 runs Migration_5, Migration_6 and Migration_7 in that order; each
    // new migration takes the next key here and the same value in getDatabaseVersion.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
    addMigration(4, new Migration_4());
    addMigration(5, new Migration_5());
    addMigration(6, new Migration_6());
    addMigration(7, new Migration_7());
  }

  @Override
  public final String getDatabaseName() {
    return "ProspectDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 7;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ProspectDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning true has SQLite enforce the foreign key constraints declared on these tables on
    // each connection.
    return true;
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
