/*
 * Holds a room's type description and surface as two strings. Jackson fills them from the
 * annotated fields, and they are flattened into a Parcel in the order type, then surface.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A room of a product in a notification ("Rooms"), kept with the product when it is parcelled.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Room implements Parcelable {

    @JsonProperty("type_piece_desc")
    private String type;

    /**
     * Kept as text, so no unit or number format is imposed; a missing key leaves null.
     */
    @JsonProperty("surface")
    private String surface;

    public Room() {
    }

    /**
     * Reads in the order writeToParcel writes. Swapping the two lines on either side would
     * silently exchange type and surface.
     */
    protected Room(Parcel in) {
        type = in.readString();
        surface = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(surface);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
