/*
 * Byte counts for binary size units, each 1024 times the one before.
 */
package com.ralneno.immofacile_tablet.util;

public class StorageUtil {
    public static final long Ko = 1024L;
    public static final long Mo = 1024 * Ko;
    public static final long Go = 1024 * Mo;
}
