/*
 * Wraps PDF database queries for one owner string, which it adds as a where condition to every
 * select and bulk delete it builds. Callers get a fresh helper per owner from getInstance, and the
 * owner is its only state. It lists entries by signature state or by a missing local URI, and
 * drops TO_SIGN entries absent from a newly received set. It also purges entries whose local file
 * has left the owner's folder and removes old SIGNED documents with their files. The static reset
 * is not owner-scoped and resets the whole PdfDatabase.
 */
package com.ralneno.immofacile_tablet.database.pdf;

import android.content.Context;
import android.net.Uri;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

public class PdfDBHelper {

    /**
     * Builds a new instance on each call with nothing cached, so two calls with the same owner
     * give separate but equivalent helpers.
     */
    public static PdfDBHelper getInstance(final String owner) {
        return new PdfDBHelper(owner);
    }

    private String owner;

    private PdfDBHelper(final String owner) {
        this.owner = owner;
    }

    /**
     * Deletes this owner's TO_SIGN rows whose id is not among newDocument, plus their local files.
     * With newDocument ids {3,5} and stored TO_SIGN ids {3,4}, only 4 goes. An empty newDocument
     * deletes nothing, because an empty NOT IN list would otherwise match every row.
     */
    public void clearNotToSign(final Collection<PdfEntity> newDocument) {
        final List<Long> documentSignId = Lists.newArrayList(Iterables.transform(newDocument, PdfEntity::getId));
        if (!documentSignId.isEmpty()) {
            final List<PdfEntity> willBeDeleted = SQLite.select()
                    .from(PdfEntity.class)
                    .where(ownerCondition(), PdfEntity_Table.id.notIn(documentSignId), PdfEntity_Table.state.is(SignatureState.TO_SIGN))
                    .queryList();
            for (final PdfEntity pdfEntity : willBeDeleted) {
                if (pdfEntity.getUriLocal() != null) {
                    new File(pdfEntity.getUriLocal().getPath()).delete();
                }
                pdfEntity.delete();
            }
        }
    }

    public List<PdfEntity> getPdfs(final SignatureState state) {
        return SQLite.select()
                .from(PdfEntity.class)
                .where(ownerCondition(), PdfEntity_Table.state.eq(state))
                .queryList();
    }

    /**
     * Matches on a null uriLocal column only, whatever the signature state.
     */
    public List<PdfEntity> getPdfToDownload() {
        return SQLite.select()
                .from(PdfEntity.class)
                .where(ownerCondition(), PdfEntity_Table.uriLocal.isNull())
                .queryList();
    }

    public List<PdfEntity> getPdfToUpload() {
        return getPdfs(SignatureState.SIGNED_WAIT);
    }

    /**
     * Selects just the uriLocal column, so the loaded entities carry no other field, and a null
     * local URI is copied into the output as a null element.
     */
    public List<Uri> getCurrentUriTracked() {
        final List<PdfEntity> currentData = SQLite.select(PdfEntity_Table.uriLocal)
                .from(PdfEntity.class)
                .where(ownerCondition())
                .queryList();
        final List<Uri> output = new ArrayList<>(currentData.size());
        for (final PdfEntity pdfEntity : currentData) {
            output.add(pdfEntity.getUriLocal());
        }
        return output;
    }

    /**
     * Removes the entries whose local file is no longer present in the owner's pdf folder.
     */
    public List<PdfEntity> clearOrphanPdfEntity() {
        final List<Uri> currentDatabaseEntry = getCurrentUriTracked();

        final List<Uri> currentUri = new ArrayList<>();
        final List<Uri> toBeDeleted = new ArrayList<>();
        final File pdfFolder = Global.getPdfFolder(owner);
        for (File file : pdfFolder.listFiles()) {
            currentUri.add(Uri.fromFile(file));
        }

        for (Uri uri : currentDatabaseEntry) {
            if (!currentUri.contains(uri)) {
                toBeDeleted.add(uri);
            }
        }
        if (!toBeDeleted.isEmpty()) {
            // The matching rows are read before the bulk delete so they can be returned to the
            // caller, and the delete touches no files.
            final List<PdfEntity> result = SQLite.select()
                    .from(PdfEntity.class)
                    .where(ownerCondition(), PdfEntity_Table.uriLocal.in(toBeDeleted))
                    .queryList();
            new Delete()
                    .from(PdfEntity.class)
                    .where(ownerCondition(), PdfEntity_Table.uriLocal.in(toBeDeleted))
                    .execute();
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * Removes the file at the entity's local path before its row, so the entity must have a
     * non-null uriLocal.
     */
    public void deleteDocument(final PdfEntity entity) {
        new File(entity.getUriLocal().getPath()).delete();
        entity.delete();
    }

    /**
     * The cutoff is one week before now: called on day 15, it removes SIGNED documents signed
     * before the same time on day 8.
     */
    public void deleteOutdatedDocuments() {
        deleteOutdatedDocuments(DateTime.now().minusWeeks(1));
    }

    /**
     * Only SIGNED rows with signed_at strictly before lastValid match, and a row with a null
     * signed_at fails lessThan and is kept.
     */
    public void deleteOutdatedDocuments(final DateTime lastValid) {
        final List<PdfEntity> outdatedDocument = SQLite.select()
                .from(PdfEntity.class)
                .where(ownerCondition(), PdfEntity_Table.state.is(SignatureState.SIGNED), PdfEntity_Table.signed_at.lessThan(lastValid))
                .queryList();
        for (final PdfEntity document : outdatedDocument) {
            deleteDocument(document);
        }
    }

    /**
     * withTable qualifies the owner column with its table name, and is() tests equality with this
     * helper's owner.
     */
    private SQLOperator ownerCondition() {
        return PdfEntity_Table.owner.withTable().is(this.owner);
    }

    /**
     * Removes rows only and leaves the PDF files on disk.
     */
    public void clear() {
        new Delete()
                .from(PdfEntity.class)
                .where(ownerCondition())
                .execute();
    }

    public static void reset(final Context context) {
        FlowManager.getDatabase(PdfDatabase.NAME).reset(context);
    }
}
