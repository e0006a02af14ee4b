/*
 * Holds the name and shortName of one criteria in one languageId for one owner, next to a
 * remoteId. Accessors only read and write fields. Until set, the ints are 0 and the strings are
 * null.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Name of a criteria in one language, stored per owner.
 */
public class CriteriaDescription extends BaseModel {

    /**
     * The local id and remoteId are independent fields; neither is derived from the other here.
     */
    private int id;
    private String owner;
    private int remoteId;
    private String name;
    private String shortName;
    private int languageId;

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

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
