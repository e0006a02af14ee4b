/*
 * Models one PDF document with its customer and signature state, as a DBFlow row in PdfDatabase, a
 * Jackson-mapped JSON object and an Android Parcelable. Jackson maps only the fields with a
 * JsonProperty name and ignores getters, setters and unknown keys. uriLocal, signedAt and owner
 * have no JSON name and are set locally. The same eleven fields drive equals, hashCode, toString
 * and parcel writing, so a new field must go into each of them and into the parcel constructor in
 * the same order.
 */
package com.ralneno.immofacile_tablet.database.pdf.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralneno.immofacile_tablet.database.pdf.PdfDatabase;
import com.ralneno.immofacile_tablet.json.BooleanDeserializer;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.BooleanSerializer;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

@Table(database = PdfDatabase.class)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PdfEntity extends BaseModel implements Parcelable {

    /**
     * Primary key filled from the JSON sign_id, which clearNotToSign compares against incoming
     * ids.
     */
    @PrimaryKey
    @Column
    @JsonProperty("sign_id")
    private long id;

    @Column
    @JsonProperty("libelle")
    private String name;

    /**
     * Remote link from the JSON pdf_link, while uriLocal stays null until set locally, and
     * getPdfToDownload selects on that null.
     */
    @Column
    @JsonProperty("pdf_link")
    private Uri url;
    @Column
    private Uri uriLocal;

    @Column
    @JsonProperty("customer_id")
    private long customerId;
    @Column
    @JsonProperty("customer_name")
    private String customerName;
    @Column
    @JsonProperty("customer_email")
    private String customerEmail;
    /**
     * Read with BooleanDeserializer and written with Jackson's BooleanSerializer, and it is boxed
     * so it can hold null.
     */
    @Column
    @JsonProperty("customer_accept_email")
    @JsonDeserialize(using = BooleanDeserializer.class)
    @JsonSerialize(using = BooleanSerializer.class)
    private Boolean acceptEmail;

    @Column
    @JsonProperty("state")
    private SignatureState state;
    /**
     * Stored in the signed_at column that deleteOutdatedDocuments compares against, and not part
     * of the JSON.
     */
    @Column(name = "signed_at")
    private DateTime signedAt;

    /**
     * Set locally, and PdfDBHelper filters its owner-scoped queries and deletes on this column.
     */
    @Column
    private String owner;

    /**
     * No-argument constructor that DBFlow and Jackson use to create instances before filling
     * fields.
     */
    public PdfEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Uri getUrl() {
        return url;
    }

    public void setUrl(Uri url) {
        this.url = url;
    }


    public Uri getUriLocal() {
        return uriLocal;
    }

    public void setUriLocal(Uri uriLocal) {
        this.uriLocal = uriLocal;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public Boolean getAcceptEmail() {
        return acceptEmail;
    }

    public void setAcceptEmail(Boolean acceptEmail) {
        this.acceptEmail = acceptEmail;
    }

    public SignatureState getState() {
        return state;
    }

    public void setState(SignatureState state) {
        this.state = state;
    }

    public DateTime getSignedAt() {
        return signedAt;
    }

    public void setSignedAt(DateTime signedAt) {
        this.signedAt = signedAt;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(final String owner) {
        this.owner = owner;
    }

    /**
     * Compares all eleven fields, so the same id under two owners, or before and after uriLocal is
     * set, counts as unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PdfEntity)) {
            return false;
        }

        PdfEntity that = (PdfEntity) o;

        return id == that.id
                && customerId == that.customerId
                && Objects.equal(name, that.name)
                && Objects.equal(url, that.url)
                && Objects.equal(uriLocal, that.uriLocal)
                && Objects.equal(customerName, that.customerName)
                && Objects.equal(customerEmail, that.customerEmail)
                && Objects.equal(acceptEmail, that.acceptEmail)
                && state == that.state
                && Objects.equal(signedAt, that.signedAt)
                && Objects.equal(owner, that.owner);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, keeping the two consistent.
        return Objects.hashCode(id, name, url, uriLocal, customerId, customerName, customerEmail, acceptEmail, state, signedAt, owner);
    }

    @Override
    public String toString() {
        return "PdfEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", url=" + url +
                ", uriLocal=" + uriLocal +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", acceptEmail=" + acceptEmail +
                ", state=" + state +
                ", signedAt=" + signedAt +
                ", owner='" + owner + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.url, flags);
        dest.writeParcelable(this.uriLocal, flags);
        dest.writeLong(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerEmail);
        // writeValue stores a type tag, so a null acceptEmail survives the round trip.
        dest.writeValue(this.acceptEmail);
        // A null state is written as -1 and any other state as its ordinal, so the third constant
        // is written as 2.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        // DateTime goes through Java serialization, and a null value is written as null.
        dest.writeSerializable(this.signedAt);
        dest.writeString(this.owner);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, since one mismatch would shift every
     * later value.
     */
    protected PdfEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.url = in.readParcelable(Uri.class.getClassLoader());
        this.uriLocal = in.readParcelable(Uri.class.getClassLoader());
        this.customerId = in.readLong();
        this.customerName = in.readString();
        this.customerEmail = in.readString();
        this.acceptEmail = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmpState = in.readInt();
        // -1 maps back to null, and any other value indexes the SignatureState constants, so their
        // order must match between writing and reading.
        this.state = tmpState == -1 ? null : SignatureState.values()[tmpState];
        this.signedAt = (DateTime) in.readSerializable();
        this.owner = in.readString();
    }

    /**
     * Android calls this creator to rebuild PdfEntity instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<PdfEntity> CREATOR = new Parcelable.Creator<PdfEntity>() {
        @Override
        public PdfEntity createFromParcel(Parcel source) {
            return new PdfEntity(source);
        }

        @Override
        public PdfEntity[] newArray(int size) {
            return new PdfEntity[size];
        }
    };
}
