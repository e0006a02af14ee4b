/*
 * Reference-counts open events per numeric id and measures the time from the first open to the
 * last close. Each id maps to a Holder with the first open's timestamp and a count. Open
 * increments the count; close decrements it and, at zero, removes the entry and returns the
 * interval.
 */
package com.ralneno.immofacile_tablet.manager.open;

import com.google.common.base.Optional;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class OpenManager {

    private HashMap<Long, Holder> events;

    public OpenManager() {
        events = new HashMap<>();
    }

    // Returns true if an event with this id was already open
    public boolean open(long id) {
        Holder holder = events.get(id);
        if (holder != null) {
            holder.count++;
            return true;
        } else {
            // The map only ever holds non-null Holders, so after a failed get this put returns
            // null and the method answers false.
            return events.put(id, new Holder(DateTime.now(), 1)) != null;
        }
    }

    public Optional<Interval> close(long id) {
        Holder holder = events.get(id);
        if (holder != null) {
            holder.count--;
            if (holder.count == 0) {
                events.remove(id);
                return Optional.of(new Interval(holder.time, DateTime.now()));
            } else {
                return Optional.absent();
            }
        } else {
            // Closing an id with no open entry is reported and yields no interval, leaving the map
            // unchanged.
            com.ralneno.immofacile_tablet.util.Error.report(new IllegalStateException());
            return Optional.absent();
        }
    }

    private class Holder {

        DateTime time;
        int count;

        public Holder(DateTime time, int count) {
            this.time = time;
            this.count = count;
        }
    }
}
