/*
 * Groups a list of Address entries and a list of CValues, read from JSON under two array keys, and
 * passes them between Android components as a Parcelable. Both lists start empty in the default
 * constructor. Equality and hashing compare the two lists, and copy() builds a new Feuille that
 * shares the same list objects.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.ArrayList;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feuille implements Parcelable {

    @JsonProperty("tab_adresse_bal")
    private ArrayList<Address> addresses;

    @JsonProperty("tab_cvalues")
    private ArrayList<CValues> cvalues;

    public Feuille() {
        this.addresses = new ArrayList<>();
        this.cvalues = new ArrayList<>();
    }

    /**
     * Reads the lists in the order writeToParcel writes them, addresses first. Each list is
     * created before it is filled, so neither is null afterwards, and each element class's loader
     * is used to rebuild the entries.
     */
    protected Feuille(Parcel in) {
        this.addresses = new ArrayList<>();
        in.readList(this.addresses, Address.class.getClassLoader());
        this.cvalues = new ArrayList<>();
        in.readList(this.cvalues, CValues.class.getClassLoader());
    }

    /**
     * Only the two references are copied, not the elements. Adding to or removing from a list
     * through the copy therefore changes the original too.
     */
    public Feuille(Feuille toCopy) {
        this.addresses = toCopy.addresses;
        this.cvalues = toCopy.cvalues;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public ArrayList<CValues> getCvalues() {
        return cvalues;
    }

    public void setCvalues(ArrayList<CValues> cvalues) {
        this.cvalues = cvalues;
    }

    public Feuille copy() {
        return new Feuille(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Feuille. Guava's Objects.equal treats two null lists as equal.
        if (o == null || getClass() != o.getClass()) return false;
        Feuille feuille = (Feuille) o;
        return Objects.equal(addresses, feuille.addresses) &&
                Objects.equal(cvalues, feuille.cvalues);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal Feuille objects give equal hash
        // codes.
        return Objects.hashCode(addresses, cvalues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.addresses);
        dest.writeList(this.cvalues);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("addresses", addresses)
                .add("cvalues", cvalues)
                .toString();
    }

    public static final Parcelable.Creator<Feuille> CREATOR = new Parcelable.Creator<Feuille>() {
        @Override
        public Feuille createFromParcel(Parcel source) {
            return new Feuille(source);
        }

        @Override
        public Feuille[] newArray(int size) {
            return new Feuille[size];
        }
    };
}
