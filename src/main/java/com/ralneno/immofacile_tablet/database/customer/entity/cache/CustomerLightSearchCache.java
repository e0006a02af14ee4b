/*
 * Holds one cached light search of a customer, filled from JSON by Jackson and stored in the
 * search_cache_light_search table through CustomerLightSearchCache_Table. Jackson maps the
 * annotated fields directly by their JSON keys, because getter and setter detection is switched
 * off, and it skips unknown keys. The customer reference points to the owning CustomerSearchCache,
 * of which the table keeps only the id. equals, hashCode and toString each cover the same eleven
 * fields.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerLightSearchCache extends BaseModel {

    /**
     * Public because CustomerLightSearchCache_Table reads and assigns it directly; after a
     * database load it holds a CustomerSearchCache that the table has given only an id.
     */
    public CustomerSearchCache customer;

    /**
     * The JSON key search_id fills id, which is also the primary key column id in the table.
     */
    @JsonProperty("search_id")
    private long id;

    @JsonProperty("27")
    private String _27;

    @JsonProperty("28")
    private String _28;

    /**
     * Boxed Float and Integer fields let a missing JSON value or an SQL NULL stay null instead of
     * becoming zero; the table writes and reads them with null-aware calls.
     */
    @JsonProperty("budget_min")
    private Float budgetMin;

    @JsonProperty("budget_max")
    private Float budgetMax;

    @JsonProperty("33")
    private Integer _33;

    @JsonProperty("33_max")
    private Integer _33_max;

    @JsonProperty("34")
    private Float _34;

    @JsonProperty("34_max")
    private Float _34_max;

    @JsonProperty("65")
    private String _65;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String get_27() {
        return _27;
    }

    public void set_27(String _27) {
        this._27 = _27;
    }

    public String get_28() {
        return _28;
    }

    public void set_28(String _28) {
        this._28 = _28;
    }

    public Float getBudgetMin() {
        return budgetMin;
    }

    public void setBudgetMin(Float budgetMin) {
        this.budgetMin = budgetMin;
    }

    public Float getBudgetMax() {
        return budgetMax;
    }

    public void setBudgetMax(Float budgetMax) {
        this.budgetMax = budgetMax;
    }

    public Integer get_33() {
        return _33;
    }

    public void set_33(Integer _33) {
        this._33 = _33;
    }

    public Integer get_33_max() {
        return _33_max;
    }

    public void set_33_max(Integer _33_max) {
        this._33_max = _33_max;
    }

    public Float get_34() {
        return _34;
    }

    public void set_34(Float _34) {
        this._34 = _34;
    }

    public Float get_34_max() {
        return _34_max;
    }

    public void set_34_max(Float _34_max) {
        this._34_max = _34_max;
    }

    public String get_65() {
        return _65;
    }

    public void set_65(String _65) {
        this._65 = _65;
    }

    public CustomerSearchCache getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerSearchCache customer) {
        this.customer = customer;
    }

    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o)
            return true;
        // null check
        if (!(o instanceof CustomerLightSearchCache))
            return false;
        // type check and cast
        CustomerLightSearchCache that = (CustomerLightSearchCache) o;

        // id is a primitive long, so it is compared with ==; the other fields go through
        // Objects.equal, which treats two nulls as equal.
        boolean idIsEqual = id == that.id;
        boolean _27IsEqual = Objects.equal(_27, that._27);
        boolean _28IsEqual = Objects.equal(_28, that._28);
        boolean budgetMinIsEqual = Objects.equal(budgetMin, that.budgetMin);
        boolean budgetMaxIsEqual = Objects.equal(budgetMax, that.budgetMax);
        boolean _34IsEqual = Objects.equal(_34, that._34);
        boolean _33IsEqual = Objects.equal(_33, that._33);
        boolean _33_maxIsEqual = Objects.equal(_33_max, that._33_max);
        boolean _34_maxIsEqual = Objects.equal(_34_max, that._34_max);
        boolean _65IsEqual = Objects.equal(_65, that._65);
        // customer is compared with its own equals, so two entries with the same values but
        // different owners are unequal.
        boolean customerLightIsEqual = Objects.equal(customer, that.customer);

        return idIsEqual &&
                _27IsEqual &&
                _28IsEqual &&
                budgetMinIsEqual &&
                budgetMaxIsEqual &&
                _33IsEqual &&
                _33_maxIsEqual &&
                _34IsEqual &&
                _34_maxIsEqual &&
                _65IsEqual &&
                customerLightIsEqual;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal objects give equal hash codes.
        return Objects.hashCode(
                id,
                _27,
                _28,
                budgetMin,
                budgetMax,
                _33,
                _33_max,
                _34,
                _34_max,
                _65,
                customer
        );
    }

    @Override
    public String toString() {
        // customer is printed through its own toString.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("_27", _27)
                .add("_28", _28)
                .add("budgetMin", budgetMin)
                .add("budgetMax", budgetMax)
                .add("_33", _33)
                .add("_33_max", _33_max)
                .add("_34", _34)
                .add("_34_max", _34_max)
                .add("_65", _65)
                .add("customer", customer)
                .toString();
    }
}
