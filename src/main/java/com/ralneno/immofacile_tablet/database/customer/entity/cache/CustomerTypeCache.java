package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One type of a cached customer (search_cache_id).
 */
public class CustomerTypeCache extends BaseModel {

    /**
     * The cached customer this type belongs to; only its id is stored (search_cache_id).
     */
    public CustomerSearchCache customer;

    private long id;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
