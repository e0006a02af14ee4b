package com.ralneno.immofacile_tablet.sync;

import static org.junit.Assert.assertEquals;

import com.ralneno.immofacile_tablet.sync.calculator.SyncCalculator;
import com.ralneno.immofacile_tablet.sync.performer.SyncPerformer;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;

/**
 * The rules every sync rests on: what is new, changed or gone between the server's and the local
 * states, and a sync that fails part way only leaving what remains for the next run.
 */
public class SyncCalculatorTest {

    private static final DateTime MONDAY = new DateTime(2026, 11, 30, 9, 0);

    /** Downloads ids as themselves, and fails the downloads of the ids in failing. */
    private static final class Processor implements SyncPerformer.SyncPerformerProcessor<Long> {
        final List<Long> saved = new ArrayList<>();
        final List<Long> updated = new ArrayList<>();
        final List<Long> deleted = new ArrayList<>();
        final List<Long> failing = new ArrayList<>();

        @Override
        public Single<List<Long>> download(List<Long> ids) {
            for (Long id : ids) {
                if (failing.contains(id)) {
                    // The network answers late, after the batches before it were written.
                    return Single.<List<Long>>error(new IOException("offline")).delaySubscription(300, TimeUnit.MILLISECONDS);
                }
            }
            return Single.just(ids);
        }

        @Override
        public Observable<Long> save(List<Long> data) {
            saved.addAll(data);
            return Observable.fromIterable(data);
        }

        @Override
        public Observable<Long> update(List<Long> data) {
            updated.addAll(data);
            return Observable.fromIterable(data);
        }

        @Override
        public Observable<Long> delete(List<Long> ids) {
            deleted.addAll(ids);
            return Observable.fromIterable(ids);
        }
    }

    private static SyncCalculator<Long> calculator(Map<Long, DateTime> remote, Map<Long, DateTime> local, Processor processor) {
        return new SyncCalculator<Long>() {
            @Override
            public Single<Map<Long, DateTime>> remoteState() {
                return Single.just(remote);
            }

            @Override
            public Single<Map<Long, DateTime>> localState() {
                return Single.just(local);
            }

            @Override
            public SyncPerformer.SyncPerformerProcessor<Long> getProcessor() {
                return processor;
            }
        };
    }

    @Test
    public void newRecordsAreCreatedLaterOnesUpdatedAndGoneOnesDeleted() {
        Map<Long, DateTime> remote = ImmutableMap.of(1L, MONDAY, 2L, MONDAY.plusHours(1), 3L, MONDAY, 5L, MONDAY.minusDays(1));
        Map<Long, DateTime> local = ImmutableMap.of(2L, MONDAY, 3L, MONDAY, 4L, MONDAY, 5L, MONDAY);

        SyncPerformer<Long> performer = calculator(remote, local, new Processor()).compute().blockingGet();

        assertEquals(ImmutableSet.of(1L), performer.getToCreate());
        // 3 is as old on both sides, 5 is older on the server: neither is fetched again.
        assertEquals(ImmutableSet.of(2L), performer.getToUpdate());
        assertEquals(ImmutableSet.of(4L), performer.getToDelete());
    }

    @Test
    public void aFailedDownloadLeavesItsIdsForTheNextRunOnly() {
        Processor processor = new Processor();
        Map<Long, DateTime> remote = new java.util.HashMap<>();
        for (long id = 1; id <= 45; id++) {
            remote.put(id, MONDAY);
        }
        SyncPerformer<Long> performer = calculator(remote, ImmutableMap.of(), processor).compute().blockingGet();
        processor.failing.add(30L);

        try {
            performer.sync().blockingSubscribe();
        } catch (RuntimeException expected) {
            assertEquals(IOException.class, expected.getCause().getClass());
        }
        // Batches of 20: the first is saved, the second (21..40) fails, the third never starts.
        assertEquals(20, processor.saved.size());
        assertEquals(25, performer.getRemainSyncOperationCount());

        processor.failing.clear();
        processor.saved.clear();
        performer.sync().blockingSubscribe();
        assertEquals(25, processor.saved.size());
        assertEquals(0, performer.getRemainSyncOperationCount());
    }
}
