/*
 * Provides computeIfAbsent on every API level: from API 24 it delegates to Map.computeIfAbsent,
 * and before that it uses get and put. The RxJava Function's apply may throw checked exceptions,
 * which are rethrown wrapped in RuntimeException.
 */
package com.ralneno.immofacile_tablet.util;

import android.os.Build;

import io.reactivex.functions.Function;

import java.util.Map;

public class MapUtil {

    public static <K, V> V computeIfAbsent(Map<K, V> map, K key, Function<K, ? extends V> mappingFunction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return map.computeIfAbsent(key, k -> {
                try {
                    return mappingFunction.apply(k);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } else {
            V v = map.get(key);
            // A key that is present but mapped to null counts as absent and is computed again.
            if (v == null) {
                try {
                    v = mappingFunction.apply(key);
                    map.put(key, v);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return v;
        }
    }
}
