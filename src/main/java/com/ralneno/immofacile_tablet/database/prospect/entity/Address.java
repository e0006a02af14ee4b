/*
 * Holds one address and its BAL list. The object is filled from JSON by Jackson and saved through
 * DBFlow's BaseModel. Jackson fills the annotated fields under their JSON keys and ignores unknown
 * keys, and getters and setters are not auto-detected. The BAL list is loaded lazily from the BAL
 * table on first request, and both insert overrides point every held BAL back to this address
 * first. equals and hashCode use the same ten fields and leave out bals and picture.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address extends BaseModel {

    private int id;

    private String owner;
    private DateTime lastModified;

    @JsonProperty("adresse_id")
    private Integer remoteId;

    @JsonProperty("no")
    private String numero;
    @JsonProperty("nom")
    private String name;
    @JsonProperty("cp")
    private String postalCode;
    @JsonProperty("ville")
    private String city;
    /**
     * Stays null until it is set or until getBals loads it. While it is null, both insert
     * overrides skip linking.
     */
    @JsonProperty("tab_bal")
    List<BAL> bals;
    @JsonProperty("street_id")
    private int streetId;
    @JsonProperty("codeBal")
    private String codeBal;
    @JsonProperty("picture")
    private Uri picture;

    /**
     * Copies field by field. The bals list is shared, not duplicated, so a change to one object's
     * list shows in the other's.
     */
    public Address(Address a) {
        this.id = a.id;
        this.owner = a.owner;
        this.lastModified = a.lastModified;
        this.remoteId = a.remoteId;
        this.numero = a.numero;
        this.name = a.name;
        this.postalCode = a.postalCode;
        this.city = a.city;
        this.bals = a.bals;
        this.streetId = a.streetId;
        this.codeBal = a.codeBal;
        this.picture = a.picture;
    }

    public Address() {
    }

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

    public DateTime getLastModified() {
        return lastModified;
    }

    public void setLastModified(DateTime lastModified) {
        this.lastModified = lastModified;
    }

    public Integer getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getName() {
        return name;
    }

    /**
     * The JsonSetter annotation names street_name as the JSON key for this setter.
     */
    @JsonSetter("street_name")
    public void setName(String name) {
        this.name = name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Queries BALs by address_id only when no list is held yet, then keeps the result. Later calls
     * return the held list without querying, even when it is empty. setBals(null) makes the next
     * call query again.
     */
    public List<BAL> getBals() {
        if (bals == null) {
            bals = SQLite.select()
                    .from(BAL.class)
                    .where(BAL_Table.address_id.eq(this.id))
                    .queryList();
        }
        return bals;
    }

    public void setBals(List<BAL> bals) {
        this.bals = bals;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getCodeBal() {
        return codeBal;
    }

    public void setCodeBal(String codeBal) {
        this.codeBal = codeBal;
    }

    public Uri getPicture() {
        return picture;
    }

    public void setPicture(Uri picture) {
        this.picture = picture;
    }

    /**
     * Puts the number before the name when there is one. numero 12 and name Rue Haute give 12 Rue
     * Haute, and an empty or null numero gives the name alone.
     */
    public String formattedName() {
        return !TextUtils.isEmpty(getNumero()) ?
                getNumero() + " " + getName() :
                getName();
    }

    /**
     * Points each held BAL at this address before the row is inserted, so every BAL carries a
     * reference to it.
     */
    @Override
    public long insert() {
        if (bals != null) {
            for (BAL bal : bals) {
                bal.setAddress(this);
            }
        }
        return super.insert();
    }

    /**
     * Does the same linking as insert(), for inserts run on a given database wrapper, such as
     * inside a transaction.
     */
    @Override
    public long insert(DatabaseWrapper databaseWrapper) {
        if (bals != null) {
            for (BAL bal : bals) {
                bal.setAddress(this);
            }
        }
        return super.insert(databaseWrapper);
    }

    /**
     * Makes the same shallow copy as the copy constructor, so the bals list stays shared.
     */
    public Address copy() {
        return new Address(this);
    }

    @Override
    public String toString() {
        // Reads fields directly and leaves out bals, so printing never triggers the BAL query.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("owner", owner)
                .add("lastModified", lastModified)
                .add("remoteId", remoteId)
                .add("numero", numero)
                .add("name", name)
                .add("postalCode", postalCode)
                .add("city", city)
                .add("streetId", streetId)
                .add("codeBal", codeBal)
                .add("picture", picture)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Address)) return false;
        Address address = (Address) o;
        // bals and picture take no part in equality, so two addresses that differ only in those
        // fields are equal.
        return id == address.id &&
                streetId == address.streetId &&
                Objects.equal(owner, address.owner) &&
                Objects.equal(lastModified, address.lastModified) &&
                Objects.equal(remoteId, address.remoteId) &&
                Objects.equal(numero, address.numero) &&
                Objects.equal(name, address.name) &&
                Objects.equal(postalCode, address.postalCode) &&
                Objects.equal(city, address.city) &&
                Objects.equal(codeBal, address.codeBal);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal addresses always get equal
        // hashes.
        return Objects.hashCode(id, owner, lastModified, remoteId, numero, name, postalCode, city, streetId, codeBal);
    }
}
