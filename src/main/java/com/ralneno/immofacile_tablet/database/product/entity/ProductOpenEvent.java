/*
 * A DBFlow model that stores one record as plain fields with getters and setters. Saving and
 * loading go through the BaseModel it extends, and nothing here checks the values or links them to
 * other records.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import org.joda.time.DateTime;

/**
 * One opening of a product sheet by an owner: when, and how long the session lasted (ms).
 */
public class ProductOpenEvent extends BaseModel {

    private int id;
    /**
     * Boxed, so unlike the other ids it can stay null when no product is set.
     */
    private Long productId;
    private String owner;
    /**
     * Null until set; it holds a Joda DateTime, not a platform date.
     */
    private DateTime openAt;
    /**
     * Primitive, so it reads 0 until a duration is set.
     */
    private long session;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public DateTime getOpenAt() {
        return openAt;
    }

    public void setOpenAt(DateTime openAt) {
        this.openAt = openAt;
    }

    public long getSession() {
        return session;
    }

    public void setSession(long session) {
        this.session = session;
    }
}
