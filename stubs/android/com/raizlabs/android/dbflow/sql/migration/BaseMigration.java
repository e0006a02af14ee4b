/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** A schema step that DatabaseDefinition runs when a file is upgraded past its version. */
public abstract class BaseMigration {

    public abstract void migrate(DatabaseWrapper database);
}
