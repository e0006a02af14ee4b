/*
 * Removes, in a single DBFlow delete statement, every ProductDraft row whose bien column is null.
 */
package com.ralneno.immofacile_tablet.app.migration;

import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft_Table;
import com.raizlabs.android.dbflow.sql.language.Delete;

public class AppMigration_75 {

    /**
     * Supprime les drafts vides.
     */
    public static void perform() {
        new Delete()
                .from(ProductDraft.class)
                .where(ProductDraft_Table.bien.isNull())
                .execute();
    }
}
