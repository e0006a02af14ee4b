/*
 * Criterion definition tree read from JSON by Jackson, each with an id, XML tag, name, type, unit,
 * child criteria under "enfant" and its allowed values. The three mandatory-condition strings are
 * not bound directly. They arrive in the nested "required" object, which Jackson hands to
 * setHolder as a Holder, and its fields are copied across. isMandatory checks this criterion's id
 * against a map the caller supplies, and isConfidential treats a null flag as false.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Map;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Critere {

    @JsonProperty("id")
    private String cid;

    @JsonProperty("balise_xml")
    private String balise;

    @JsonProperty("nom")
    private String nom;

    @JsonProperty("type")
    private String type;

    @JsonProperty("unity")
    private String unity;

    @JsonProperty("enfant")
    private ArrayList<Critere> enfant;

    @JsonProperty("cvalues")
    private ArrayList<CValue> cvalues;

    @JsonProperty("confidential")
    private Boolean confidential;

    /**
     * These fields are private and not annotated, so default field visibility leaves them unbound
     * by Jackson; only setHolder fills them from JSON.
     */
    private String liste_statuts_oblig;
    private String liste_type_bien_oblig;
    private String liste_type_transac_oblig;

    public Critere() {
        super();

    }

    /**
     * Shallow copy: the enfant and cvalues list references are shared with the source, and the
     * three liste_*_oblig fields are not copied, so they stay null. A source with no children
     * gives this copy a new empty list, since getEnfant never returns null.
     */
    public Critere(Critere c) {
        this.cid = c.getCid();
        this.balise = c.getBalise();
        this.nom = c.getNom();
        this.type = c.getType();
        this.unity = c.getUnity();
        this.enfant = c.getEnfant();
        this.cvalues = c.getCvalues();
        this.confidential = c.getConfidential();

    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBalise() {
        return balise;
    }

    public void setBalise(String balise) {
        this.balise = balise;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnity() {
        return unity;
    }

    public void setUnity(String unity) {
        this.unity = unity;
    }

    public ArrayList<Critere> getEnfant() {
        // Returns a new empty list when unset, so adding to that result does not change this
        // criterion.
        return enfant != null ? enfant : new ArrayList<Critere>();
    }

    public void setEnfant(ArrayList<Critere> enfant) {
        this.enfant = enfant;
    }

    /**
     * Unlike getEnfant, this can return null.
     */
    public ArrayList<CValue> getCvalues() {
        return cvalues;
    }

    public void setCvalues(ArrayList<CValue> cvalues) {
        this.cvalues = cvalues;
    }

    public Boolean getConfidential() {
        return confidential;
    }

    /**
     * Null-safe view of confidential: a missing flag counts as not confidential, while
     * getConfidential still exposes the null.
     */
    public boolean isConfidential() {
        return confidential != null ? confidential : false;
    }

    @JsonIgnore
    public boolean isMandatory(Map<String, Critary> critaryFromCats) {
        return critaryFromCats != null && critaryFromCats.keySet().contains(getCid());
    }

    public void setConfidential(Boolean confidential) {
        this.confidential = confidential;
    }

    public String getListe_statuts_oblig() {
        return liste_statuts_oblig;
    }

    public void setListe_statuts_oblig(String liste_statuts_oblig) {
        this.liste_statuts_oblig = liste_statuts_oblig;
    }

    public String getListe_type_transac_oblig() {
        return liste_type_transac_oblig;
    }

    public void setListe_type_transac_oblig(String liste_type_transac_oblig) {
        this.liste_type_transac_oblig = liste_type_transac_oblig;
    }

    public String getListe_type_bien_oblig() {
        return liste_type_bien_oblig;
    }

    public void setListe_type_bien_oblig(String liste_type_bien_oblig) {
        this.liste_type_bien_oblig = liste_type_bien_oblig;
    }

    /**
     * Jackson calls this for the "required" key. A null holder clears all three strings; otherwise
     * each takes the holder's value, which is null when that sub-key is missing.
     */
    @JsonProperty("required")
    public void setHolder(Holder holder) {
        if (holder == null) {
            this.liste_statuts_oblig = null;
            this.liste_type_bien_oblig = null;
            this.liste_type_transac_oblig = null;
        } else {
            this.liste_statuts_oblig = holder.liste_statuts_oblig;
            this.liste_type_bien_oblig = holder.liste_type_bien_oblig;
            this.liste_type_transac_oblig = holder.liste_type_transac_oblig;
        }
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("cid", cid)
                .add("balise", balise)
                .add("nom", nom)
                .add("type", type)
                .add("unity", unity)
                .add("enfant", enfant)
                .add("cvalues", cvalues)
                .add("confidential", confidential)
                .add("liste_statuts_oblig", liste_statuts_oblig)
                .add("liste_type_transac_oblig", liste_type_transac_oblig)
                .add("liste_type_bien_oblig", liste_type_bien_oblig)
                .toString();
    }

    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Holder {

        @JsonProperty("liste_statuts_oblig")
        String liste_statuts_oblig;

        @JsonProperty("liste_type_bien_oblig")
        String liste_type_bien_oblig;

        @JsonProperty("liste_type_transac_oblig")
        String liste_type_transac_oblig;

    }
}
