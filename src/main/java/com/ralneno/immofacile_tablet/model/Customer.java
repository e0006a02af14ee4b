/*
 * Holds the seller's identity, address, up to four phone numbers with their types, and company
 * details. It is read from and written to JSON through the field keys only, and it can be
 * flattened into a Parcel. Both parcel methods handle the same 24 String fields in one fixed
 * order, which both must keep. Every value is a String, so a missing one is simply null.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The seller of a product being created. Its JSON names and parcel order are those the draft
 * migration 3 reads back (FakeCustomer), "poastal_code" included.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer implements Parcelable {
    /**
     * Gender and the other fields are free text here; no value is checked or normalised.
     */
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("origin")
    private String origin;
    @JsonProperty("first_name")
    private String firstName;
    @JsonProperty("last_name")
    private String lastName;
    @JsonProperty("poastal_code")
    private String postalCode;
    @JsonProperty("city")
    private String city;
    @JsonProperty("address")
    private String address;
    /**
     * First phone slot: telephone with typeTel. The second slot is telephone2 with typeTel2.
     */
    @JsonProperty("phone")
    private String telephone;
    @JsonProperty("phone_type")
    private String typeTel;
    @JsonProperty("phone_2")
    private String telephone2;
    @JsonProperty("phone_type_2")
    private String typeTel2;
    /**
     * The third phone slot is held in gsm, with its type in typeTel3. The JSON key, not the field
     * name, decides which slot a number belongs to.
     */
    @JsonProperty("phone_3")
    private String gsm;
    @JsonProperty("phone_type_3")
    private String typeTel3;
    /**
     * Fourth slot: gsm2 with typeTel4, keyed phone_4.
     */
    @JsonProperty("phone_4")
    private String gsm2;
    @JsonProperty("phone_type_4")
    private String typeTel4;
    /**
     * Fax and email follow the phones in both the JSON field list and the parcel order.
     */
    @JsonProperty("fax")
    private String fax;
    @JsonProperty("email")
    private String email;
    @JsonProperty("comment")
    private String comment;
    /**
     * A second gender value, keyed responsable_gender, stored apart from gender.
     */
    @JsonProperty("responsable_gender")
    private String responsableGender;
    @JsonProperty("fonction")
    private String fonction;
    @JsonProperty("forme")
    private String forme;
    @JsonProperty("raison")
    private String raison;
    /**
     * These are the last two fields in the parcel order, so a new field appended after cityRcs
     * must also be appended in both parcel methods.
     */
    @JsonProperty("numero_rcs")
    private String numeroRcs;
    @JsonProperty("city_rcs")
    private String cityRcs;
    /**
     * Jackson builds the object through this constructor before it fills the annotated fields.
     */
    public Customer() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Inserting, dropping or swapping a field on
     * one side only shifts every later value into the wrong field, with no error. Null strings
     * come back as null.
     */
    protected Customer(Parcel in) {
        gender = in.readString();
        origin = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        postalCode = in.readString();
        city = in.readString();
        address = in.readString();
        telephone = in.readString();
        typeTel = in.readString();
        telephone2 = in.readString();
        typeTel2 = in.readString();
        gsm = in.readString();
        typeTel3 = in.readString();
        gsm2 = in.readString();
        typeTel4 = in.readString();
        fax = in.readString();
        email = in.readString();
        comment = in.readString();
        responsableGender = in.readString();
        fonction = in.readString();
        forme = in.readString();
        raison = in.readString();
        numeroRcs = in.readString();
        // This last read matches the last write, which is cityRcs.
        cityRcs = in.readString();
    }

    /**
     * Writes all 24 fields in declaration order; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(origin);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(telephone);
        dest.writeString(typeTel);
        dest.writeString(telephone2);
        dest.writeString(typeTel2);
        dest.writeString(gsm);
        dest.writeString(typeTel3);
        dest.writeString(gsm2);
        dest.writeString(typeTel4);
        dest.writeString(fax);
        dest.writeString(email);
        dest.writeString(comment);
        dest.writeString(responsableGender);
        dest.writeString(fonction);
        dest.writeString(forme);
        dest.writeString(raison);
        dest.writeString(numeroRcs);
        dest.writeString(cityRcs);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /**
     * Lets a Parcel rebuild a Customer through the protected constructor. newArray gives a typed
     * array of the requested size with null entries.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    /**
     * Jackson ignores getters and setters under the visibility settings above, so renaming one
     * changes nothing in the JSON. A setter writes the field directly, which changes what both the
     * JSON and the parcel carry.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * No validation is done; an empty or null number is kept as given.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTypeTel() {
        return typeTel;
    }

    public void setTypeTel(String typeTel) {
        this.typeTel = typeTel;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public String getTypeTel2() {
        return typeTel2;
    }

    public void setTypeTel2(String typeTel2) {
        this.typeTel2 = typeTel2;
    }

    /**
     * Returns the number sent under phone_3.
     */
    public String getGsm() {
        return gsm;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public String getTypeTel3() {
        return typeTel3;
    }

    public void setTypeTel3(String typeTel3) {
        this.typeTel3 = typeTel3;
    }

    /**
     * Returns the number sent under phone_4.
     */
    public String getGsm2() {
        return gsm2;
    }

    public void setGsm2(String gsm2) {
        this.gsm2 = gsm2;
    }

    public String getTypeTel4() {
        return typeTel4;
    }

    public void setTypeTel4(String typeTel4) {
        this.typeTel4 = typeTel4;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getResponsableGender() {
        return responsableGender;
    }

    public void setResponsableGender(String responsableGender) {
        this.responsableGender = responsableGender;
    }

    public String getFonction() {
        return fonction;
    }

    public void setFonction(String fonction) {
        this.fonction = fonction;
    }

    public String getForme() {
        return forme;
    }

    public void setForme(String forme) {
        this.forme = forme;
    }

    public String getRaison() {
        return raison;
    }

    public void setRaison(String raison) {
        this.raison = raison;
    }

    public String getNumeroRcs() {
        return numeroRcs;
    }

    public void setNumeroRcs(String numeroRcs) {
        this.numeroRcs = numeroRcs;
    }

    public String getCityRcs() {
        return cityRcs;
    }

    public void setCityRcs(String cityRcs) {
        this.cityRcs = cityRcs;
    }
}
