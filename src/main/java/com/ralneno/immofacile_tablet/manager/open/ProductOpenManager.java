/*
 * Applies the same per-owner open tracking as for customers, keyed by product id, and stores
 * finished spans through ProductDBHelper. The static registry hands out one instance per owner
 * string and never drops entries.
 */
package com.ralneno.immofacile_tablet.manager.open;

import android.util.Log;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.crashlytics.android.Crashlytics;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Interval;

public class ProductOpenManager {

    private static List<ProductOpenManager> managers = new ArrayList<>();

    private OpenManager manager;
    private String owner;

    private ProductOpenManager(String owner) {
        this.manager = new OpenManager();
        this.owner = owner;
    }

    public synchronized static ProductOpenManager getInstance(String owner) {
        for (ProductOpenManager manager : managers) {
            if (manager.getOwner().equals(owner)) {
                return manager;
            }
        }

        ProductOpenManager manager = new ProductOpenManager(owner);
        managers.add(manager);
        return manager;
    }

    public String getOwner() {
        return owner;
    }

    public void open(Product product) {
        // Repeat opens before a close are logged as a warning but still counted. For example,
        // open, open, close records nothing; a second close then records the span from the first
        // open.
        if (manager.open(product.getId())) {
            Crashlytics.log(Log.WARN, "open_event", "Product open event already started " + product.getId());
        }
    }

    public void close(Product product) {
        Optional<Interval> interval = manager.close(product.getId());
        if (interval.isPresent()) {
            // Passes the whole Product rather than its id, together with the start time and the
            // duration in milliseconds.
            ProductDBHelper.getInstance().opened(getOwner(), product, interval.get().getStart(), interval.get().toDurationMillis());
        }
    }
}
