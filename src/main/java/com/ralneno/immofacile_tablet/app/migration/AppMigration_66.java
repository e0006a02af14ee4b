package com.ralneno.immofacile_tablet.app.migration;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;

public class AppMigration_66 {
    /**
     * Saves a default local info for the product cache.
     */
    public static void perform() {
        // The product cache gets a default local info.
        ProductDBHelper.getInstance().createDefaultLocalInfo();
    }
}
