/*
 * An immutable pair of an operation kind and a long id. The kind is one of the int constants
 * CREATE (0), UPDATE (1) or DELETE (2). toString renders both fields for logging.
 */
package com.ralneno.immofacile_tablet.sync;

import android.support.annotation.IntDef;

import com.google.common.base.MoreObjects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SyncOperation {

    /**
     * Source-only annotation used to mark int parameters and return values that hold an operation
     * kind.
     */
    @IntDef
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncOperationType{}

    public static final int CREATE = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;

    private final int operation;
    private final long id;

    public SyncOperation(@SyncOperationType int operation, long id) {
        this.operation = operation;
        this.id = id;
    }

    public @SyncOperationType int getOperation() {
        return operation;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("operation", operation)
                .add("id", id)
                .toString() ;
    }

}
