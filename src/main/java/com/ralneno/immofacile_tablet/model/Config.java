/*
 * Configuration flags and criterion exclusion lists read from JSON by Jackson; ApiHolder wraps the
 * object for responses that carry it under a "configuration" key. Only annotated fields are bound,
 * because getter and setter detection is off and default visibility does not pick up private
 * fields. Unknown keys are ignored.
 */
package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Config {

    /**
     * A missing boolean key leaves its field false, the Java default.
     */
    @JsonProperty("AFFICHAGE_MENTION_FAI")
    private boolean mentionFAI;

    @JsonProperty("PRICE_NET_VENDEUR_DEFAULT")
    private boolean netVendeur;

    @JsonProperty("LOYER_HC")
    private boolean loyerHc;

    /**
     * Both lists stay null, not empty, when their key is absent from the JSON, so callers must
     * check before iterating.
     */
    @JsonProperty("EXCLUDE_CRITERE")
    private ArrayList<String> criteriaExcluded;

    /**
     * Excluded confidential criteria are listed by integer id, unlike the string entries of
     * criteriaExcluded.
     */
    @JsonProperty("EXCLUDED_CONFIDENTIEL_CRITERES")
    private ArrayList<Integer> confidentialCriteriaExcluded;

    public boolean isMentionFAI() {
        return mentionFAI;
    }

    public void setMentionFAI(boolean mentionFAI) {
        this.mentionFAI = mentionFAI;
    }

    public boolean isNetVendeur() {
        return netVendeur;
    }

    public void setNetVendeur(boolean netVendeur) {
        this.netVendeur = netVendeur;
    }

    public boolean isLoyerHc() {
        return loyerHc;
    }

    public void setLoyerHc(boolean loyerHc) {
        this.loyerHc = loyerHc;
    }

    public ArrayList<String> getCriteriaExcluded() {
        return criteriaExcluded;
    }

    public void setCriteriaExcluded(ArrayList<String> criteriaExcluded) {
        this.criteriaExcluded = criteriaExcluded;
    }

    public ArrayList<Integer> getConfidentialCriteriaExcluded() {
        return confidentialCriteriaExcluded;
    }

    public void setConfidentialCriteriaExcluded(ArrayList<Integer> confidentialCriteriaExcluded) {
        this.confidentialCriteriaExcluded = confidentialCriteriaExcluded;
    }


    @Override
    public String toString() {
        return "Config{" +
                "mentionFAI=" + mentionFAI +
                ", netVendeur=" + netVendeur +
                ", loyerHc=" + loyerHc +
                ", criteriaExcluded=" + criteriaExcluded +
                ", confidentialCriteriaExcluded=" + confidentialCriteriaExcluded +
                '}';
    }

    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ApiHolder {

        @JsonProperty("configuration")
        public Config config;

    }

}
