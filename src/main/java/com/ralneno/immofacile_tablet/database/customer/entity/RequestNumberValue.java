/*
 * Holds one numeric criterion of a saved search: the owning search, which criterion, the number
 * and its Operator. Jackson reads and writes only the annotated fields, because getter and setter
 * detection is off, and it skips JSON keys it does not know. BaseModel adds DBFlow persistence.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A numeric criteria of a customer's saved search, compared with its operator. Read from the
 * search's JSON under the keys of {@link RequestTextValue}.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestNumberValue extends BaseModel {

    @JsonProperty("id")
    private long id;
    @JsonProperty("search_id")
    private long searchId;
    @JsonProperty("criteres_id")
    private int criteriaId;
    /**
     * A double, so whole and fractional JSON numbers both fit. When the key is absent the field
     * keeps 0.0.
     */
    @JsonProperty("criteres_values")
    private double value;
    /**
     * Stays null when the JSON has no criteres_search key.
     */
    @JsonProperty("criteres_search")
    private Operator operator;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSearchId() {
        return searchId;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }

    public int getCriteriaId() {
        return criteriaId;
    }

    public void setCriteriaId(int criteriaId) {
        this.criteriaId = criteriaId;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }
}
