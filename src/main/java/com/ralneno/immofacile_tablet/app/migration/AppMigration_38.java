package com.ralneno.immofacile_tablet.app.migration;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.File;
import java.util.List;

public class AppMigration_38 {
    /**
     * Cleans all PdfEntities with state=SignatureState.TO_SIGN and their local files
     */
    public static void perform() {
        // Remove the PdfEntities matching the predicate
        List<PdfEntity> list = new Select().from(PdfEntity.class).where(PdfEntity_Table.state.eq(SignatureState.TO_SIGN)).queryList();
        // The row is deleted first; the in-memory entity still holds the local uri used below.
        for (PdfEntity entity : list) {
            // Delete the entity
            entity.delete();

            // Delete the file associated
            if(entity.getUriLocal()!=null) {
                File file = new File(entity.getUriLocal().getPath());
                // File.delete() returns false for a missing file without throwing, so the loop
                // carries on.
                file.delete();
            }
        }
    }
}
