/*
 * Exposes sync status changes for one account and authority as an Observable of ContentResolver
 * observer-type flags, backed by SyncEventObserver.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.accounts.Account;

import io.reactivex.Observable;

public final class RxSyncAdapter {
	public static Observable<Integer> statusChanges(Account account, String authority, int mask) {
		return Observable.create(new SyncEventObserver(account, authority, mask));
	}
}
