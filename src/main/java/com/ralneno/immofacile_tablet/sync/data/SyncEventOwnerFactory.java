/*
 * Sync event factory for owner-scoped events: each of the six construct methods delegates to the
 * base and then sets the owner given at construction. generateRemoteEvent calls these overridable
 * methods, so the remote events it saves carry the owner too.
 */
package com.ralneno.immofacile_tablet.sync.data;

import org.joda.time.DateTime;

public abstract class SyncEventOwnerFactory<T extends ISyncOwnerEvent> extends SyncEventFactory<T> {
    /**
     * Fixed for the factory's life, since there is no setter.
     */
    private String owner;

    public SyncEventOwnerFactory(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public T constructLocalAdd(int localId, DateTime date) {
        // The base already builds the event through newInstance and fills the id, date and flag,
        // so the owner is the only field added here.
        T event = super.constructLocalAdd(localId, date);
        event.setOwner(owner);
        return event;
    }

    @Override
    public T constructLocalUpdate(int localId, DateTime date) {
        T event = super.constructLocalUpdate(localId, date);
        event.setOwner(owner);
        return event;
    }

    @Override
    public T constructLocalDelete(int localId, DateTime date) {
        T event = super.constructLocalDelete(localId, date);
        event.setOwner(owner);
        return event;
    }

    @Override
    public T constructRemoteAdd(long remoteId, DateTime date) {
        T event = super.constructRemoteAdd(remoteId, date);
        event.setOwner(owner);
        return event;
    }

    @Override
    public T constructRemoteUpdate(long remoteId, DateTime date) {
        T event = super.constructRemoteUpdate(remoteId, date);
        event.setOwner(owner);
        return event;
    }

    @Override
    public T constructRemoteDelete(long remoteId, DateTime date) {
        T event = super.constructRemoteDelete(remoteId, date);
        event.setOwner(owner);
        return event;
    }
}
