/*
 * A DBFlow model that pairs a product id and a criteria id with one free-text value, read and
 * written only through its getters and setters.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A Text criteria value of a product.
 */
public class TextCriteria extends BaseModel {

    private long id;
    /**
     * Primitive, so an unset product reads 0 rather than null.
     */
    private long productId;
    private int criteriaId;
    /**
     * May be null; nothing here limits its length or content.
     */
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
