/*
 * Declares the NotificationDatabase to DBFlow: one StandaloneNotification table, built with the
 * holder and this definition, at schema version 2, with foreign keys, integrity checks, backup and
 * in-memory mode off.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.notification.NotificationDatabase;
import com.ralneno.immofacile_tablet.database.notification.entity.StandaloneNotification_Table;
import com.ralneno.immofacile_tablet.database.notification.migration.Migration_2;

/**
 * This is generated code. Please do not modify
 */
public final class NotificationDatabaseNotificationDatabase_Database extends DatabaseDefinition {

  public NotificationDatabaseNotificationDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new StandaloneNotification_Table(holderDefinition, this), holderDefinition);

    // Only a file stored at version 1 needs Migration_2 to reach version 2; its key matches the
    // value returned by getDatabaseVersion.
    addMigration(2, new Migration_2());
  }

  @Override
  public final String getDatabaseName() {
    return "NotificationDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Stays in step with the highest migration key registered in the constructor, here 2.
    return 2;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return NotificationDatabase.class;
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
