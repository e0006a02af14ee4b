/*
 * Builds sync events for one entity type, and compares a remote snapshot with the local sync state
 * to save remote add, update and delete events. Subclasses supply a new event instance, a cursor
 * over the local state and the DBFlow database class. generateRemoteEvent reads the cursor, calls
 * the constructRemote methods, and then saves every event in one transaction. The six construct
 * methods only build events and never save them.
 */
package com.ralneno.immofacile_tablet.sync.data;

import android.database.Cursor;

import com.ralneno.immofacile_tablet.model.SyncEvent;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public abstract class SyncEventFactory<T extends ISyncEvent> {
    protected abstract T newInstance();
    protected abstract Cursor getCurrentSyncState();
    protected abstract Class<?> getDatabaseClass();

    /**
     * Uses the current time as the date of any remote delete event, and drops the returned count.
     */
    public void generateRemoteEvent(Map<Long, DateTime> remoteState) {
        generateRemoteEvent(remoteState, DateTime.now());
    }

    /**
     * Example: cursor rows (1, t0) and (2, t0) with remoteState {1: t1 after t0, 3: t2} give an
     * update for 1 dated t1, a delete for 2 dated now and an add for 3 dated t2, and the call
     * returns 3.
     */
    public int generateRemoteEvent(Map<Long, DateTime> remoteState, DateTime now) {
        List<T> events = new ArrayList<>();

        // This is the map's live key view, so the removals below also remove entries from the
        // caller's map; what is left afterwards are the ids never seen locally.
        Set<Long> remoteStateIdentifiers = remoteState.keySet();

        Long id;
        DateTime lastSync;
        Cursor currentSyncState = getCurrentSyncState();
        try {
        if (currentSyncState.moveToFirst()) {
            do {
                // Column 0 must hold the remote id, and column 1 the last sync time in epoch
                // milliseconds.
                id = currentSyncState.getLong(0);
                lastSync = new DateTime(currentSyncState.getLong(1));

                // isAfter is strict, so a remote date equal to or earlier than the last sync
                // yields no event.
                if (! remoteStateIdentifiers.contains(id)) {
                    // n'existe plus coté distant
                    events.add(constructRemoteDelete(id, now));
                } else if (remoteState.get(id).isAfter(lastSync)) {
                    // Existe mais à été modifié
                    events.add(constructRemoteUpdate(id, remoteState.get(id)));
                }
                // Each matched id leaves the set, so the loop after the cursor sees only ids that
                // are new remotely.
                remoteStateIdentifiers.remove(id);
            } while(currentSyncState.moveToNext());
        }
        } finally {
            // Closed in finally so the cursor is released even if building an event throws.
            currentSyncState.close();
        }

        for (Long newIdentifier : remoteStateIdentifiers) {
            // Création si il lui reste des identifiants jamais rencontrés
            events.add(constructRemoteAdd(newIdentifier, remoteState.get(newIdentifier)));
        }

        // All events go through Model::save in a single transaction on the database the subclass
        // names.
        FlowManager.getDatabase(getDatabaseClass())
                .executeTransaction(new ProcessModelTransaction.Builder<>(
                        Model::save)
                        .addAll(events).build());

        // Returns how many events were built, which is also how many were handed to the
        // transaction.
        return events.size();
    }

    /**
     * Local events carry the local id and the caller's date; the remote id stays unset.
     */
    public T constructLocalAdd(int localId, DateTime date) {
        T event = newInstance();
        event.setLocalId(localId);
        event.setDate(date);
        event.setFlag(SyncEvent.LOCAL_ADD);
        return event;
    }

    public T constructLocalUpdate(int localId, DateTime date) {
        T event = newInstance();
        event.setLocalId(localId);
        event.setDate(date);
        event.setFlag(SyncEvent.LOCAL_UPDATE);
        return event;
    }

    public T constructLocalDelete(int localId, DateTime date) {
        T event = newInstance();
        event.setLocalId(localId);
        event.setDate(date);
        event.setFlag(SyncEvent.LOCAL_DELETE);
        return event;
    }

    /**
     * generateRemoteEvent calls the three remote builders with the map's date, or with now for
     * deletes.
     */
    public T constructRemoteAdd(long remoteId, DateTime date) {
        T event = newInstance();
        event.setRemoteId(remoteId);
        event.setDate(date);
        event.setFlag(SyncEvent.REMOTE_ADD);
        return event;
    }

    public T constructRemoteUpdate(long remoteId, DateTime date) {
        T event = newInstance();
        event.setRemoteId(remoteId);
        event.setDate(date);
        event.setFlag(SyncEvent.REMOTE_UPDATE);
        return event;
    }

    public T constructRemoteDelete(long remoteId, DateTime date) {
        T event = newInstance();
        event.setRemoteId(remoteId);
        event.setDate(date);
        event.setFlag(SyncEvent.REMOTE_DELETE);
        return event;
    }
}
