/*
 * Holds one customer's financing project as a DBFlow model that Jackson fills from JSON keys such
 * as customers_id and total_amount. Getter and setter detection is turned off, so JSON binding
 * goes through the annotated members. The id and customerId fields move together because setId and
 * setCustomerId both write the given value into both fields, so a project is keyed by its
 * customer's id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Project Object
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Project extends BaseModel {
    private long id;

    @JsonProperty("customers_id")
    private long customerId;

    @JsonProperty("total_amount")
    private float totalAmount;

    @JsonProperty("apport")
    private float apport;

    @JsonProperty("taux")
    private float taux;

    @JsonProperty("mensualites")
    private float mensualites;

    @JsonProperty("duree")
    private int duree;

    @JsonProperty("primo_accedant")
    private Boolean primoAccedant;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // Delegates so that setting the id also sets customerId to the same value.
        setCustomerId(id);
    }

    public long getCustomerId() {
        return customerId;
    }

    /**
     * Because this setter is annotated, Jackson can call it for customers_id, which also fills id.
     */
    @JsonProperty("customers_id")
    public void setCustomerId(long id) {
        this.id = id;
        this.customerId = id;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getApport() {
        return apport;
    }

    public void setApport(float apport) {
        this.apport = apport;
    }

    public float getTaux() {
        return taux;
    }

    public void setTaux(float taux) {
        this.taux = taux;
    }

    public float getMensualites() {
        return mensualites;
    }

    public void setMensualites(float mensualites) {
        this.mensualites = mensualites;
    }

    public int getDuree() {
        return duree;
    }

    public void setDuree(int duree) {
        this.duree = duree;
    }

    public Boolean getPrimoAccedant() {
        return primoAccedant;
    }

    public void setPrimoAccedant(Boolean primoAccedant) {
        this.primoAccedant = primoAccedant;
    }

    /**
     * Reads primoAccedant without failing on null: an unset value counts as false, while
     * getPrimoAccedant returns the raw Boolean.
     */
    public boolean isPrimoAccedant() {
        return primoAccedant == null ? false : primoAccedant;
    }
}
