/*
 * Runs a sync over three disjoint sets of record ids: ids to create, to update and to delete. Each
 * set is handed in batches to a processor, and every id the processor reports back is recorded as
 * done. sync() builds one pipeline per kind from the ids still remaining and merges them into a
 * single stream of SyncOperation events. The done sets are synchronized because the pipelines add
 * to them from their own threads while callers may read progress counts. Because each pipeline
 * starts from the remaining ids, calling sync() again after a failed or disposed run only handles
 * ids not yet reported done.
 */
package com.ralneno.immofacile_tablet.sync.performer;

import com.ralneno.immofacile_tablet.sync.SyncOperation;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SyncPerformer<T> {
    /**
     * Batch size for each pipeline. It is read when sync() builds the streams, so a change only
     * takes effect on the next call, and RxJava's buffer requires it to be positive.
     */
    private int                      buffer = 20;
    /**
     * Ids the processor has reported as saved, updated or deleted. These sets only grow and are
     * never cleared, so they carry progress across sync() calls.
     */
    private Set<Long>                created;
    private Set<Long>                updated;
    private Set<Long>                deleted;
    private boolean                  inProcess;
    /**
     * Single-thread schedulers for the writes of each kind, replaced on every sync() call.
     */
    private Scheduler                create;
    private Scheduler                update;
    private Scheduler                delete;
    private SyncPerformerProcessor<T> processor;

    /**
     * The planned ids, fixed at construction; progress counts and remaining lists are measured
     * against them.
     */
    private final ImmutableSet<Long> toCreate;
    private final ImmutableSet<Long> toUpdate;
    private final ImmutableSet<Long> toDelete;

    /**
     * Copies the three collections, so later changes by the caller have no effect. Throws
     * IllegalArgumentException if any id appears in two of them, and Guava's copyOf also rejects
     * null ids.
     */
    public SyncPerformer(SyncPerformerProcessor<T> processor, Collection<Long> toCreate, Collection<Long> toUpdate, Collection<Long> toDelete) {
        created = Collections.synchronizedSet(new HashSet<>());
        updated = Collections.synchronizedSet(new HashSet<>());
        deleted = Collections.synchronizedSet(new HashSet<>());

        this.processor = processor;
        this.toCreate = ImmutableSet.copyOf(toCreate);
        this.toUpdate = ImmutableSet.copyOf(toUpdate);
        this.toDelete = ImmutableSet.copyOf(toDelete);

        if (!Sets.intersection(this.toCreate, this.toUpdate).isEmpty()) throw new IllegalArgumentException();
        if (!Sets.intersection(this.toCreate, this.toDelete).isEmpty()) throw new IllegalArgumentException();
        if (!Sets.intersection(this.toUpdate, this.toDelete).isEmpty()) throw new IllegalArgumentException();
    }

    public Observable<SyncOperation> sync() {
        // The flag is set on subscription and cleared on completion, error or disposal. It therefore rejects
        // a call only while an earlier returned stream is running.
        if (inProcess) throw new IllegalStateException();

        SyncPerformer that = this;
        // One thread per kind: batches of one kind are written one after another, while creates,
        // updates and deletes run alongside each other. Each run gets its own, shut down when the
        // run ends or is disposed.
        ExecutorService createExecutor = Executors.newFixedThreadPool(1);
        ExecutorService updateExecutor = Executors.newFixedThreadPool(1);
        ExecutorService deleteExecutor = Executors.newFixedThreadPool(1);
        create = Schedulers.from(createExecutor);
        update = Schedulers.from(updateExecutor);
        delete = Schedulers.from(deleteExecutor);
        // Merge interleaves events of the three kinds. An error in any of them ends the whole
        // stream and disposes the other two, but ids already recorded stay done.
        return Observable.merge(
                create(),
                update(),
                delete()
        )
                .doOnSubscribe(s -> that.inProcess = true)
                .doOnTerminate(() -> that.inProcess = false)
                .doOnDispose(() -> that.inProcess = false)
                .doFinally(() -> {
                    // shutdown lets tasks already queued finish while accepting no new ones.
                    createExecutor.shutdown();
                    updateExecutor.shutdown();
                    deleteExecutor.shutdown();
                });
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    /**
     * The remaining ids and batch size are taken when sync() calls this, not on subscription.
     * Example: 45 remaining ids with a buffer of 20 give batches of 20, 20 and 5. The concurrency
     * limit of 1 on each flatMap means one batch is downloaded and saved before the next is
     * handled. Each id the save emits is added to created before it becomes a CREATE operation, so
     * an id that is never emitted stays remaining.
     */
    private Observable<SyncOperation> create() {
        SyncPerformer that = this;
        return Observable.fromIterable(getRemainToCreate())
                .buffer(buffer)
                .flatMap(ids -> processor.download(ids).toObservable(), 1)
                .flatMap(data -> processor.save(data).subscribeOn(that.create), 1)
                .doOnNext(id -> that.created.add(id))
                .map(id -> new SyncOperation(SyncOperation.CREATE, id));
    }

    /**
     * Works like create() but passes the downloaded data to processor.update and records the
     * emitted ids in updated.
     */
    private Observable<SyncOperation> update() {
        SyncPerformer that = this;
        return Observable.fromIterable(getRemainToUpdate())
                .buffer(buffer)
                .flatMap(ids -> processor.download(ids).toObservable(), 1)
                .flatMap(data -> processor.update(data).subscribeOn(that.update), 1)
                .doOnNext(id -> that.updated.add(id))
                .map(id -> new SyncOperation(SyncOperation.UPDATE, id));
    }

    /**
     * Deletion needs no data, so each batch of ids goes straight to processor.delete with no
     * download step.
     */
    private Observable<SyncOperation> delete() {
        SyncPerformer that = this;
        return Observable.fromIterable(getRemainToDelete())
                .buffer(buffer)
                .flatMap(data -> processor.delete(data).subscribeOn(that.delete), 1)
                .doOnNext(id -> that.deleted.add(id))
                .map(id -> new SyncOperation(SyncOperation.DELETE, id));
    }

    public ImmutableSet<Long> getToCreate() {
        return this.toCreate;
    }

    public ImmutableSet<Long> getToUpdate() {
        return this.toUpdate;
    }

    public ImmutableSet<Long> getToDelete() {
        return this.toDelete;
    }

    /**
     * Returns the planned ids in their input order minus those already done, as a new list the
     * caller may modify.
     */
    private ArrayList<Long> getRemain(Iterable<Long> to, Collection<Long> done) {
        ArrayList<Long> all = Lists.newArrayList(to);
        all.removeAll(done);
        return all;
    }

    /**
     * Returns a snapshot, so the result does not change as a running sync adds ids.
     */
    public ImmutableSet<Long> getCreated() {
        return ImmutableSet.copyOf(created);
    }

    public ImmutableSet<Long> getUpdated() {
        return ImmutableSet.copyOf(updated);
    }

    public ImmutableSet<Long> getDeleted() {
        return ImmutableSet.copyOf(deleted);
    }

    public ArrayList<Long> getRemainToCreate() {
        return getRemain(toCreate, created);
    }

    public ArrayList<Long> getRemainToUpdate() {
        return getRemain(toUpdate, updated);
    }

    public ArrayList<Long> getRemainToDelete() {
        return getRemain(toDelete, deleted);
    }

    public int getTotalSyncOperationCount() {
        return toCreate.size() + toUpdate.size() + toDelete.size();
    }

    public int getDoneSyncOperationCount() {
        return created.size() + updated.size() + deleted.size();
    }

    /**
     * Example: 10 to create, 5 to update and 3 to delete, with 4 created and 2 deleted, gives 18
     * minus 6, so 12 remain.
     */
    public int getRemainSyncOperationCount() {
        return getTotalSyncOperationCount() - getDoneSyncOperationCount();
    }

    @Override
    public String toString() {
        // Reports the sizes of the id sets, not their contents.
        return MoreObjects.toStringHelper(this)
                .add("buffer", buffer)
                .add("toCreate", toCreate.size())
                .add("toUpdate", toUpdate.size())
                .add("toDelete", toDelete.size())
                .add("created", created.size())
                .add("updated", updated.size())
                .add("deleted", deleted.size())
                .add("processor", processor)
                .add("inProcess", inProcess)
                .toString();
    }

    /**
     * The ids emitted by save, update and delete are what sync records as done. download turns a
     * batch of ids into the records to store.
     */
    public interface SyncPerformerProcessor<T> {
        Observable<Long> save(List<T> data);
        Observable<Long> update(List<T> data);
        Observable<Long> delete(List<Long> ids);
        Single<List<T>> download(List<Long> ids);
    }
}
