/*
 * Holds one record, stored through DBFlow's BaseModel, that names an item by notFoundId or
 * notFoundValue and tags it with a Type: criterion, criterion description or criterion value. It
 * carries a creation time and counters of sync and request attempts. The only logic is isDied,
 * which reads syncCount alone.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

public class CriteriaNotFound extends BaseModel {

    private int id;

    private String owner;

    /**
     * A Joda-Time DateTime, which carries a time zone along with the instant.
     */
    private DateTime createdAt;

    private int notFoundId;

    private String notFoundValue;

    private Type type;

    private int syncCount;

    private int requestCount;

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

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public int getNotFoundId() {
        return notFoundId;
    }

    public void setNotFoundId(int notFoundId) {
        this.notFoundId = notFoundId;
    }

    public String getNotFoundValue() {
        return notFoundValue;
    }

    public void setNotFoundValue(String notFoundValue) {
        this.notFoundValue = notFoundValue;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getSyncCount() {
        return syncCount;
    }

    public void setSyncCount(int syncCount) {
        this.syncCount = syncCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public boolean isDied() {
        // Any syncCount of 1 or more counts, so 0 gives false and 1 or 5 give true. requestCount
        // plays no part.
        return this.syncCount >= 1;
    }

    public enum Type {
        CRITERIA,
        CRITERIA_DESCRIPTION,
        CRITERIA_VALUE
    }

    @Override
    public String toString() {
        return "CriteriaNotFound{" +
                "id=" + id +
                ", owner='" + owner + '\'' +
                ", createdAt=" + createdAt +
                ", notFoundId=" + notFoundId +
                ", notFoundValue=" + notFoundValue +
                ", type=" + type +
                ", syncCount=" + syncCount +
                ", requestCount=" + requestCount +
                '}';
    }
}
