/*
 * Reads one room entry of a stored draft parcel into a map from JSON field names to strings, which
 * FakeBien copies into the rooms array. Its CREATOR is what createTypedArrayList calls for each
 * room.
 */
package com.ralneno.immofacile_tablet.database.draft.migration.migration_3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

class FakePiece implements Parcelable {

    public static final Creator<FakePiece> CREATOR = new Creator<FakePiece>() {
        @Override
        public FakePiece createFromParcel(Parcel in) {
            return new FakePiece(in);
        }

        @Override
        public FakePiece[] newArray(int size) {
            return new FakePiece[size];
        }
    };

    public final HashMap<String, String> map = new HashMap<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Strings are read in a fixed order, and every field must be consumed even when null, so that
     * the next room or the rest of the draft starts at the right position.
     */
    protected FakePiece(Parcel in) {
        map.put("niveau", in.readString());
        map.put("surface", in.readString());
        map.put("type_piece", in.readString());
        map.put("type_piece_desc", in.readString());
        map.put("exposition", in.readString());
        map.put("exposition_desc", in.readString());
        map.put("vue", in.readString());
        map.put("vue_desc", in.readString());
        map.put("commentaire", in.readString());
        map.put("loyer", in.readString());
        map.put("loyer_unite", in.readString());
        map.put("prix", in.readString());
        map.put("prix_unite", in.readString());
    }
}
