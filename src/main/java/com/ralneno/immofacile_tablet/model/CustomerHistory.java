/*
 * Record of one action on a customer, read from JSON by Jackson and passed between Android
 * components as a Parcelable. The two dates use a "yyyy-MM-dd HH:mm:ss" text form in JSON but
 * travel through a Parcel as epoch milliseconds, with -1 standing for null. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so both must change together.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerHistory implements Parcelable {

    /**
     * A missing numeric key leaves its int field at 0, since primitives cannot hold null.
     */
    @JsonProperty("action_d")
    private int actionId;

    @JsonProperty("admin_id")
    private int adminId;

    @JsonProperty("customers_id")
    private int customerId;

    @JsonProperty("products_id")
    private int productId;

    @JsonProperty("action_result")
    private String actionResult;

    /**
     * The annotation sets no time zone, so the mapper's configured zone, UTC unless changed,
     * decides how the text maps to an instant.
     */
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            shape = JsonFormat.Shape.STRING)
    @JsonProperty("action_date")
    private Date actionDate;

    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            shape = JsonFormat.Shape.STRING)
    @JsonProperty("action_planning")
    private Date planningDate;

    @JsonProperty("products_model")
    private String productModel;

    @JsonProperty("products_customer")
    private String productCustomer;

    @JsonProperty("description")
    private String description;

    /**
     * No-argument constructor that Jackson needs to create instances before filling their fields.
     */
    public CustomerHistory() {
        // JACKSON
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getActionResult() {
        return actionResult;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public Date getPlanningDate() {
        return planningDate;
    }

    public void setPlanningDate(Date planningDate) {
        this.planningDate = planningDate;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductCustomer() {
        return productCustomer;
    }

    public void setProductCustomer(String productCustomer) {
        this.productCustomer = productCustomer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four ints, the result string, the two dates as longs, then three strings. A null date
     * is written as -1 so reading can tell it apart.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionId);
        dest.writeInt(this.adminId);
        dest.writeInt(this.customerId);
        dest.writeInt(this.productId);
        dest.writeString(this.actionResult);
        dest.writeLong(this.actionDate != null ? this.actionDate.getTime() : -1);
        dest.writeLong(this.planningDate != null ? this.planningDate.getTime() : -1);
        dest.writeString(this.productModel);
        dest.writeString(this.productCustomer);
        dest.writeString(this.description);
    }

    protected CustomerHistory(Parcel in) {
        this.actionId = in.readInt();
        this.adminId = in.readInt();
        this.customerId = in.readInt();
        this.productId = in.readInt();
        this.actionResult = in.readString();
        // -1 is the marker written for a null actionDate; any other value is rebuilt as a Date
        // from epoch milliseconds.
        long tmpActionDate = in.readLong();
        this.actionDate = tmpActionDate == -1 ? null : new Date(tmpActionDate);
        // The planning date follows the same -1 convention.
        long tmpPlanningDate = in.readLong();
        this.planningDate = tmpPlanningDate == -1 ? null : new Date(tmpPlanningDate);
        this.productModel = in.readString();
        this.productCustomer = in.readString();
        this.description = in.readString();
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel through the protected
     * constructor and to allocate typed arrays.
     */
    public static final Creator<CustomerHistory> CREATOR = new Creator<CustomerHistory>() {
        public CustomerHistory createFromParcel(Parcel source) {return new CustomerHistory(source);}

        public CustomerHistory[] newArray(int size) {return new CustomerHistory[size];}
    };
}
