/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Work run inside one database transaction (DatabaseDefinition.executeTransaction). */
public interface ITransaction {

    void execute(DatabaseWrapper databaseWrapper);
}
