/*
 * Holds one global criteria value for an owner: its cvaluesModel and cvaluesImage strings, a
 * status and an order. The accessors copy values unchecked. Each field keeps its Java default, 0
 * or null, until a setter runs.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A global criteria value: its model (the value a product stores), image, status and order,
 * stored per owner.
 */
public class GlobalCValues extends BaseModel {

    private int id;
    private String owner;
    private int remoteId;
    /**
     * cvaluesModel and cvaluesImage are free text; no format is enforced.
     */
    private String cvaluesModel;
    private String cvaluesImage;
    private int status;
    /**
     * order is a plain int defaulting to 0, so rows never given an order all tie on it.
     */
    private int order;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public String getCvaluesModel() {
        return cvaluesModel;
    }

    public void setCvaluesModel(String cvaluesModel) {
        this.cvaluesModel = cvaluesModel;
    }

    public String getCvaluesImage() {
        return cvaluesImage;
    }

    public void setCvaluesImage(String cvaluesImage) {
        this.cvaluesImage = cvaluesImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
