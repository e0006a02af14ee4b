/*
 * Declares the CriteriaValuesDatabase to DBFlow: eight table adapters registered against this
 * definition and the shared holder, plus four migrations that bring an older on-disk file up to
 * the current version 5. The runtime takes the file name, version and flags from the getters when
 * it opens the file. Foreign keys are not enforced, and no integrity check, backup copy or
 * in-memory mode is used.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDatabase;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesDescription_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesToCriteria_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.GlobalCValues_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_3;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_4;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_5;

/**
 * This is generated code. Please do not modify
 */
public final class CriteriaValDatabaseCriteriaValuesDatabase_Database extends DatabaseDefinition {

  public CriteriaValDatabaseCriteriaValuesDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new CValue_Table(this), holderDefinition);
    addModelAdapter(new CValuesDescription_Table(this), holderDefinition);
    addModelAdapter(new CValuesToCriteria_Table(this), holderDefinition);
    addModelAdapter(new CriteriaDescription_Table(this), holderDefinition);
    // CriteriaNotFound and Criteria are the two adapters here built with the holder as well as
    // this definition; the other six take only the definition.
    addModelAdapter(new CriteriaNotFound_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CriteriaVal_Table(this), holderDefinition);
    addModelAdapter(new Criteria_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new GlobalCValues_Table(this), holderDefinition);

    // Each migration is keyed by the version it upgrades to, so a file stored at version 3 and
    // opened at version 5 runs Migration_4 and then Migration_5.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
    addMigration(4, new Migration_4());
    addMigration(5, new Migration_5());
  }

  @Override
  public final String getDatabaseName() {
    return "CriteriaValuesDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must equal the highest migration key registered in the constructor; raising it needs a
    // matching addMigration entry there, or an existing file would move to the new version with no
    // schema change.
    return 5;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CriteriaValDatabase.class;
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
