/*
 * Abstract DBFlow model for one sync event: its own id, the record's local or remote id, a date
 * and a SyncEvent flag.
 */
package com.ralneno.immofacile_tablet.sync.data;

import com.ralneno.immofacile_tablet.model.SyncEvent;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

public abstract class ISyncEvent extends BaseModel {
    public abstract int getId();
    public abstract void setId(int id);

    /**
     * The factories set the local id only on local-flag events, and the remote id only on
     * remote-flag ones.
     */
    public abstract Integer getLocalId();
    public abstract void setLocalId(Integer localId);

    public abstract Long getRemoteId();
    public abstract void setRemoteId(Long remoteId);

    public abstract DateTime getDate();
    public abstract void setDate(DateTime date);

    public abstract SyncEvent getFlag();
    public abstract void setFlag(SyncEvent flag);
}
