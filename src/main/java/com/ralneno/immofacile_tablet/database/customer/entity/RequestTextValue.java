/*
 * Holds a String value and an operator for a criteria id under a search id, as a DBFlow model that
 * Jackson fills from the keys id, search_id, criteres_id, criteres_values and criteres_search.
 * Getter and setter detection is off, so only the annotated fields bind. It defines value equality
 * over all five fields, with a matching hash.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Request Value
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestTextValue extends BaseModel {
    @JsonProperty("id")
    private long id;

    @JsonProperty("search_id")
    private long searchId;

    @JsonProperty("criteres_id")
    private int criteriaId;

    @JsonProperty("criteres_values")
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another RequestTextValue with the same id, search id, criteria id, value
        // and operator; Objects.equal lets two null values match, and the enum operator is
        // compared by identity.
        if (this == o) return true;
        if (!(o instanceof RequestTextValue)) return false;
        RequestTextValue that = (RequestTextValue) o;
        return id == that.id &&
                searchId == that.searchId &&
                criteriaId == that.criteriaId &&
                Objects.equal(value, that.value) &&
                operator == that.operator;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal objects share a hash; since every field
        // has a setter, changing one after the object is put in a hash-based set or map leaves it
        // under its old hash.
        return Objects.hashCode(id, searchId, criteriaId, value, operator);
    }

    @Override
    public String toString() {
        return "RequestTextValue{" +
                "id=" + id +
                ", searchId=" + searchId +
                ", criteriaId=" + criteriaId +
                ", value='" + value + '\'' +
                ", operator=" + operator +
                '}';
    }
}
