/*
 * Holds one address row: name and company fields, street, suburb and postal lines, city, region
 * fields, a plan string and a latitude and longitude pair. Every accessor reads or writes its
 * field unchecked, so nulls, empty strings and zeros pass straight through.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The postal address of a customer (customer_id), with its coordinates.
 */
public class AddressBook extends BaseModel {

    /**
     * id and customerId are longs that both start at 0. A row never given a customerId therefore
     * links to customer 0 by value.
     */
    private long id;
    private String gender;
    private String company;
    private String firstName;
    private String lastName;
    private String streetAddress;
    private String suburb;
    /**
     * postalCode is a String, so a value such as "01000" keeps its leading zero.
     */
    private String postalCode;
    private String city;
    private String residence;
    private String state;
    /**
     * countryId is an int defaulting to 0.
     */
    private int countryId;
    private String zoneId;
    private String plan;
    /**
     * latitude and longitude default to 0.0. Because (0.0, 0.0) is itself a valid position, an
     * unset pair cannot be told apart from a real one by value alone.
     */
    private double latitude;
    private double longitude;
    private double comment;
    private long customerId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getComment() {
        return comment;
    }

    public void setComment(double comment) {
        this.comment = comment;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }
}
