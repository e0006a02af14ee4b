/*
 * Holds one customer's account-info record, filled from JSON through Jackson annotations and saved
 * through the DBFlow BaseModel. The id and customerId fields are kept equal because both setters
 * go through setCustomerId. A null updatedAt falls back to createdAt whenever it is read, saved or
 * updated, so a stored row has a modification time whenever it has a creation time.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerInfo extends BaseModel {

    /**
     * Has no JSON mapping of its own and is only written by setCustomerId, so it always mirrors
     * customerId.
     */
    private long id;

    @JsonProperty("customers_info_date_of_last_logon")
    private DateTime lastLogin;

    @JsonProperty("customers_info_id")
    private long customerId;

    @JsonProperty("customers_info_number_of_logons")
    private int loginCount;

    @JsonProperty("customers_info_date_account_created")
    private DateTime createdAt;

    @JsonProperty("customers_info_date_account_last_modified")
    private DateTime updatedAt;

    @JsonProperty("global_product_notifications")
    private int globalProductNotifications;

    @JsonProperty("customers_creation_origine")
    private int createOrigin;

    @JsonProperty("site_url")
    private String siteUrl;

    public long getId() {
        return this.id;
    }

    /**
     * Delegates so that id and customerId cannot diverge; for example, setId(42) leaves both
     * fields at 42.
     */
    public void setId(long id) {
        setCustomerId(id);
    }

    public long getCustomerId() {
        return customerId;
    }

    @JsonProperty("customers_info_id")
    public void setCustomerId(long customerId) {
        this.id = customerId;
        this.customerId = customerId;
    }

    public DateTime getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(DateTime lastLogin) {
        this.lastLogin = lastLogin;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Reading has a side effect: a null updatedAt is replaced in the field by createdAt before it
     * is returned.
     */
    public DateTime getUpdatedAt() {
        checkLastSync();
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getGlobalProductNotifications() {
        return globalProductNotifications;
    }

    public void setGlobalProductNotifications(int globalProductNotifications) {
        this.globalProductNotifications = globalProductNotifications;
    }

    public int getCreateOrigin() {
        return createOrigin;
    }

    public void setCreateOrigin(int createOrigin) {
        this.createOrigin = createOrigin;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * Only a null updatedAt is filled in. If createdAt is also null, both stay null.
     */
    private void checkLastSync() {
        if (this.updatedAt == null) {
            updatedAt = createdAt;
        }
    }

    /**
     * Applies the fallback before persisting, so the saved row carries the updatedAt value the
     * getter would report.
     */
    @Override
    public boolean save() {
        checkLastSync();
        return super.save();
    }

    @Override
    public boolean update() {
        checkLastSync();
        return super.update();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomerInfo)) return false;

        CustomerInfo that = (CustomerInfo) o;

        // customerId is not compared directly; the setters keep it equal to id. The updatedAt
        // field is read raw, without the getter's fallback, so a null updatedAt and one already
        // filled from createdAt compare unequal.
        return id == that.id
                && loginCount == that.loginCount
                && globalProductNotifications == that.globalProductNotifications
                && createOrigin == that.createOrigin
                && Objects.equal(id, that.id)
                && Objects.equal(lastLogin, that.lastLogin)
                && Objects.equal(createdAt, that.createdAt)
                && Objects.equal(updatedAt, that.updatedAt)
                && Objects.equal(siteUrl, that.siteUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects always give equal hash
        // codes.
        return Objects.hashCode(id, lastLogin, loginCount, createdAt, updatedAt, globalProductNotifications, createOrigin, siteUrl);
    }

    @Override
    public String toString() {
        return "CustomerInfo{" +
                "id=" + id +
                ", lastLogin=" + lastLogin +
                ", customerId=" + customerId +
                ", loginCount=" + loginCount +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", globalProductNotifications=" + globalProductNotifications +
                ", createOrigin=" + createOrigin +
                ", siteUrl='" + siteUrl + '\'' +
                '}';
    }
}
