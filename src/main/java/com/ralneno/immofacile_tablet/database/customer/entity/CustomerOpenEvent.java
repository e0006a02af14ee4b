/*
 * Plain data holder: each getter and setter only reads or writes one of the five fields, with no
 * checks or conversions. Extending DBFlow's BaseModel gives each instance the library's own save,
 * update and delete calls.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import org.joda.time.DateTime;

/**
 * One opening of a customer file by an owner: when, and how long the session lasted (ms).
 */
public class CustomerOpenEvent extends BaseModel {

    private int id;
    private long customerId;
    private String owner;
    private DateTime openAt;
    /**
     * Set only by the caller; nothing here computes it from openAt.
     */
    private long session;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public DateTime getOpenAt() {
        return openAt;
    }

    public void setOpenAt(DateTime openAt) {
        this.openAt = openAt;
    }

    public long getSession() {
        return session;
    }

    public void setSession(long session) {
        this.session = session;
    }
}
