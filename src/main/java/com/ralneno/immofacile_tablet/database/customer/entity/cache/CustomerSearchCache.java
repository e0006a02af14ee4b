/*
 * Models one customer row for customer search, with two child lists keyed by its id. Each list
 * getter caches the result of its first query in a field, so later calls return that same list and
 * do not see rows written afterwards. Each setter replaces the list and points every element back
 * at this object. The id must be set before the first list read, because the cached query result
 * is never re-run.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

import java.util.List;

/**
 * A customer as the customer search reads it: identity, contact, address and coordinates, with the
 * searches (CustomerLightSearchCache) and types (CustomerTypeCache) that point at it. Both lists are
 * read from the database on first use, or from the row's JSON ("customerSearches", "customerTypes"),
 * which points them at this customer so that saving it saves them.
 */
public class CustomerSearchCache extends BaseModel {

    private long id;
    private DateTime lastSync;
    private long adminId;
    /**
     * Boxed Long, unlike adminId, so it may be absent.
     */
    private Long manufacturerId;
    private String type;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String streetAddress;
    /**
     * Boxed, so a customer without coordinates keeps null rather than 0.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Package-private and null until loaded or set; the getter takes null as the signal to query.
     */
    List<CustomerLightSearchCache> customerSearches;
    List<CustomerTypeCache> customerTypes;

    public List<CustomerLightSearchCache> getCustomerSearches() {
        if (customerSearches == null) {
            // Selects rows whose search_cache_id equals this customer's id. An id with no rows
            // gives an empty list, which is kept and not queried again.
            customerSearches = SQLite.select()
                    .from(CustomerLightSearchCache.class)
                    .where(CustomerLightSearchCache_Table.search_cache_id.is(id))
                    .queryList();
        }
        return customerSearches;
    }

    public void setCustomerSearches(List<CustomerLightSearchCache> customerSearches) {
        this.customerSearches = customerSearches;
        // The list must not be null, because the loop reads it at once. Each element's customer
        // field is the link that carries this customer's id when that element is stored.
        for (CustomerLightSearchCache search : customerSearches) {
            search.customer = this;
        }
    }

    public List<CustomerTypeCache> getCustomerTypes() {
        if (customerTypes == null) {
            customerTypes = SQLite.select()
                    .from(CustomerTypeCache.class)
                    .where(CustomerTypeCache_Table.search_cache_id.is(id))
                    .queryList();
        }
        return customerTypes;
    }

    public void setCustomerTypes(List<CustomerTypeCache> customerTypes) {
        this.customerTypes = customerTypes;
        // Same rule for types: a null list throws in the loop. Each type's customer field, the
        // source of its search_cache_id, is set to this object.
        for (CustomerTypeCache type : customerTypes) {
            type.customer = this;
        }
    }

    /**
     * Boxes the primitive id, so the result is never null, even before an id has been set.
     */
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DateTime getLastSync() {
        return lastSync;
    }

    public void setLastSync(DateTime lastSync) {
        this.lastSync = lastSync;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public Long getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(Long manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
