/*
 * Holds one action history record, filled both from JSON and from the local SQLite table. Jackson
 * maps snake_case keys onto the annotated fields. The DBFlow table adapter reads and writes the
 * same fields only through the getters and setters. customerId links the record to a customer and
 * is declared as a cascading foreign key by the table. sortByDate gives a comparator on actionDate
 * for ordering lists, and equals and hashCode cover every field except customerId.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.Ordering;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Comparator;

import org.joda.time.DateTime;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionHistory extends BaseModel {

    /**
     * Primary key of the action_history table; update, delete and exists all find the row by this
     * value. The JSON key differs from the column name id.
     */
    @JsonProperty("actions_history_id")
    private long id;

    @JsonProperty("action_id")
    private long actionId;

    @JsonProperty("products_id")
    private long productId;

    @JsonProperty("compromis_id")
    private long compromiId;

    @JsonProperty("action_result")
    private String actionResult;

    @JsonProperty("admin_id")
    private long adminId;

    @JsonProperty("action_date")
    private DateTime actionDate;

    @JsonProperty("action_planning")
    private DateTime actionPlanning;

    @JsonProperty("action_sites_id")
    private long actionSitesId;

    @JsonProperty("flag_info")
    private int flagInfo;

    @JsonProperty("flag_sent_vendeur")
    private int flagSentVendeur;

    @JsonProperty("log_actions_id")
    private long logActionsId;

    @JsonProperty("questionnaire_session_id")
    private long questionnaireSessionId;

    @JsonProperty("parent_history_id")
    private long parentHistoryId;

    @JsonProperty("parent_action_delay")
    private float parentActionDelay;

    /**
     * Foreign key to the customer table's id. It is left out of equals and hashCode.
     */
    @JsonProperty("customers_id")
    private long customerId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getCompromiId() {
        return compromiId;
    }

    public void setCompromiId(long compromiId) {
        this.compromiId = compromiId;
    }

    public String getActionResult() {
        return actionResult;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public DateTime getActionDate() {
        return actionDate;
    }

    public void setActionDate(DateTime actionDate) {
        this.actionDate = actionDate;
    }

    public DateTime getActionPlanning() {
        return actionPlanning;
    }

    public void setActionPlanning(DateTime actionPlanning) {
        this.actionPlanning = actionPlanning;
    }

    public long getActionSitesId() {
        return actionSitesId;
    }

    public void setActionSitesId(long actionSitesId) {
        this.actionSitesId = actionSitesId;
    }

    public int getFlagInfo() {
        return flagInfo;
    }

    public void setFlagInfo(int flagInfo) {
        this.flagInfo = flagInfo;
    }

    public int getFlagSentVendeur() {
        return flagSentVendeur;
    }

    public void setFlagSentVendeur(int flagSentVendeur) {
        this.flagSentVendeur = flagSentVendeur;
    }

    public long getLogActionsId() {
        return logActionsId;
    }

    public void setLogActionsId(long logActionsId) {
        this.logActionsId = logActionsId;
    }

    public long getQuestionnaireSessionId() {
        return questionnaireSessionId;
    }

    public void setQuestionnaireSessionId(long questionnaireSessionId) {
        this.questionnaireSessionId = questionnaireSessionId;
    }

    public long getParentHistoryId() {
        return parentHistoryId;
    }

    public void setParentHistoryId(long parentHistoryId) {
        this.parentHistoryId = parentHistoryId;
    }

    public float getParentActionDelay() {
        return parentActionDelay;
    }

    public void setParentActionDelay(float parentActionDelay) {
        this.parentActionDelay = parentActionDelay;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    /**
     * Orders by actionDate ascending using Guava's natural ordering, which compares the instants
     * and throws NullPointerException when either record has a null action date. Example: a record
     * whose date is one hour later sorts after the other, and two records at the same instant
     * compare as 0.
     */
    public static Comparator<ActionHistory> sortByDate() {

        return Ordering.natural().onResultOf(new Function<ActionHistory, DateTime>() {
            @Override
            public DateTime apply(ActionHistory history) {
                return history.getActionDate();
            }
        });
    }

    /**
     * Compares all stored fields except customerId, so two records that differ only in their
     * customer are equal. parentActionDelay goes through Float.compare, which treats NaN as equal
     * to NaN and 0.0 as different from -0.0. Dates use Joda's DateTime.equals, which also compares
     * chronology, so the same instant in two time zones is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionHistory)) return false;
        ActionHistory that = (ActionHistory) o;
        return id == that.id &&
                actionId == that.actionId &&
                productId == that.productId &&
                compromiId == that.compromiId &&
                adminId == that.adminId &&
                actionSitesId == that.actionSitesId &&
                flagInfo == that.flagInfo &&
                flagSentVendeur == that.flagSentVendeur &&
                logActionsId == that.logActionsId &&
                questionnaireSessionId == that.questionnaireSessionId &&
                parentHistoryId == that.parentHistoryId &&
                Float.compare(that.parentActionDelay, parentActionDelay) == 0 &&
                Objects.equal(actionResult, that.actionResult) &&
                Objects.equal(actionDate, that.actionDate) &&
                Objects.equal(actionPlanning, that.actionPlanning);
    }

    /**
     * Hashes exactly the fields that equals compares, leaving out customerId, so equal records
     * always hash alike. Both lists must change together when a field is added.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, actionId, productId, compromiId, actionResult, adminId, actionDate, actionPlanning, actionSitesId, flagInfo, flagSentVendeur, logActionsId, questionnaireSessionId, parentHistoryId, parentActionDelay);
    }
}
