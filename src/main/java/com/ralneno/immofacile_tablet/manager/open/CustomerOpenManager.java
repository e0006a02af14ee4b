/*
 * Tracks how long each customer stays open for one owner and stores each finished span through
 * CustomerDBHelper. A static registry holds one instance per owner string. Each instance wraps its
 * own OpenManager, which counts nested opens per id so that only the final close yields an
 * interval.
 */
package com.ralneno.immofacile_tablet.manager.open;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.crashlytics.android.Crashlytics;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Interval;

public class CustomerOpenManager {

    private static List<CustomerOpenManager> managers = new ArrayList<>();

    private OpenManager manager;
    private String owner;

    private CustomerOpenManager(String owner) {
        this.manager = new OpenManager();
        this.owner = owner;
    }

    /**
     * Scans the registry under the class lock. Entries are never removed, so an owner always gets
     * the same instance and keeps its open counts.
     */
    public synchronized static CustomerOpenManager getInstance(String owner) {
        for (CustomerOpenManager manager : managers) {
            if (manager.getOwner().equals(owner)) {
                return manager;
            }
        }

        CustomerOpenManager manager = new CustomerOpenManager(owner);
        managers.add(manager);
        return manager;
    }

    public String getOwner() {
        return owner;
    }

    public void open(Customer customer) {
        open(customer.getId());
    }

    public void open(long customerId) {
        // A true result means the id was already open. The count still rises, so a matching extra
        // close is needed.
        if (manager.open(customerId)) {
            Crashlytics.log(Log.WARN, "open_event", "Customer open event already started " + customerId);
        }
    }

    public void close(Customer customer) {
        close(customer.getId());
    }

    public void close(long customerId) {
        Optional<Interval> interval = manager.close(customerId);
        // Absent while other opens remain, or when the id was never opened.
        if (interval.isPresent()) {
            CustomerDBHelper.getInstance().opened(getOwner(), customerId, interval.get().getStart(), interval.get().toDurationMillis());
        }
    }
}
