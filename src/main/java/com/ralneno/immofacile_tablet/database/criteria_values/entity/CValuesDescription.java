/*
 * Holds the texts of one criteria value, namely name, shortName, description and url, for one
 * languageId under one owner. Every accessor reads or writes its field directly with no checks.
 * Strings stay null and ints stay 0 until set.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Name and description of a criteria value in one language, stored per owner (table of
 * CValuesDescription_Table).
 */
public class CValuesDescription extends BaseModel {

    /**
     * id and remoteId are separate fields, and nothing here keeps them in step.
     */
    private int id;
    private String owner;
    private int remoteId;
    /**
     * languageId selects which translation this row holds; the code applies no range to it.
     */
    private int languageId;
    private String name;
    private String shortName;
    private String description;
    private String url;
    /**
     * viewed is a plain int, accepted as given with no range check.
     */
    private int viewed;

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

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }
}
