/*
 * Carries one entry of the notification feed as Jackson reads it. Each field is mapped only
 * through its JsonProperty key, because getters and setters are not auto-detected, and the two
 * dates are parsed from text. The type has no setters, so its values come from JSON alone.
 */
package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * An action (or message) of the notification feed: a step of a customer's file on a product,
 * whose result the agent may confirm.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionNotification {

    /**
     * Keyed action_id. An absent key leaves this field, like the other int ids, at 0.
     */
    @JsonProperty("action_id")
    private int id;

    @JsonProperty("actions_history_id")
    private int actionHistoryId;

    @JsonProperty("compromis_id")
    private int compromisId;

    @JsonProperty("products_id")
    private int productId;

    @JsonProperty("products_model")
    private String productModel;

    @JsonProperty("customers_id")
    private int customerId;

    @JsonProperty("customers_firstname")
    private String firstName;

    @JsonProperty("customers_lastname")
    private String lastName;

    /**
     * Kept as raw text; no parsing or mapping of the result is done here.
     */
    @JsonProperty("action_result")
    private String actionResult;

    /**
     * The text must match the pattern exactly: a date, a space, then the time down to the seconds.
     * A value without seconds fails to parse, and the whole object then fails to read.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("action_date")
    private Date actionDate;

    /**
     * Uses the same format as actionDate, and is null when the key is absent.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("action_planning")
    private Date actionPlanning;

    public int getId() {
        return id;
    }

    public int getActionHistoryId() {
        return actionHistoryId;
    }

    public int getCompromisId() {
        return compromisId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getActionResult() {
        return actionResult;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public Date getActionPlanning() {
        return actionPlanning;
    }
}
