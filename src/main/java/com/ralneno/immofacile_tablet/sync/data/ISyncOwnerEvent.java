/*
 * Sync event that also records an owner string, set by SyncEventOwnerFactory.
 */
package com.ralneno.immofacile_tablet.sync.data;

public abstract class ISyncOwnerEvent extends ISyncEvent {
    public abstract String getOwner();
    public abstract void setOwner(String owner);
}
