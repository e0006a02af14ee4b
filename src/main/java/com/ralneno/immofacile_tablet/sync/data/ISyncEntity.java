/*
 * Abstract DBFlow model base for a synced record: a read-only local id, plus a settable remote id
 * and last sync time.
 */
package com.ralneno.immofacile_tablet.sync.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

public abstract class ISyncEntity extends BaseModel {
    public abstract Integer getLocalId();

    public abstract Long getRemoteId();
    public abstract void setRemoteId(Long id);

    public abstract DateTime getLastSync();
    public abstract void setLastSync(DateTime lastSync);
}
