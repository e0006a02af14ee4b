/*
 * Holds one basket entry as a plain mutable record with one getter and setter per field, extends
 * DBFlow's BaseModel, and no setter checks or converts its value.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import org.joda.time.DateTime;

/**
 * A product in a customer's basket: quantity, final price, when it was added and visited.
 */
public class CustomerBasket extends BaseModel {

    /**
     * Primitive long, so an entry that was never given an id reads 0.
     */
    private long id;
    /**
     * Links to the customer by id only, not by an object reference.
     */
    private long customerId;
    private long productId;
    private int siteId;
    /**
     * Any int is accepted, including zero or negative counts.
     */
    private int quantity;
    /**
     * Kept exactly as set; nothing here derives it from quantity.
     */
    private double finalPrice;
    /**
     * Joda DateTime references stay null until set.
     */
    private DateTime addedAt;
    private DateTime visiteAt;
    /**
     * Stored as a bare int with no meaning defined in this class.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public DateTime getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(DateTime addedAt) {
        this.addedAt = addedAt;
    }

    public DateTime getVisiteAt() {
        return visiteAt;
    }

    public void setVisiteAt(DateTime visiteAt) {
        this.visiteAt = visiteAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
