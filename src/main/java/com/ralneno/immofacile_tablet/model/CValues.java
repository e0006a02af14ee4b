/*
 * Value object for a criterion value, holding a model, a display name and an optional numeric id.
 * Jackson fills it from the cvalues_* keys, and Android components pass it around as a Parcelable.
 * Identity rests on model and id only, so two instances with different names compare equal and
 * hash alike. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CValues implements Serializable, Parcelable {

    @JsonProperty("cvalues_model")
    private String model;

    @JsonProperty("cvalues_name")
    private String name;

    @JsonProperty("cvalues_id")
    private Integer cvalues_id;

    private static final long serialVersionUID = -4146612027099856710L;

    public CValues() {
        super();
    }

    public CValues(String name, String model, Integer id) {
        super();
        this.name = name;
        this.model = model;
        this.cvalues_id = id;
    }

    /**
     * Builds an instance with no id yet. Since equals uses the id, it matches only other instances
     * whose id is also null and whose model is equal.
     */
    public static CValues from(String name, String model) {
        return new CValues(name, model, null);
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCvalues_id() {
        return cvalues_id;
    }

    public void setCvalues_id(Integer cvalues_id) {
        this.cvalues_id = cvalues_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (model, name, id) must match the Parcel constructor. writeValue tags the
        // value's type, so a null id round-trips as null.
        dest.writeString(this.model);
        dest.writeString(this.name);
        dest.writeValue(this.cvalues_id);
    }

    protected CValues(Parcel in) {
        this.model = in.readString();
        this.name = in.readString();
        // readValue returns Object, hence the cast; it yields null when a null id was written.
        this.cvalues_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Name is left out, so CValues("A","m",1) equals CValues("B","m",1). hashCode uses the same
     * two fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CValues values = (CValues) o;
        return Objects.equal(model, values.model) &&
                Objects.equal(cvalues_id, values.cvalues_id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(model, cvalues_id);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("model", model)
                .add("name", name)
                .add("cvalues_id", cvalues_id)
                .toString();
    }

    /**
     * Creator that Android calls to rebuild instances from a Parcel through the protected
     * constructor and to allocate typed arrays.
     */
    public static final Creator<CValues> CREATOR = new Creator<CValues>() {
        public CValues createFromParcel(Parcel source) {return new CValues(source);}

        public CValues[] newArray(int size) {return new CValues[size];}
    };
}
