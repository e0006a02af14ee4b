/*
 * Holds one product record as Jackson reads it from JSON and as an ORM model. The record has
 * identifiers, update and publish times, contact names and phone, prices, coordinates and a set of
 * values stored under numeric JSON keys. Jackson binds only the @JsonProperty fields and drops
 * unknown keys. Every field except id is a boxed or reference type, so a key missing from the JSON
 * stays null rather than becoming zero. equals, hashCode and toString all cover the same 27
 * fields.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
    setterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSearchCache extends BaseModel {
    /**
     * Filled from the JSON key "product_id", not "id". It is the only primitive field, so a record
     * without that key gets id 0.
     */
    @JsonProperty("product_id") private long id;
    /**
     * Named lastSync but read from "last_update". Jackson has no built-in Joda DateTime support,
     * so the mapper needs a Joda module registered before this field and publishAt can be read.
     */
    @JsonProperty("last_update") private DateTime lastSync;
    @JsonProperty("publish_at") private DateTime publishAt;
    @JsonProperty("admin_id") private Long adminId;
    /**
     * A Long here but a String in ProductPhoto, so values from the two classes must be converted
     * before they are compared.
     */
    @JsonProperty("manufacturer_id") private Long manufacturerId;
    @JsonProperty("model") private String model;
    @JsonProperty("first_name") private String firstName;
    @JsonProperty("last_name") private String lastName;
    @JsonProperty("phone") private String phone;
    /**
     * Float keeps about seven significant digits, so a price of 123456789 reads back as 123456792.
     * The same holds for priceNetVendeur.
     */
    @JsonProperty("price") private Float price;
    @JsonProperty("price_net_vendeur") private Float priceNetVendeur;
    /**
     * Double, unlike the prices, so coordinates keep full double precision.
     */
    @JsonProperty("latitude") private Double latitude;
    @JsonProperty("longitude") private Double longitude;
    /**
     * Each _N field is filled from the JSON key "N". The Java type differs from key to key, so
     * changing a field's type changes which JSON values its key accepts.
     */
    @JsonProperty("28") private String _28;
    @JsonProperty("65") private String _65;
    @JsonProperty("33") private Integer _33;
    @JsonProperty("34") private Float _34;
    @JsonProperty("27") private String _27;
    @JsonProperty("121") private String _121;
    @JsonProperty("41") private Integer _41;
    @JsonProperty("110") private Integer _110;
    @JsonProperty("217") private Integer _217;
    @JsonProperty("46") private Integer _46;
    @JsonProperty("47") private Integer _47;
    @JsonProperty("50") private Integer _50;
    @JsonProperty("48") private Integer _48;
    @JsonProperty("49") private Integer _49;

    /**
     * Jackson also creates instances through this no-arg constructor.
     */
    public ProductSearchCache() {
        // empty constructor required by database
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DateTime getLastSync() {
        return lastSync;
    }

    public void setLastSync(DateTime lastSync) {
        this.lastSync = lastSync;
    }

    public DateTime getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(DateTime publishAt) {
        this.publishAt = publishAt;
    }

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public Long getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(Long manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getPriceNetVendeur() {
        return priceNetVendeur;
    }

    public void setPriceNetVendeur(Float priceNetVendeur) {
        this.priceNetVendeur = priceNetVendeur;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String get_28() {
        return _28;
    }

    public void set_28(String _28) {
        this._28 = _28;
    }

    public String get_65() {
        return _65;
    }

    public void set_65(String _65) {
        this._65 = _65;
    }

    public Integer get_33() {
        return _33;
    }

    public void set_33(Integer _33) {
        this._33 = _33;
    }

    public Float get_34() {
        return _34;
    }

    public void set_34(Float _34) {
        this._34 = _34;
    }

    public String get_27() {
        return _27;
    }

    public void set_27(String _27) {
        this._27 = _27;
    }

    public String get_121() {
        return _121;
    }

    public void set_121(String _121) {
        this._121 = _121;
    }

    public Integer get_41() {
        return _41;
    }

    public void set_41(Integer _41) {
        this._41 = _41;
    }

    public Integer get_110() {
        return _110;
    }

    public void set_110(Integer _110) {
        this._110 = _110;
    }

    public Integer get_217() {
        return _217;
    }

    public void set_217(Integer _217) {
        this._217 = _217;
    }

    public Integer get_46() {
        return _46;
    }

    public void set_46(Integer _46) {
        this._46 = _46;
    }

    public Integer get_47() {
        return _47;
    }

    public void set_47(Integer _47) {
        this._47 = _47;
    }

    public Integer get_50() {
        return _50;
    }

    public void set_50(Integer _50) {
        this._50 = _50;
    }

    public Integer get_48() {
        return _48;
    }

    public void set_48(Integer _48) {
        this._48 = _48;
    }

    public Integer get_49() {
        return _49;
    }

    public void set_49(Integer _49) {
        this._49 = _49;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductSearchCache)) return false;
        ProductSearchCache that = (ProductSearchCache) o;
        // Objects.equal on DateTime uses Joda equality, which also compares chronology and zone,
        // so the same instant parsed with different offsets compares unequal. Float and Double
        // fields use their own equals, so NaN equals NaN but 0.0 and -0.0 differ.
        return id == that.id &&
               Objects.equal(lastSync, that.lastSync) &&
               Objects.equal(publishAt, that.publishAt) &&
               Objects.equal(adminId, that.adminId) &&
               Objects.equal(manufacturerId, that.manufacturerId) &&
               Objects.equal(model, that.model) &&
               Objects.equal(firstName, that.firstName) &&
               Objects.equal(lastName, that.lastName) &&
               Objects.equal(phone, that.phone) &&
               Objects.equal(price, that.price) &&
               Objects.equal(priceNetVendeur, that.priceNetVendeur) &&
               Objects.equal(latitude, that.latitude) &&
               Objects.equal(longitude, that.longitude) &&
               Objects.equal(_28, that._28) &&
               Objects.equal(_65, that._65) &&
               Objects.equal(_33, that._33) &&
               Objects.equal(_34, that._34) &&
               Objects.equal(_27, that._27) &&
               Objects.equal(_121, that._121) &&
               Objects.equal(_41, that._41) &&
               Objects.equal(_110, that._110) &&
               Objects.equal(_217, that._217) &&
               Objects.equal(_46, that._46) &&
               Objects.equal(_47, that._47) &&
               Objects.equal(_50, that._50) &&
               Objects.equal(_48, that._48) &&
               Objects.equal(_49, that._49);
    }

    @Override public int hashCode() {
        // Uses the same 27 fields as equals. A field added to one must be added to the other, or
        // equal records could hash differently.
        return Objects.hashCode(id, lastSync, publishAt, adminId, manufacturerId, model, firstName,
            lastName, phone, price, priceNetVendeur, latitude, longitude, _28, _65, _33, _34, _27,
            _121, _41, _110, _217, _46, _47, _50, _48, _49);
    }

    @Override public String toString() {
        // Prints every field, including firstName, lastName and phone, so logging a record writes
        // those values out.
        return MoreObjects.toStringHelper(this)
            .add("id", id)
            .add("lastSync", lastSync)
            .add("publishAt", publishAt)
            .add("adminId", adminId)
            .add("manufacturerId", manufacturerId)
            .add("model", model)
            .add("firstName", firstName)
            .add("lastName", lastName)
            .add("phone", phone)
            .add("price", price)
            .add("priceNetVendeur", priceNetVendeur)
            .add("latitude", latitude)
            .add("longitude", longitude)
            .add("_28", _28)
            .add("_65", _65)
            .add("_33", _33)
            .add("_34", _34)
            .add("_27", _27)
            .add("_121", _121)
            .add("_41", _41)
            .add("_110", _110)
            .add("_217", _217)
            .add("_46", _46)
            .add("_47", _47)
            .add("_50", _50)
            .add("_48", _48)
            .add("_49", _49)
            .toString();
    }
}
