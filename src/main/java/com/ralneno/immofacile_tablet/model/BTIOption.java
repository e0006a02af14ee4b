/*
 * Maps one choice of a BTI question from JSON through its annotated fields only; it has no
 * setters.
 */
package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One choice of a BTI question, shown by its label and ordered by its order.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BTIOption {

    @JsonProperty("id")
    private String id;

    @JsonProperty("label")
    private String label;

    /**
     * An absent order key leaves 0. The id above is held as text, not as a number.
     */
    @JsonProperty("order")
    private int order;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }
}
