/*
 * Declares the DraftDatabase to DBFlow with one ProductDraft table at version 3 and migrations for
 * versions 2 and 3; foreign keys, integrity checks, backup and in-memory mode are all off.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.draft.DraftDatabase;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft_Table;
import com.ralneno.immofacile_tablet.database.draft.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.draft.migration.migration_3.Migration_3;

/**
 * This is generated code. Please do not modify
 */
public final class DraftDatabaseDraftDatabase_Database extends DatabaseDefinition {

  public DraftDatabaseDraftDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new ProductDraft_Table(holderDefinition, this), holderDefinition);

    // A file stored at version 1 runs Migration_2 and then Migration_3; a key above
    // getDatabaseVersion would never run, so the keys and the version must rise together.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
  }

  @Override
  public final String getDatabaseName() {
    return "DraftDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 3;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DraftDatabase.class;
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
