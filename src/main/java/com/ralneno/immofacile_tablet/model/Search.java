/*
 * Holds one search entry as a mutable bean of text fields, a numeric type id and a list of Action
 * items, each reached through a plain getter and setter pair. Jackson builds instances through
 * SearchDeserializer rather than by matching field names, so how JSON keys reach these fields is
 * decided there. Nothing here validates or defaults a value: unset strings and the action list
 * stay null, and typeId stays 0.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.json.SearchDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

/**
 * The annotation hands all JSON reading of a Search to SearchDeserializer, so adding or renaming a
 * field here changes nothing in parsing unless that class is changed too.
 */
@JsonDeserialize(using = SearchDeserializer.class)
public class Search {

    private String idSearch;
    private String url ;
    private String laDescription;
    private String detailBien;
    private String adrBien;
    private String suivi;
    private String type;
    /**
     * Stored apart from the text field type above; the two are set independently and nothing in
     * this class keeps them in step.
     */
    private int typeId;
    private String image_url;
    private String html_elements;

    /**
     * These four are held as single strings, not collections, and this class does no parsing of
     * their content.
     */
    private String all_products;
    private String all_customers;
    private String all_prospection;
    private String all_piges;

    private ArrayList<Action> actions;

    public String getIdSearch() {
        return idSearch;
    }

    public void setIdSearch(String idSearch) {
        this.idSearch = idSearch;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLaDescription() {
        return laDescription;
    }

    public void setLaDescription(String laDescription) {
        this.laDescription = laDescription;
    }

    public String getDetailBien() {
        return detailBien;
    }

    public void setDetailBien(String detailBien) {
        this.detailBien = detailBien;
    }

    public String getAdrBien() {
        return adrBien;
    }

    public void setAdrBien(String adrBien) {
        this.adrBien = adrBien;
    }

    public String getSuivi() {
        return suivi;
    }

    public void setSuivi(String suivi) {
        this.suivi = suivi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getHtml_elements() {
        return html_elements;
    }

    public void setHtml_elements(String html_elements) {
        this.html_elements = html_elements;
    }

    public String getAll_products() {
        return all_products;
    }

    public void setAll_products(String all_products) {
        this.all_products = all_products;
    }

    public String getAll_customers() {
        return all_customers;
    }

    public void setAll_customers(String all_customers) {
        this.all_customers = all_customers;
    }

    public String getAll_prospection() {
        return all_prospection;
    }

    public void setAll_prospection(String all_prospection) {
        this.all_prospection = all_prospection;
    }

    public String getAll_piges() {
        return all_piges;
    }

    public void setAll_piges(String all_piges) {
        this.all_piges = all_piges;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this Search;
     * it is null until it is set.
     */
    public ArrayList<Action> getActions() {
        return actions;
    }

    public void setActions(ArrayList<Action> actions) {
        this.actions = actions;
    }
}
