/*
 * Stores one numeric criterion value of a product, tied to a product id and a criterion id, with
 * plain accessors and BaseModel persistence.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A numeric criteria value of a product.
 */
public class NumberCriteria extends BaseModel {

    private long id;
    private long productId;
    private int criteriaId;
    /**
     * Boxed Float, so a product without this value holds null rather than 0.
     */
    private Float value;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getCriteriaId() {
        return criteriaId;
    }

    public void setCriteriaId(int criteriaId) {
        this.criteriaId = criteriaId;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
