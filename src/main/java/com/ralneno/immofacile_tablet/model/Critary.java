package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A criterion a product must fill before it is sent, keyed by criterion id in the server's map. It
 * applies only to the statuses, product types and transaction types listed (all of them when a
 * list is empty or absent).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Critary {

    @JsonProperty("name")
    private String name;

    @JsonProperty("status")
    private List<String> status;

    @JsonProperty("types_bien")
    private List<String> bienTypes;

    @JsonProperty("types_transaction")
    private List<String> transactionTypes;

    public String getName() {
        return name;
    }

    public List<String> getStatus() {
        return status;
    }

    public List<String> getBienTypes() {
        return bienTypes;
    }

    public List<String> getTransactionTypes() {
        return transactionTypes;
    }
}
