/*
 * Holds the logged user's profile as Jackson reads it from JSON and writes it back. Getters only
 * expose the fields. getRefPosition joins the two coordinates into a Maps LatLng. The job list
 * goes through its own serializer and deserializer pair.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.json.JobsDeserializer;
import com.ralneno.immofacile_tablet.json.JobsSerializer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The profile of the logged user (api/user/profile). Only fields bind to JSON, so the account's
 * copy written back by AccountHelper.setInfo reads again the same way.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    /**
     * Unknown keys are ignored, so a field whose key is renamed reads as null from JSON written
     * under the old key.
     */
    @JsonProperty("firstname")
    private String firstName;

    @JsonProperty("lastname")
    private String lastName;

    @JsonProperty("site_code")
    private String siteCode;

    @JsonProperty("avatar")
    private String avatar;

    /**
     * Reference position of the agency, null when the server gives none.
     */
    @JsonProperty("latitude")
    private Double latitude;

    @JsonProperty("longitude")
    private Double longitude;

    /**
     * The JSON form of this list is whatever JobsSerializer writes and JobsDeserializer reads, not
     * a plain array binding.
     */
    @JsonProperty("list_metiers")
    @JsonSerialize(using = JobsSerializer.class)
    @JsonDeserialize(using = JobsDeserializer.class)
    private List<String> jobs;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public LatLng getRefPosition() {
        // A half position gives null: latitude 48.85 with longitude null returns null. Each call
        // builds a new LatLng.
        return latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
    }

    public List<String> getJobs() {
        return jobs;
    }

    @Override
    public String toString() {
        // Avatar and coordinates are left out of this text.
        return "User{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", jobs=" + jobs +
                '}';
    }
}
