package com.ralneno.immofacile_tablet.host;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The content service's sync status, which Robolectric leaves out: the status listeners the app
 * adds are kept until it removes them, and told when the host's sync manager starts or ends a
 * sync; a sync is active from its start to its end.
 */
@Implements(ContentResolver.class)
public class HostContentResolver extends ShadowContentResolver {

    /** Each listener with its mask; the listener is the handle it is removed with. */
    private static final Map<SyncStatusObserver, Integer> listeners = new ConcurrentHashMap<>();
    private static final Set<String> active = ConcurrentHashMap.newKeySet();

    @Resetter
    public static void reset() {
        ShadowContentResolver.reset();
        listeners.clear();
        active.clear();
    }

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        listeners.put(callback, mask);
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        listeners.remove(handle);
    }

    @Implementation
    protected static boolean isSyncActive(Account account, String authority) {
        return active.contains(account + authority);
    }

    /** A sync of the authority for the account starts or ends: the listeners of active syncs are told. */
    public static void syncActive(Account account, String authority, boolean running) {
        if (running) {
            active.add(account + authority);
        } else {
            active.remove(account + authority);
        }
        listeners.forEach((listener, mask) -> {
            if ((mask & ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE) != 0) {
                listener.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
            }
        });
    }
}
