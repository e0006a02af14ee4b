/*
 * Holds one row of the draft table: the product being drafted, its state, its owner, its
 * timestamps and the results of sending it. It is persisted through BaseModel's insert and update,
 * which DraftDBHelper calls after setting fields, and ProductDraft_Table maps each field to a
 * column. Equality and hashing use all nine fields, including id.
 */
package com.ralneno.immofacile_tablet.database.draft.entity;

import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.model.Bien;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

/**
 * An unfinished product being drafted and stored in database.
 */
public class ProductDraft extends BaseModel {

    /**
     * Autoincrement primary key; it stays 0 until the row is inserted, and the adapter's exists
     * check treats 0 or less as not yet saved.
     */
    private int id;

    /**
     * Contains the draft of the product being created.
     */
    private Bien bien;

    /**
     * Stored as the enum name; the table column is NOT NULL, so this must be set before insert.
     */
    private DraftType draftType;

    /**
     * Also NOT NULL in the table, and DraftDBHelper matches on it to limit queries to one owner.
     */
    private String owner;

    /**
     * Last time this draft was saved.
     */
    private DateTime lastUpdate;

    /**
     * Set by saveAsSent and saveAsErrorSent; null until one of them runs.
     */
    private DateTime sentDate;

    /**
     * Count of images not sent, written by saveAsSent; boxed so a draft that has not been sent
     * keeps null rather than 0.
     */
    private Integer sentWithImageError;

    /**
     * Count of lots not sent, recorded the same way as the image count.
     */
    private Integer sentWithLotError;

    /**
     * Remote id of the sent product, set only by saveAsSent; null before that.
     */
    private Long remoteId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Bien getBien() {
        return bien;
    }

    public void setBien(Bien bien) {
        this.bien = bien;
    }

    public DraftType getDraftType() {
        return draftType;
    }

    public void setDraftType(DraftType draftType) {
        this.draftType = draftType;
    }

    public DateTime getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(DateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public DateTime getSentDate() {
        return sentDate;
    }

    public void setSentDate(DateTime sentDate) {
        this.sentDate = sentDate;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Integer getSentWithImageError() {
        return sentWithImageError;
    }

    public void setSentWithImageError(Integer sentWithImageError) {
        this.sentWithImageError = sentWithImageError;
    }

    public Integer getSentWithLotError() {
        return sentWithLotError;
    }

    public void setSentWithLotError(Integer sentWithLotError) {
        this.sentWithLotError = sentWithLotError;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("bien", bien)
                .add("draftType", draftType)
                .add("owner", owner)
                .add("lastUpdate", lastUpdate)
                .add("sentDate", sentDate)
                .add("sentWithImageError", sentWithImageError)
                .add("sentWithLotError", sentWithLotError)
                .add("remoteId", remoteId)
                .toString();
    }

    /**
     * Two drafts with the same id but any differing field, such as a newer lastUpdate, are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductDraft draft = (ProductDraft) o;

        return id == draft.id
                && Objects.equal(bien, draft.bien)
                && draftType == draft.draftType
                && Objects.equal(owner, draft.owner)
                && Objects.equal(lastUpdate, draft.lastUpdate)
                && Objects.equal(sentDate, draft.sentDate)
                && Objects.equal(sentWithImageError, draft.sentWithImageError)
                && Objects.equal(sentWithLotError, draft.sentWithLotError)
                && Objects.equal(remoteId, draft.remoteId);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal drafts get the same hash.
        return Objects.hashCode(id, bien, draftType, owner, lastUpdate, sentDate, sentWithImageError, sentWithLotError, remoteId);
    }
}
