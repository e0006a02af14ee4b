/*
 * Six sync event kinds: add, update or delete, each local or remote.
 */
package com.ralneno.immofacile_tablet.model;

public enum SyncEvent {
    LOCAL_ADD,
    LOCAL_UPDATE,
    LOCAL_DELETE,
    REMOTE_ADD,
    REMOTE_UPDATE,
    REMOTE_DELETE
}
