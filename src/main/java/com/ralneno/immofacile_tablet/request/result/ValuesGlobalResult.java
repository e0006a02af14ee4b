/*
 * Maps one response holding the criteria and criteria-values tables onto five lists of entity
 * types from the criteria_values database package. The lists hold the criteria, their
 * descriptions, the global values, the value descriptions and the links between values and
 * criteria. Jackson fills the fields named by @JsonProperty directly, with getter and setter
 * detection turned off, and skips unknown keys. A key missing from the JSON leaves its list null
 * rather than empty.
 */
package com.ralneno.immofacile_tablet.request.result;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesDescription;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesToCriteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.GlobalCValues;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValuesGlobalResult {

    @JsonProperty("criteria")
    private ArrayList<Criteria> criteria;

    @JsonProperty("criteria_description")
    private ArrayList<CriteriaDescription> criteriaDescriptions;

    @JsonProperty("cvalues")
    private ArrayList<GlobalCValues> globalCValues;

    @JsonProperty("cvalues_description")
    private ArrayList<CValuesDescription> cValuesDescriptions;

    /**
     * The JSON key is cvalues_to_criteres, which differs from the field name; changing this string
     * changes which response entry fills the list.
     */
    @JsonProperty("cvalues_to_criteres")
    private ArrayList<CValuesToCriteria> cValuesToCriterias;


    public ArrayList<Criteria> getCriteria() {
        return this.criteria;
    }

    public void setCriteria(ArrayList<Criteria> criteria) {
        this.criteria = criteria;
    }

    public ArrayList<CriteriaDescription> getCriteriaDescriptions() {
        return this.criteriaDescriptions;
    }

    public void setCriteriaDescriptions(ArrayList<CriteriaDescription> criteriaDescriptions) {
        this.criteriaDescriptions = criteriaDescriptions;
    }

    public ArrayList<GlobalCValues> getGlobalCValues() {
        return globalCValues;
    }

    public void setGlobalCValues(ArrayList<GlobalCValues> globalCValues) {
        this.globalCValues = globalCValues;
    }

    /**
     * The accessors keep a lower-case c after get and set. Jackson ignores accessors in this
     * class, so these names matter only to Java callers and do not affect the JSON mapping.
     */
    public ArrayList<CValuesDescription> getcValuesDescriptions() {
        return this.cValuesDescriptions;
    }

    public void setcValuesDescriptions(ArrayList<CValuesDescription> cValuesDescriptions) {
        this.cValuesDescriptions = cValuesDescriptions;
    }

    public ArrayList<CValuesToCriteria> getcValuesToCriterias() {
        return this.cValuesToCriterias;
    }

    public void setcValuesToCriterias(ArrayList<CValuesToCriteria> cValuesToCriterias) {
        this.cValuesToCriterias = cValuesToCriterias;
    }


}
