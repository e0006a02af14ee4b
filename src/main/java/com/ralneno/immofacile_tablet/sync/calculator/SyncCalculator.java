package com.ralneno.immofacile_tablet.sync.calculator;

import com.ralneno.immofacile_tablet.sync.performer.SyncPerformer;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Abstract class managing the computation of the synchronization steps.
 * It compares the remote and local states and ends up with a {@link SyncPerformer}
 * holding the ids to create, update and delete.
 * @param <T> The type of entity to be synchronized
 */
public abstract class SyncCalculator<T> {

    /**
     * Entry point of this class
     * @return A {@link SyncPerformer} built from the remote and local states,
     *          or an error if one of the calculation steps has failed
     */
    public Single<SyncPerformer<T>> compute() {
        // The remote and local states are fetched together, and a failure in either fails the
        // whole result. zip yields a Single of a Single, which flatMap unwraps.
        return Single.zip(remoteState(), localState(), this::compute)
                .flatMap(single -> single);
    }

    /**
     * Returns the states on the remote system
     * @return Map of id to the time stamp of last modification for the resource
     */
    public abstract Single<Map<Long, DateTime>> remoteState();

    /**
     * Returns the states on the local system
     * @return Map of id to the time stamp of last modification for the resource
     */
    public abstract Single<Map<Long, DateTime>> localState();

    /**
     * Called once per compute(). Every subclass shown returns a new processor on each call.
     */
    public abstract SyncPerformer.SyncPerformerProcessor<T> getProcessor();

    /**
     * Computes the sets of resources to be CREATED / UPDATED / DELETED
     * @param remoteState The remote state as returned by remoteState()
     * @param localState The local corresponding state
     * @return A synchronization performer holding the computed sets
     */
    public Single<SyncPerformer<T>> compute(Map<Long, DateTime> remoteState, Map<Long, DateTime> localState) {
        // All three sets are derived from the same pair of maps. Create and delete exclude the
        // shared ids, so neither overlaps update.
        return Single.zip(getToCreate(remoteState, localState),
                getToUpdate(remoteState, localState),
                getToDelete(remoteState, localState),
                (toCreate, toUpdate, toDelete) ->
                        new SyncPerformer<>(getProcessor(), toCreate, toUpdate, toDelete));
    }

    /**
     * Delivers the set of ids present remotely but not locally
     * @return The set of identifiers to create locally
     */
    public Single<ImmutableSet<Long>> getToCreate(Map<Long, DateTime> remoteState, Map<Long, DateTime> localState) {
        return Single.create(emitter -> {
            // For example, remote {1,2,3} and local {2,3,4} give create {1}, update within {2,3}
            // and delete {4}.
            List<Long> ids = new ArrayList<>(remoteState.keySet());
            ids.removeAll(localState.keySet());
            emitter.onSuccess(ImmutableSet.copyOf(ids));
        });
    }

    /**
     * Delivers the set of ids whose remote version is newer than the local one
     * @return The set of identifiers to update locally with the remote descriptor
     */
    public Single<ImmutableSet<Long>> getToUpdate(Map<Long, DateTime> remoteState, Map<Long, DateTime> localState) {
        return Single.create(emitter -> {
            List<Long> ids = new ArrayList<>(Sets.intersection(remoteState.keySet(), localState.keySet()));
            // The comparison is strict: equal timestamps are not updated. A local timestamp later
            // than the remote one is not updated either. A null timestamp value would throw and
            // error the Single.
            Iterables.removeIf(ids,
                    id -> !remoteState.get(id).isAfter(localState.get(id)));
            emitter.onSuccess(ImmutableSet.copyOf(ids));
        });
    }

    /**
     * Delivers the set of ids present locally but no longer remotely
     * @return The set of identifiers to delete locally
     */
    public Single<ImmutableSet<Long>> getToDelete(Map<Long, DateTime> remoteState, Map<Long, DateTime> localState) {
        return Single.create(emitter -> {
            // Any id missing from the remote map is deleted, so a remote state limited to a subset
            // of ids would delete everything outside it.
            List<Long> ids = new ArrayList<>(localState.keySet());
            ids.removeAll(remoteState.keySet());
            emitter.onSuccess(ImmutableSet.copyOf(ids));
        });
    }
}
