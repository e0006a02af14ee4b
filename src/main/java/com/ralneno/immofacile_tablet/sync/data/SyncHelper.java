/*
 * Decides which sync action applies to one set of events from the SyncEvent flags it holds,
 * ignoring order, dates and repeats. Every need check returns false for a hole. Local-to-remote
 * update and delete also give way to any remote change.
 */
package com.ralneno.immofacile_tablet.sync.data;

import com.ralneno.immofacile_tablet.model.SyncEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class SyncHelper {
    /**
     * An empty collection contains no flag, so every need check returns false for it.
     */
    public static boolean needLocalDelete(Collection<? extends ISyncEvent> syncEvents) {
        return !isHole(syncEvents) && containAll(syncEvents, SyncEvent.REMOTE_DELETE);
    }

    public static boolean needLocalUpdate(Collection<? extends ISyncEvent> syncEvents) {
        return !isHole(syncEvents) && containAll(syncEvents, SyncEvent.REMOTE_UPDATE);
    }

    public static boolean needLocalCreate(Collection<? extends ISyncEvent> syncEvents) {
        return !isHole(syncEvents) && containAll(syncEvents, SyncEvent.REMOTE_ADD);
    }

    /**
     * Example: flags {LOCAL_DELETE, REMOTE_UPDATE} give false here, while needLocalUpdate gives
     * true, so the remote change wins.
     */
    public static boolean needRemoteDelete(Collection<? extends ISyncEvent> syncEvents) {
        return !isHole(syncEvents) && !haveRemoteUpdate(syncEvents) && containAll(syncEvents, SyncEvent.LOCAL_DELETE);
    }

    public static boolean needRemoteUpdate(Collection<? extends ISyncEvent> syncEvents) {
        return !isHole(syncEvents) && !haveRemoteUpdate(syncEvents) && containAll(syncEvents, SyncEvent.LOCAL_UPDATE);
    }

    /**
     * Unlike remote update and delete, a local add is not blocked by remote changes.
     */
    public static boolean needRemoteCreate(Collection<? extends ISyncEvent> syncEvents) {
        return !isHole(syncEvents) && containAll(syncEvents, SyncEvent.LOCAL_ADD);
    }

    /**
     * True when a record was both added and deleted on the same side, e.g. {LOCAL_ADD,
     * LOCAL_UPDATE, LOCAL_DELETE}.
     */
    public static boolean isHole(Collection<? extends ISyncEvent> syncEvents) {
        return
                containAll(syncEvents, SyncEvent.LOCAL_ADD, SyncEvent.LOCAL_DELETE)
                        || containAll(syncEvents, SyncEvent.REMOTE_ADD, SyncEvent.REMOTE_DELETE);
    }

    public static boolean haveRemoteUpdate(Collection<? extends ISyncEvent> syncEvents) {
        return containOne(syncEvents, SyncEvent.REMOTE_UPDATE, SyncEvent.REMOTE_DELETE);
    }

    /**
     * Returns false as soon as any event carries one of the given flags.
     */
    private static boolean excludeAll(Collection<? extends ISyncEvent> list, SyncEvent... flags)
    {
        Collection<SyncEvent> exclusion = Arrays.asList(flags);
        Collection<SyncEvent> values = extract(list);

        for (SyncEvent flag : values) {
            if (exclusion.contains(flag)) return false;
        }

        return true;
    }

    private static boolean containOne(Collection<? extends ISyncEvent> list, SyncEvent... flags)
    {
        Collection<SyncEvent> values = extract(list);

        for (SyncEvent flag : flags ) {
            if (values.contains(flag)) return true;
        }

        return false;
    }

    /**
     * Each given flag must appear at least once; how often it appears does not matter.
     */
    private static boolean containAll(Collection<? extends ISyncEvent> list, SyncEvent... flags)
    {
        return  extract(list).containsAll(Arrays.asList(flags));
    }

    /**
     * Copies the flag of each event, keeping repeats, so the checks above can use
     * Collection.contains.
     */
    private static Collection<SyncEvent> extract(Collection<? extends ISyncEvent> events) {
        Collection<SyncEvent> values = new ArrayList<>(events.size());

        for (ISyncEvent event : events) values.add(event.getFlag());

        return values;
    }
}
