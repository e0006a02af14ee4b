/*
 * One notification row: its type, an owner key, a JSON payload string, an optional display time,
 * an optional expiry, and a separate notification id. StandaloneNotification_Table maps these
 * fields to SQLite columns through the getters and setters and reads rows back through setters.
 * The same object can also cross component boundaries as a Parcelable. For that, writeToParcel and
 * the Parcel constructor must keep the same field order. The Jackson annotations disable getter
 * and setter detection and skip unknown properties when reading JSON.
 */
package com.ralneno.immofacile_tablet.database.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class StandaloneNotification extends BaseModel implements Parcelable
{

    //region [ Internal Class ]

    public enum Type
    {
        /**
         * The database stores name() and the Parcel stores ordinal(), so renaming a constant makes
         * stored rows load with a null type, and reordering constants changes what parcelled
         * values decode to.
         */
        PRODUCT_SENT,
        PRODUCT_SENT_FAIL,
        PRODUCTS_SENT,
        DOCUMENT_SENT,
        DOCUMENTS_SENT,
        DOCUMENT_DOWNLOAD,
        DOCUMENTS_DOWNLOAD,
        LOGIN_OUTDATED,
        MESSAGE,
    }

    //endregion

    //region [ Fields ]

    private int id;

    /**
     * A null value means the row never expires; otherwise the helper's query returns the row only
     * while validity is after the current time.
     */
    private DateTime validity;

    private DateTime when;

    /**
     * Key that scopes the row to one NotificationDBHelper instance; every helper query filters on
     * it.
     */
    private String owner;

    private Type type;

    /**
     * Payload serialized to JSON by NotificationDBHelper.notify; stays null if that serialization
     * failed.
     */
    private String data;

    /**
     * Caller-supplied identifier, stored separately from the auto-increment id that the database
     * assigns.
     */
    private int notifId;

    //endregion

    //region [ Required ]

    public StandaloneNotification()
    { }

    //endregion

    //region [ Getter / Setter ]

    @SuppressWarnings("unused")
    public int getId()
    {
        return id;
    }

    @SuppressWarnings("unused")
    public void setId(int id)
    {
        this.id = id;
    }

    public DateTime getValidity()
    {
        return validity;
    }

    public void setValidity(DateTime validity)
    {
        this.validity = validity;
    }

    public DateTime getWhen()
    {
        return when;
    }

    public void setWhen(DateTime when)
    {
        this.when = when;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        this.type = type;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public int getNotifId()
    {
        return notifId;
    }

    public void setNotifId(int notifId)
    {
        this.notifId = notifId;
    }

    @Override
    public String toString()
    {
        return "StandaloneNotification{" +
                "id=" + id +
                ", validity=" + validity +
                ", when=" + when +
                ", owner='" + owner + '\'' +
                ", type=" + type +
                ", data='" + data + '\'' +
                ", notifId=" + notifId +
                '}';
    }

    //endregion

    //region [ Parcelable ]

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        // DateTime values go in as Serializable, so the reader must cast them back in the same
        // position.
        dest.writeSerializable(this.validity);
        dest.writeSerializable(this.when);
        dest.writeString(this.owner);
        // -1 marks a null type, because ordinals start at 0.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.data);
        dest.writeInt(this.notifId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change to one side must be
     * mirrored in the other.
     */
    protected StandaloneNotification(Parcel in)
    {
        this.id = in.readInt();
        this.validity = (DateTime) in.readSerializable();
        this.when = (DateTime) in.readSerializable();
        this.owner = in.readString();
        int tmpType = in.readInt();
        // Decodes the ordinal by indexing Type.values(); for example 1 gives PRODUCT_SENT_FAIL,
        // and -1 gives null.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.data = in.readString();
        this.notifId = in.readInt();
    }

    public static final Creator<StandaloneNotification> CREATOR =
            new Creator<StandaloneNotification>()
            {
                @Override
                public StandaloneNotification createFromParcel(Parcel source)
                {
                    return new StandaloneNotification(source);
                }

                @Override
                public StandaloneNotification[] newArray(int size)
                {
                    return new StandaloneNotification[size];
                }
            };

    //endregion
}
