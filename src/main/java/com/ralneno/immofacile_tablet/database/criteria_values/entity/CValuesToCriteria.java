/*
 * Stores one link row between a cvaluesId and a criteriaId for one owner. The accessors copy
 * values in and out unchecked, so nothing here rejects a zero id or a repeated pair.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Links a criteria value (cvalues_id) to a criteria (criteria_id), stored per owner.
 */
public class CValuesToCriteria extends BaseModel {

    /**
     * The row's own id, kept apart from the two ids it links.
     */
    private int id;
    private String owner;
    private int cvaluesId;
    private int criteriaId;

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

    public int getCvaluesId() {
        return cvaluesId;
    }

    public void setCvaluesId(int cvaluesId) {
        this.cvaluesId = cvaluesId;
    }

    public int getCriteriaId() {
        return criteriaId;
    }

    public void setCriteriaId(int criteriaId) {
        this.criteriaId = criteriaId;
    }
}
