package com.ralneno.immofacile_tablet.app;

import android.content.res.Resources;

import com.ralneno.immofacile_tablet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote config
 * <p>
 * Definition of remote configuration for the application
 */
public class Config {
    /**
     * Remote config keys. Their fallback values come from resources through defaultConfig.
     */
    public static final String REPORT_ENABLED = "report_enabled";
    public static final String BAL_PICTURE_COUNT = "max_bal_picture_count";
    public static final String BOOKMARK_ENABLED = "bookmark_enabled";
    public static final String UPDATE_PRODUCT_ENABLED = "update_product_enabled";

    /**
     * Returns default config for the application
     *
     * @param res Application resource
     * @return Map of default config for remote config manager
     */
    public static Map<String, Object> defaultConfig(Resources res) {
        // Value types matter to readers: the flags are Boolean and the picture count is an
        // Integer.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(REPORT_ENABLED, res.getBoolean(R.bool.report_enabled));
        defaults.put(UPDATE_PRODUCT_ENABLED, res.getBoolean(R.bool.update_product_enabled));
        defaults.put(BOOKMARK_ENABLED, res.getBoolean(R.bool.bookmark_enabled));
        defaults.put(BAL_PICTURE_COUNT, res.getInteger(R.integer.max_bal_picture_count));

        return defaults;
    }
}
