/*
 * Builds and sends ContentResolver.requestSync calls for one account and authority. The extras
 * always carry a "should_notify" flag and, when forceInstant is set, the manual and expedited
 * flags. authorityFor maps each Type to its authority string resource; Builder.type and
 * SyncHelper's isSyncActive checks use it. The static shouldNotify(Bundle) reads the flag back
 * from a sync's extras, treating a missing key as true.
 */
package com.ralneno.immofacile_tablet.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;

public class SyncRequest {

    public enum Type {
        DOCUMENT,
        PENDING_PRODUCT,
        PRODUCT,
        PRODUCT_CACHE,
        CUSTOMER,
        CUSTOMER_CACHE,
        CRITERIA,
        CONFIG
    }

    private static final String SHOULD_NOTIFY = "should_notify";

    private Account account;
    private String authority;
    private boolean shouldNotify;
    private boolean forceInstant;

    private SyncRequest(Builder builder) {
        account = builder.account;
        authority = builder.authority;
        shouldNotify = builder.shouldNotify;
        forceInstant = builder.forceInstant;
    }

    /**
     * Account and authority are checked here, not in build(), so an incomplete builder only fails
     * when sync() is called.
     */
    public void sync() {

        if (account == null) throw new IllegalArgumentException();
        if (authority == null) throw new IllegalArgumentException();

        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOULD_NOTIFY, shouldNotify);
        // SYNC_EXTRAS_MANUAL makes Android ignore backoff and the sync-automatically setting.
        // SYNC_EXTRAS_EXPEDITED puts the sync at the front of the queue.
        if (forceInstant) {
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        }
        ContentResolver.requestSync(account, authority, bundle);
    }

    /**
     * A missing key counts as true, so syncs started with Bundle.EMPTY extras (the periodic ones)
     * report true. Only requests built with shouldNotify(false) report false.
     */
    public static boolean shouldNotify(Bundle bundle) {
        return !bundle.containsKey(SHOULD_NOTIFY) || bundle.getBoolean(SHOULD_NOTIFY);
    }

    /**
     * Each authority is read from string resources through the application context. A null type
     * makes the switch throw NullPointerException.
     */
    public static String authorityFor(Type type) {
        switch (type) {
            case DOCUMENT:
                return MyApplication.getContext().getString(R.string.authority_sync_document);
            case PENDING_PRODUCT:
                return MyApplication.getContext().getString(R.string.authority_sync_draft);
            case PRODUCT:
                return MyApplication.getContext().getString(R.string.authority_sync_product);
            case PRODUCT_CACHE:
                return MyApplication.getContext().getString(R.string.authority_sync_product_cache);
            case CUSTOMER:
                return MyApplication.getContext().getString(R.string.authority_sync_customer);
            case CUSTOMER_CACHE:
                return MyApplication.getContext().getString(R.string.authority_sync_customer_cache);
            case CRITERIA:
                return MyApplication.getContext().getString(R.string.authority_sync_criteria);
            case CONFIG:
                return MyApplication.getContext().getString(R.string.authority_sync_config);
            default: throw new IllegalStateException();
        }
    }

    /**
     * Defaults are shouldNotify true and forceInstant false. type() and authority() both write the
     * same field, so whichever is called last decides the authority.
     */
    public static final class Builder {
        private Account account;
        private String authority;
        private boolean shouldNotify = true;
        private boolean forceInstant = false;

        public Builder account(Account account) {
            this.account = account;
            return this;
        }

        public Builder type(Type type) {
            this.authority = authorityFor(type);
            return this;
        }

        public Builder authority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder shouldNotify(boolean shouldNotify) {
            this.shouldNotify = shouldNotify;
            return this;
        }

        public Builder forceInstant(boolean forceInstant) {
            this.forceInstant = forceInstant;
            return this;
        }

        public SyncRequest build() {
            return new SyncRequest(this);
        }
    }
}
