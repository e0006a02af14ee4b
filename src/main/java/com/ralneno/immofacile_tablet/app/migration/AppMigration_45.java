/*
 * Moves each PdfEntity's local file into its owner's PDF folder and saves the entity with the new
 * URI. It then deletes the PDF subfolder of every account's folder.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.net.Uri;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.util.Divers;
import com.google.common.io.Files;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AppMigration_45 {
    /**
     * Moves the pdf files to the owner's pdf folder and deletes the old account pdf folders
     */
    public static void perform() {
        AccountHelper accountHelper = new AccountHelper();

        List<PdfEntity> entitiesList = new Select().from(PdfEntity.class).queryList();
        for (PdfEntity pdfEntity : entitiesList) {
            // Entities lacking a local URI or an owner are not moved, but the update below still
            // saves them.
            if (pdfEntity.getUriLocal() != null && pdfEntity.getOwner() != null) {
                Uri fileUri = pdfEntity.getUriLocal();
                File targetFile = new File(Global.getPdfFolder(pdfEntity.getOwner()), fileUri.getLastPathSegment());
                File file = new File(fileUri.getPath());
                try {
                    Files.move(file, targetFile);

                    // Move must have removed the original file
                    pdfEntity.setUriLocal(Uri.fromFile(targetFile));
                } catch (IOException ex) {
                    // A failed move is reported and the local URI is cleared, so the saved entity
                    // no longer points at any file.
                    com.ralneno.immofacile_tablet.util.Error.report(ex);
                    pdfEntity.setUriLocal(null);
                }
            }
            pdfEntity.update();
        }

        // Delete old pdf folder
        for (Account account : accountHelper.getAccounts()) {
            // The folder is deleted only if it exists, so an account without a PDF subfolder is
            // skipped.
            File file = new File(Global.getAccountFolder(account.name), "PDF");
            if (file.exists())
                Divers.deleteDirectory(file);
        }
    }
}
