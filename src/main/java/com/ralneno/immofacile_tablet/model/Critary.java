package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A mandatory criterion of a category. An empty or absent list means the criterion is mandatory
 * for every status, product type or transaction type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, setterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class Critary {

    @JsonProperty("name")
    private String name;

    @JsonProperty("status")
    private List<String> status;

    @JsonProperty("bien_types")
    private List<String> bienTypes;

    @JsonProperty("transaction_types")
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
