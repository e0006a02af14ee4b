package com.ralneno.immofacile_tablet.app.event;

import android.accounts.Account;

/**
 * Carries the account whose stored password the server refused.
 */
public class AccountInvalidateEvent {

    private final Account account;

    public AccountInvalidateEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
