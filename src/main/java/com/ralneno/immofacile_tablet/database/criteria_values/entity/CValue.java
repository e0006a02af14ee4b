/*
 * Holds one value record with a local id, owner, type, remote id, name and model. It can be parsed
 * from JSON, passed between Android components as a Parcelable, and saved as a DBFlow BaseModel
 * through CValue_Table. JSON fills only remoteId, name and model, using their annotated keys; id,
 * owner and type come from setters or from a database row. The Parcel form writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CValue extends BaseModel implements Parcelable {

    /**
     * Local key; it stays 0 until CValue_Table.updateAutoIncrement stores the key SQLite assigned
     * on insert.
     */
    private int id;

    private String owner;

    private CValueType type;

    @JsonProperty("cvalues_id")
    private Integer remoteId;

    @JsonProperty("cvalues_name")
    private String name;

    @JsonProperty("cvalues_model")
    private String model;

    public CValue(String name, String model, Integer remoteId) {
        this.name = name;
        this.model = model;
        this.remoteId = remoteId;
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

    public CValueType getType() {
        return type;
    }

    public void setType(CValueType type) {
        this.type = type;
    }

    public Integer getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.owner);
        // Type is sent as its ordinal, with -1 standing for null, so both sides must share the
        // same enum constant order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // writeValue keeps a null remote id as null, which writeInt could not.
        dest.writeValue(this.remoteId);
        dest.writeString(this.name);
        dest.writeString(this.model);
    }

    /**
     * Used by CValue_Table.newInstance when a row is loaded.
     */
    public CValue() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one side without
     * the other shifts every later field.
     */
    protected CValue(Parcel in) {
        this.id = in.readInt();
        this.owner = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : CValueType.values()[tmpType];
        this.remoteId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.model = in.readString();
    }

    public static final Parcelable.Creator<CValue> CREATOR = new Parcelable.Creator<CValue>() {
        @Override
        public CValue createFromParcel(Parcel source) {
            return new CValue(source);
        }

        @Override
        public CValue[] newArray(int size) {
            return new CValue[size];
        }
    };

    @Override
    public String toString() {
        return "CValues{" +
                "id=" + id +
                ", owner='" + owner + '\'' +
                ", type=" + type +
                ", remoteId=" + remoteId +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
