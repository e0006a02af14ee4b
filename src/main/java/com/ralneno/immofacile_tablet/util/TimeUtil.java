/*
 * Durations given as whole seconds, e.g. ONE_HOUR is 3600 and ONE_DAY is 86400.
 */
package com.ralneno.immofacile_tablet.util;

public class TimeUtil
{
    public static final int ZERO            = 0;
    public static final int ONE_SECOND      = 1;
    public static final int FIVE_SECOND     = 5;
    public static final int FIFTEEN_SECOND  = 15;
    public static final int THIRTY_SECOND   = 30;
    public static final int ONE_MINUTE      = 1 * 60;
    public static final int FIVE_MINUTE     = 5 * 60;
    public static final int FIFTEEN_MINUTE  = 15 * 60;
    public static final int THIRTY_MINUTE   = 30 * 60;
    public static final int ONE_HOUR        = 60 * 60;
    public static final int ONE_DAY         = 24 * 60 * 60;
    /**
     * In milliseconds ONE_WEEK is 604800000, still within int range, but four weeks (2419200000)
     * would overflow an int.
     */
    public static final int ONE_WEEK        = 7 * 24 * 60 * 60;
}
