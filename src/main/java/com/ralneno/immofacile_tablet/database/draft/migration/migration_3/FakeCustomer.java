/*
 * Reads the customer section of a stored draft parcel into a map from JSON field names to string
 * values, which FakeBien copies into the customer object. The parcel refers to the customer by
 * another class name, so getClassLoader supplies a loader that resolves that name to this class,
 * and readParcelable then finds this CREATOR.
 */
package com.ralneno.immofacile_tablet.database.draft.migration.migration_3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

class FakeCustomer implements Parcelable {

    public static final Creator<FakeCustomer> CREATOR = new Creator<FakeCustomer>() {
        @Override
        public FakeCustomer createFromParcel(Parcel in) {
            return new FakeCustomer(in);
        }

        @Override
        public FakeCustomer[] newArray(int size) {
            return new FakeCustomer[size];
        }
    };
    /**
     * Filled once by the parcel constructor; because it is a HashMap, the JSON keys come out in no
     * set order.
     */
    public final HashMap<String, String> map = new HashMap<>();
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Each string is read in the order the section was written. A read out of place shifts every
     * later value into the wrong key and misaligns the rest of the parent parcel.
     */
    protected FakeCustomer(Parcel in) {
        map.put("gender", in.readString());
        map.put("origin", in.readString());
        map.put("first_name", in.readString());
        map.put("last_name", in.readString());
        map.put("poastal_code", in.readString());
        map.put("city", in.readString());
        map.put("address", in.readString());
        map.put("phone", in.readString());
        map.put("phone_type", in.readString());
        map.put("phone_2", in.readString());
        map.put("phone_type_2", in.readString());
        map.put("phone_3", in.readString());
        map.put("phone_type_3", in.readString());
        map.put("phone_4", in.readString());
        map.put("phone_type_4", in.readString());
        map.put("fax", in.readString());
        map.put("email", in.readString());
        map.put("comment", in.readString());
        map.put("responsable_gender", in.readString());
        map.put("fonction", in.readString());
        map.put("forme", in.readString());
        map.put("raison", in.readString());
        map.put("numero_rcs", in.readString());
        map.put("city_rcs", in.readString());
    }

    // Maps the old Customer class name onto FakeCustomer when reading the parcel
    public static ClassLoader getClassLoader() {

        return new ClassLoader() {
            @Override
            public Class<?> loadClass(String name) throws ClassNotFoundException {
                // The hash comparison is a quick pre-check, and the equals call decides the match;
                // any other name falls through to the default lookup.
                if (name.hashCode() == 886450642 && name.equals("com.ralneno.immofacile_tablet.model.Customer")) {
                    return FakeCustomer.class;
                }
                return super.loadClass(name);

            }
        };
    }
}
