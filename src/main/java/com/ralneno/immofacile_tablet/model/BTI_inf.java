/*
 * Carries three string values tied to a questionnaire, filled from JSON by field and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in the same fixed order. CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BTI_inf implements Parcelable {

    @JsonProperty("qc_id")
    private String qc_id;

    @JsonProperty("qc_session_id")
    private String qc_session_id;

    /**
     * Kept as one raw string; nothing here splits or parses it.
     */
    @JsonProperty("list_questions")
    private String list_questions;


    // Getters and Setters //

    public String getQc_id() {
        return ( this.qc_id ) ;
    }

    public void setQc_id( String qc_id ) {
        this.qc_id = qc_id ;
    }

    public String getQc_session_id() {
        return ( this.qc_session_id ) ;
    }

    public void setQc_session_id( String qc_session_id ) {
        this.qc_session_id = qc_session_id ;
    }

    public String getList_questions() {
        return ( this.list_questions ) ;
    }

    public void setList_questions( String list_questions ) {
        this.list_questions = list_questions ;
    }


    /* ***************************************************************************
     * Parcelable
     *************************************************************************** */
    @Override
    public int describeContents() {
        return ( 0 ) ;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // This write order must match the read order in the Parcel constructor, or each value
        // lands in another field on the receiving side.
        dest.writeString( this.qc_id ) ;
        dest.writeString( this.qc_session_id ) ;
        dest.writeString( this.list_questions ) ;
    }

    /**
     * No-arg constructor used by Jackson, and by code that builds an instance and then calls the
     * setters.
     */
    public BTI_inf() {
    }

    protected BTI_inf( Parcel in ) {

        this.qc_id = in.readString() ;
        this.qc_session_id = in.readString() ;
        this.list_questions = in.readString() ;
    }

    public static final Creator<BTI_inf> CREATOR = new Creator<BTI_inf>() {
        @Override
        public BTI_inf createFromParcel( Parcel in ) {
            return new BTI_inf( in ) ;
        }

        @Override
        public BTI_inf[] newArray( int size ) {
            return new BTI_inf[ size ] ;
        }
    } ;
}
