package com.ralneno.immofacile_tablet.request.result;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to the creation of a street number: the new address id (201), or an error code with no
 * id (200; 1 when the number could not be geolocated).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NumeroResult {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("error_code")
    private int errorCode;

    public Integer getId() {
        return id;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
