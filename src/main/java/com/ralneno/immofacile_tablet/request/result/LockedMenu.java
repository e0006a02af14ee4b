/*
 * Maps the lock_product, lock_customer and lock_pige entries of a JSON response onto three
 * ImmoMenu fields. Jackson binds only through the fields marked with @JsonProperty and skips any
 * other key. A key missing from the JSON leaves its field null.
 */
package com.ralneno.immofacile_tablet.request.result;

import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LockedMenu {

    @JsonProperty("lock_product")
    private ImmoMenu product;

    @JsonProperty("lock_customer")
    private ImmoMenu customer;

    @JsonProperty("lock_pige")
    private ImmoMenu pige;

    public ImmoMenu getProduct() {
        return this.product;
    }

    public void setProduct(ImmoMenu product) {
        this.product = product;
    }

    public ImmoMenu getCustomer() {
        return this.customer;
    }

    public void setCustomer(ImmoMenu customer) {
        this.customer = customer;
    }

    public ImmoMenu getPige() {
        return this.pige;
    }

    public void setPige(ImmoMenu pige) {
        this.pige = pige;
    }
}
