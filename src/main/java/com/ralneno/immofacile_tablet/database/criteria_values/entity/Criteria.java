/*
 * Holds one criterion that Jackson reads from and writes to JSON and that is stored locally as a
 * DBFlow BaseModel. Jackson works on the fields directly: getter and setter detection is off, so
 * only the fields named with @JsonProperty take part. Unknown JSON keys are skipped instead of
 * failing the read. The id and owner fields carry no JSON name and stay local, while remoteId
 * holds the identifier found under "criteres_id". The accessors are plain reads and writes, except
 * getConfidential, which turns a missing value into false.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.ralneno.immofacile_tablet.json.JobsDeserializer;
import com.ralneno.immofacile_tablet.json.JobsSerializer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.MoreObjects;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

@JsonAutoDetect (fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
                 getterVisibility = JsonAutoDetect.Visibility.NONE,
                 setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties (ignoreUnknown = true)
public class Criteria extends BaseModel {

    // This local key has no JSON name, so Jackson neither reads nor writes it; it is separate from
    // remoteId, which maps "criteres_id".
    private int id;
    private String owner;
    // Because this is a primitive int, a parent_id missing from the JSON leaves 0.
    @JsonProperty ("parent_id")
    private int parentId;
    @JsonProperty ("criteres_id")
    private int remoteId;
    @JsonProperty ("criteres_type")
    private CriteriaType type;
    @JsonProperty ("criteres_size")
    private String size;
    @JsonProperty ("criteres_priority")
    private String priority;
    // The Boolean wrappers keep three states: true, false, and null when the key was absent. Only
    // getConfidential replaces the null.
    @JsonProperty ("criteres_confidential")
    private Boolean confidential;
    @JsonProperty ("criteres_activated")
    private Boolean activated;
    @JsonProperty ("criteres_personalizable")
    private Boolean personalizable;
    @JsonProperty ("criteres_necessary")
    private Boolean necessary;
    @JsonProperty ("criteres_heritable")
    private String heritable;
    @JsonProperty ("criteres_image")
    private String image;
    @JsonProperty ("criteres_unity")
    private String unity;
    @JsonProperty ("criteres_search")
    private String search;
    // The list is written and read through JobsSerializer and JobsDeserializer instead of
    // Jackson's default array handling, so those classes decide the JSON shape of list_metiers.
    @JsonProperty ("list_metiers")
    @JsonSerialize (using = JobsSerializer.class)
    @JsonDeserialize (using = JobsDeserializer.class)
    private List<String> jobs;

    @JsonProperty ("criteres_XML")
    private String xml;

    @JsonProperty ("criteres_default")
    private String defaultValue;

    @JsonProperty ("criteres_default_soft")
    private String defaultSoftValue;

    // Because this is a primitive int, a sort_order missing from the JSON reads as 0.
    @JsonProperty ("sort_order")
    private int sortOrder;

    // The accessors for the three is_ fields drop the "is" prefix, as in getBalCriteria and
    // setBalCriteria. With getter detection off, this does not change their JSON keys.
    @JsonProperty ("is_bal_critere")
    private Boolean isBalCriteria;

    @JsonProperty ("is_address_critere")
    private Boolean isAddressCriteria;

    @JsonProperty ("is_multilangue")
    private Boolean isMultilangue;

    // Jackson and DBFlow both create instances through a no-argument constructor before filling
    // the fields.
    public Criteria() {
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public CriteriaType getType() {
        return type;
    }

    public void setType(CriteriaType type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Boolean getConfidential() {
        // A null confidential, as when the JSON had no criteres_confidential, reads as false. The
        // field itself stays null, so toString still shows null.
        return confidential == null ? false : confidential;
    }

    public void setConfidential(Boolean confidential) {
        this.confidential = confidential;
    }

    public Boolean getActivated() {
        // Unlike getConfidential, this returns null when the value is unset, so unboxing the
        // result into a boolean would throw NullPointerException. The same holds for the other
        // Boolean getters.
        return activated;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public Boolean getPersonalizable() {
        return personalizable;
    }

    public void setPersonalizable(Boolean personalizable) {
        this.personalizable = personalizable;
    }

    public Boolean getNecessary() {
        return necessary;
    }

    public void setNecessary(Boolean necessary) {
        this.necessary = necessary;
    }

    public String getHeritable() {
        return heritable;
    }

    public void setHeritable(String heritable) {
        this.heritable = heritable;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUnity() {
        return unity;
    }

    public void setUnity(String unity) {
        this.unity = unity;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultSoftValue() {
        return defaultSoftValue;
    }

    public void setDefaultSoftValue(String defaultSoftValue) {
        this.defaultSoftValue = defaultSoftValue;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getBalCriteria() {
        return isBalCriteria;
    }

    public void setBalCriteria(Boolean balCriteria) {
        isBalCriteria = balCriteria;
    }

    public Boolean getAddressCriteria() {
        return isAddressCriteria;
    }

    public void setAddressCriteria(Boolean addressCriteria) {
        isAddressCriteria = addressCriteria;
    }

    public Boolean getMultilangue() {
        return isMultilangue;
    }

    public void setMultilangue(Boolean multilangue) {
        isMultilangue = multilangue;
    }

    public List<String> getJobs() {
        return jobs;
    }

    public void setJobs(List<String> jobs) {
        this.jobs = jobs;
    }

    @Override
    public String toString() {
        // Uses Guava's MoreObjects helper to print the class name followed by name=value pairs.
        // The xml field is not among them.
        return MoreObjects.toStringHelper(this)
                          .add("id", id)
                          .add("owner", owner)
                          .add("remoteId", remoteId)
                          .add("parentId", parentId)
                          .add("type", type)
                          .add("size", size)
                          .add("priority", priority)
                          .add("confidential", confidential)
                          .add("activated", activated)
                          .add("personalizable", personalizable)
                          .add("necessary", necessary)
                          .add("heritable", heritable)
                          .add("image", image)
                          .add("unity", unity)
                          .add("search", search)
                          .add("defaultValue", defaultValue)
                          .add("defaultSoftValue", defaultSoftValue)
                          .add("sortOrder", sortOrder)
                          .add("isBalCriteria", isBalCriteria)
                          .add("isAddressCriteria", isAddressCriteria)
                          .add("isMultilangue", isMultilangue)
                          .add("jobs", jobs)
                          .toString();
    }
}
