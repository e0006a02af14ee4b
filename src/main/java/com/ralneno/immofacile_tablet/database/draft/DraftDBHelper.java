/*
 * Reads and changes product drafts in the draft table for the one owner given to getInstance.
 * getDrafts, getDraft, fixTransientState and clear add an owner condition; deleteDraft and the
 * methods taking a ProductDraft work by id alone. A draft changes state by setting fields and then
 * calling update: saveAsDraft creates a draft or returns it to DRAFT, later methods set PENDING,
 * SENDING, SENT or SENT_ERROR, and fixTransientState moves this owner's SENDING rows back to
 * PENDING. The two static methods work across all owners, one listing owners with PENDING rows and
 * one resetting the database.
 */
package com.ralneno.immofacile_tablet.database.draft;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft_Table;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.model.Bien;
import com.google.common.collect.Iterables;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Helpers to access Drafts for a particular owner.
 * Provides a higher level API to DB, abstracting SQLs syntax.
 * <p/>
 * To avoid providing the owner for each call,
 * we use class instances for a particular owner, created with the factory <code>#getInstance</code>.
 */
public class DraftDBHelper {

    /**
     * Creates a new helper on each call; nothing is cached, so two calls with the same owner give
     * separate instances that behave the same way.
     */
    public static DraftDBHelper getInstance(String owner) {
        return new DraftDBHelper(owner);
    }

    private String owner;

    private DraftDBHelper(String owner) {
        this.owner = owner;
    }

    /**
     * Shared by the reads, fixTransientState and clear so that they only touch rows whose owner
     * column equals this helper's owner.
     */
    private SQLOperator ownerCondition() {
        return ProductDraft_Table.owner.is(this.owner);
    }

    /**
     * Returns this owner's drafts sorted by last_update descending. Passing null skips the type
     * filter; otherwise a row must have one of the given types, e.g. getDrafts(PENDING, SENDING)
     * returns rows in either state.
     */
    public List<ProductDraft> getDrafts(@Nullable DraftType... types) {
        // Capacity 2 fits the owner condition plus the optional type condition; the list is turned
        // into an array because where takes varargs.
        final List<SQLOperator> where = new ArrayList<>(2);
        where.add(ownerCondition());
        if (types != null) {
            where.add(ProductDraft_Table.draft_type.in(Arrays.asList(types)));
        }

        return SQLite.select().from(ProductDraft.class)
                .where(Iterables.toArray(where, SQLOperator.class))
                .orderBy(OrderBy.fromProperty(ProductDraft_Table.last_update).descending())
                .queryList();
    }

    /**
     * Matches both id and owner, so an id that belongs to another owner finds no row and
     * querySingle returns null.
     */
    public ProductDraft getDraft(int id) {
        return SQLite.select().from(ProductDraft.class)
                .where(ProductDraft_Table.id.is(id), ownerCondition())
                .querySingle();
    }

    /**
     * Inserts a new DRAFT row for this owner; the adapter's updateAutoIncrement writes the
     * assigned id back onto the returned draft.
     */
    public ProductDraft saveAsDraft(Bien bien) {
        final ProductDraft draft = new ProductDraft();
        draft.setLastUpdate(DateTime.now());
        draft.setBien(bien);
        draft.setOwner(owner);
        draft.setDraftType(DraftType.DRAFT);
        draft.insert();
        return draft;
    }

    /**
     * The id must name an existing draft of this owner, because the looked-up draft is passed
     * straight on to be updated.
     */
    public ProductDraft saveAsDraft(int id) {
        ProductDraft draft = getDraft(id);
        saveAsDraft(draft);
        return draft;
    }

    /**
     * Refreshes last_update and sets DRAFT, then updates the row found by the draft's id.
     */
    public void saveAsDraft(ProductDraft draft) {
        draft.setLastUpdate(DateTime.now());
        draft.setDraftType(DraftType.DRAFT);
        draft.update();
    }

    /**
     * Saves this draft as pending.
     *
     * @param draft draft to save
     */
    public void saveAsPending(ProductDraft draft) {
        // Unlike saveAsDraft, this leaves last_update as it was.
        draft.setDraftType(DraftType.PENDING);
        draft.update();
    }

    public void saveAsPending(int id) {
        ProductDraft draft = getDraft(id);
        saveAsPending(draft);
    }

    public void saveAsSending(ProductDraft draft) {
        draft.setDraftType(DraftType.SENDING);
        draft.update();
    }

    /**
     * Records a finished send: sent date set to now, SENT state, the remote id, and how many
     * images and lots were not sent, e.g. 0 and 0 for a complete send.
     */
    public void saveAsSent(ProductDraft draft, long remoteId, int imagesNotSentCount, int lotNotSentCount) {
        draft.setSentDate(DateTime.now());
        draft.setDraftType(DraftType.SENT);
        draft.setSentWithImageError(imagesNotSentCount);
        draft.setSentWithLotError(lotNotSentCount);
        draft.setRemoteId(remoteId);
        draft.update();
    }

    public void saveAsErrorSent(ProductDraft draft) {
        draft.setSentDate(DateTime.now());
        draft.setDraftType(DraftType.SENT_ERROR);
        draft.update();
    }

    /**
     * Deletes by id alone, without the owner condition that the reads use.
     */
    public void deleteDraft(int id) {
        new Delete()
                .from(ProductDraft.class)
                .where(ProductDraft_Table.id.eq(id))
                .execute();
    }

    /**
     * Fixes the transient states (SENDING) of the drafts, restoring them to a known state (PENDING).
     */
    public void fixTransientState() {
        // Only this owner's SENDING rows change; rows in other states and other owners' rows stay
        // as they are.
        new Update<>(ProductDraft.class)
                .set(ProductDraft_Table.draft_type.eq(DraftType.PENDING))
                .where(ProductDraft_Table.draft_type.eq(DraftType.SENDING), ownerCondition())
                .query();
    }

    public void clear() {
        new Delete()
                .from(ProductDraft.class)
                .where(ownerCondition())
                .execute();
    }

    /**
     * Static and not tied to an owner: returns each distinct owner with at least one PENDING
     * draft, read from column 0 of the cursor.
     */
    public static List<String> ownersWithPendingDrafts() {
        final Cursor result = SQLite.select(ProductDraft_Table.owner.distinct())
                .from(ProductDraft.class)
                .where(ProductDraft_Table.draft_type.eq(DraftType.PENDING))
                .query();

        final List<String> owners = new ArrayList<>(result.getCount());
        if (result.moveToFirst()) {
            do {
                owners.add(result.getString(0));
            } while (result.moveToNext());
        }

        // The cursor is closed after every row has been copied into the list.
        result.close();
        return owners;
    }

    /**
     * Resets the whole draft database for every owner, not just this helper's rows.
     */
    public static void reset(Context context) {
        FlowManager.getDatabase(DraftDatabase.NAME).reset(context);
    }

}
