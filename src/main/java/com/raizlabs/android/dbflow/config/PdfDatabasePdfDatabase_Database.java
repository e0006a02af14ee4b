/*
 * Declares the PdfDatabase to DBFlow: one PdfEntity table at version 4 with migrations keyed 2, 3
 * and 4, and foreign keys, integrity checks, backup and in-memory mode all off.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.pdf.PdfDatabase;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.database.pdf.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.pdf.migration.Migration_3;
import com.ralneno.immofacile_tablet.database.pdf.migration.Migration_4;

/**
 * This is generated code. Please do not modify
 */
public final class PdfDatabasePdfDatabase_Database extends DatabaseDefinition {

  public PdfDatabasePdfDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new PdfEntity_Table(holderDefinition, this), holderDefinition);

    // Migrations run in ascending key order from the stored version plus one, so a file stored at
    // version 2 applies Migration_3 and then Migration_4.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
    addMigration(4, new Migration_4());
  }

  @Override
  public final String getDatabaseName() {
    return "PdfDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Matches the highest migration key registered above, 4; a new migration needs key 5 and this
    // value raised with it.
    return 4;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return PdfDatabase.class;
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
