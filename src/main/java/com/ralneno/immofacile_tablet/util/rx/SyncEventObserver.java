/*
 * Registers a ContentResolver sync status listener for one account and authority while subscribed.
 * It emits ACTIVE or PENDING according to the mask, and removes the listener when disposed.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.annotations.NonNull;

public class SyncEventObserver implements ObservableOnSubscribe<Integer> {
	private Account account;
	private String authority;
	private int mask;
	private Object mark;

	public SyncEventObserver(Account account, String authority, int mask) {
		this.account = account;
		this.authority = authority;
		this.mask = mask;
	}

	@Override public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
		final SyncStatusObserver listener = which -> {
			// The state is queried again rather than taken from which, and ACTIVE is tested first.
			// When both states hold, only ACTIVE is emitted, and when neither holds nothing is
			// emitted.
			if ((mask & ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE) != 0 &&
				ContentResolver.isSyncActive(account, authority)) {
				emitter.onNext(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
			} else if ((mask & ContentResolver.SYNC_OBSERVER_TYPE_PENDING) != 0 &&
					ContentResolver.isSyncPending(account, authority)) {
				emitter.onNext(ContentResolver.SYNC_OBSERVER_TYPE_PENDING);
			}
		};

		// The mask also limits which change types ContentResolver reports to the listener.
		final Object handle = ContentResolver.addStatusChangeListener(mask, listener);
		mark = handle;
		emitter.setDisposable(new MainThreadDisposable() {
			@Override protected void onDispose() {
				// Removal uses the handle from this subscription, so each subscription unregisters
				// only its own listener.
				ContentResolver.removeStatusChangeListener(handle);
			}
		});
	}
}
