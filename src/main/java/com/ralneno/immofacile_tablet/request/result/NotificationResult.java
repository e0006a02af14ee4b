/*
 * Maps a notifications response onto four lists: recent customers, actions, messages and products,
 * each read from its own JSON key. Jackson reads only the annotated fields and ignores unknown
 * keys. A list whose key is missing stays null, so callers must check before iterating. Actions
 * and messages share the ActionNotification type and differ only in the key they come from.
 */
package com.ralneno.immofacile_tablet.request.result;

import com.ralneno.immofacile_tablet.model.ActionNotification;
import com.ralneno.immofacile_tablet.model.CustomerNotification;
import com.ralneno.immofacile_tablet.model.TinyProduct;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationResult {

    /**
     * Read from lastcustomerslist; the field name does not match the key, so keep the annotation
     * when renaming the field.
     */
    @JsonProperty("lastcustomerslist")
    private ArrayList<CustomerNotification> customers;

    @JsonProperty("actionslist")
    private ArrayList<ActionNotification> actions;

    /**
     * Same element type as actions, but filled from messageslist.
     */
    @JsonProperty("messageslist")
    private ArrayList<ActionNotification> messages;

    @JsonProperty("productslist")
    private ArrayList<TinyProduct> products;

    public ArrayList<TinyProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<TinyProduct> products) {
        this.products = products;
    }

    public ArrayList<ActionNotification> getActions() {
        return actions;
    }

    public void setActions(ArrayList<ActionNotification> actions) {
        this.actions = actions;
    }

    public ArrayList<CustomerNotification> getCustomers() {
        return customers;
    }

    public void setCustomers(ArrayList<CustomerNotification> customers) {
        this.customers = customers;
    }

    public ArrayList<ActionNotification> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<ActionNotification> messages) {
        this.messages = messages;
    }
}
