/*
 * Holds one customer record read from JSON: contact details, four dates parsed from strings, a
 * list of CustomerHistory entries and a list of string maps. It also carries that record between
 * Android components as a Parcelable. Jackson fills the annotated fields directly and drops
 * unknown JSON keys. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and encoding, and CREATOR is how Android rebuilds instances.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.DEFAULT, getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerNotification implements Parcelable {

    @JsonProperty("customers_id")
    private int id;

    @JsonProperty("flag_info")
    private int flagInfo;

    @JsonProperty("customers_gender")
    private String gender;

    @JsonProperty("customers_firstname")
    private String firstName;

    @JsonProperty("customers_lastname")
    private String lastName;

    @JsonProperty("customers_email_address")
    private String customerEmail;

    @JsonProperty("customers_telephone")
    private String customerPhone;

    /**
     * This field is parsed with a date-and-time pattern. dateCreation, dateUpdate and
     * dateNextContact below use a date-only pattern, so they take no time of day from the JSON.
     */
    @JsonFormat(pattern = "yyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("dateAffect")
    private Date dateAffect;

    @JsonFormat(pattern = "yyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @JsonProperty("customers_creation_date")
    private Date dateCreation;

    @JsonFormat(pattern = "yyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @JsonProperty("customers_update_date")
    private Date dateUpdate;

    @JsonFormat(pattern = "yyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @JsonProperty("customers_next_contact")
    private Date dateNextContact;

    @JsonProperty("entry_street_address")
    private String streetAddress;

    @JsonProperty("customers_groups")
    private String groups;

    /**
     * Parceled with the typed-list calls, which require CustomerHistory to provide its own
     * CREATOR.
     */
    @JsonProperty("customers_history")
    private ArrayList<CustomerHistory> customerHistories;

    /**
     * Each element is a string-to-string map, parceled with the generic writeList/readList pair
     * rather than the typed one.
     */
    @JsonProperty("customers_search")
    private ArrayList<HashMap<String, String>> serches;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlagInfo() {
        return flagInfo;
    }

    public void setFlagInfo(int flagInfo) {
        this.flagInfo = flagInfo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public Date getDateAffect() {
        return dateAffect;
    }

    public void setDateAffect(Date dateAffect) {
        this.dateAffect = dateAffect;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Date getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(Date dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public Date getDateNextContact() {
        return dateNextContact;
    }

    public void setDateNextContact(Date dateNextContact) {
        this.dateNextContact = dateNextContact;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public ArrayList<CustomerHistory> getCustomerHistories() {
        return customerHistories;
    }

    public void setCustomerHistories(ArrayList<CustomerHistory> customerHistories) {
        this.customerHistories = customerHistories;
    }

    public ArrayList<HashMap<String, String>> getSerches() {
        return serches;
    }

    public void setSerches(ArrayList<HashMap<String, String>> serches) {
        this.serches = serches;
    }

    /**
     * Required by Jackson, which creates the empty object and then sets the annotated fields.
     */
    public CustomerNotification() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.flagInfo);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.customerEmail);
        dest.writeString(this.customerPhone);
        // Dates travel as epoch milliseconds, with -1 standing for null. For example, a null
        // dateAffect writes -1 and reads back as null, while a Date of 1000 ms writes 1000 and is
        // rebuilt as new Date(1000).
        dest.writeLong(this.dateAffect != null ? this.dateAffect.getTime() : -1);
        dest.writeLong(this.dateCreation != null ? this.dateCreation.getTime() : -1);
        dest.writeLong(this.dateUpdate != null ? this.dateUpdate.getTime() : -1);
        dest.writeLong(this.dateNextContact != null ? this.dateNextContact.getTime() : -1);
        dest.writeString(this.streetAddress);
        dest.writeString(this.groups);
        dest.writeTypedList(this.customerHistories);
        dest.writeList(this.serches);
    }

    /**
     * Reached only through CREATOR, to rebuild an instance from a Parcel written by writeToParcel.
     */
    protected CustomerNotification(Parcel in) {
        this.id = in.readInt();
        this.flagInfo = in.readInt();
        this.gender = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.customerEmail = in.readString();
        this.customerPhone = in.readString();
        long tmpDateAffect = in.readLong();
        // Mirrors the encoding in writeToParcel: -1 becomes null, and any other value becomes an
        // epoch-millisecond Date.
        this.dateAffect = tmpDateAffect == -1 ? null : new Date(tmpDateAffect);
        long tmpDateCreation = in.readLong();
        this.dateCreation = tmpDateCreation == -1 ? null : new Date(tmpDateCreation);
        long tmpDateUpdate = in.readLong();
        this.dateUpdate = tmpDateUpdate == -1 ? null : new Date(tmpDateUpdate);
        long tmpDateNextContact = in.readLong();
        this.dateNextContact = tmpDateNextContact == -1 ? null : new Date(tmpDateNextContact);
        this.streetAddress = in.readString();
        this.groups = in.readString();
        this.customerHistories = in.createTypedArrayList(CustomerHistory.CREATOR);
        // The list is created before readList fills it, so after unparceling serches is a non-null
        // list. The List class loader is passed for rebuilding the map elements.
        this.serches = new ArrayList<>();
        in.readList(this.serches, List.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild one notification and newArray to size arrays of
     * them. The field must be public, static and named CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<CustomerNotification> CREATOR = new Parcelable.Creator<CustomerNotification>() {
        @Override
        public CustomerNotification createFromParcel(Parcel source) {
            return new CustomerNotification(source);
        }

        @Override
        public CustomerNotification[] newArray(int size) {
            return new CustomerNotification[size];
        }
    };
}
