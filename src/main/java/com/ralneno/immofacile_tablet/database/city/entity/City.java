/*
 * Holds one city row and lets it travel between components as a Parcel. writeToParcel and the
 * Parcel constructor must handle the three strings in the same order (insee, postalCode, name),
 * because a Parcel is read back by position, not by name. Swapping two lines in either method
 * would silently swap the values.
 */
package com.ralneno.immofacile_tablet.database.city.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A French city: INSEE code (the key), postal code and name. Parcelable, as the search criteria
 * carry it.
 */
public class City extends BaseModel implements Parcelable {

    private String insee;
    private String postalCode;
    private String name;

    /**
     * No-argument constructor. Every field starts null until a setter or the Parcel constructor
     * fills it.
     */
    public City() {
    }

    protected City(Parcel in) {
        insee = in.readString();
        postalCode = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up a static CREATOR field to rebuild City objects from a Parcel. newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(insee);
        dest.writeString(postalCode);
        dest.writeString(name);
    }

    public String getInsee() {
        return insee;
    }

    public void setInsee(String insee) {
        this.insee = insee;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
