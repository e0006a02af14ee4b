/*
 * Compares two values or two lists and describes the change as CREATE, UPDATE, DELETE or NONE
 * actions.
 */
package com.ralneno.immofacile_tablet.util;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Working with two collections and tracking changes
 */
public class DiffUtil {
    public final static String CREATE = "create";
    public final static String UPDATE = "update";
    public final static String DELETE = "delete";
    public final static String NONE   = "none";

    public final static class Action<T> {
        public final T value;
        public final @ActionType String type;

        public Action(@ActionType String type, T value) {
            this.value = value;
            this.type = type;
        }
    }

    /**
     * Matches items by equals, one per occurrence, so it never yields UPDATE. Example: old [a, a,
     * b] and after [a, c] give CREATE c, then DELETE a and DELETE b. Creates come first in after's
     * order, deletes follow in old's order.
     */
    public static <T> List<Action<T>> compound(List<T> old, List<T> after) {
        List<Action<T>> actions = new ArrayList<>();
        List<T>         current = new ArrayList<>(old);

        for (T data : after) {
            if (!current.remove(data))
                actions.add(new Action<T>(CREATE, data));
        }

        for (T data : current)
            actions.add(new Action<T>(DELETE, data));

        return actions;
    }

    /**
     * Two nulls or equal values give NONE with a null value. Differing values give UPDATE carrying
     * b.
     */
    public static <T> Action<T> compound(T a, T b) {
        if (a != null && b == null)
            return new Action<T>(DELETE, a);
        else if (b != null && a == null)
            return new Action<T>(CREATE, b);
        else if (a == null)
            return new Action<T>(NONE, null);
        else if (!a.equals(b))
            return new Action<T>(UPDATE, b);
        else
            return new Action<T>(NONE, null);
    }

    /**
     * Source-only retention: lint checks at build time that only the four constants are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CREATE, UPDATE, DELETE, NONE})
    @interface ActionType {}
}
