/*
 * Gets auth tokens for an Android account through AccountManager and keeps one provider per
 * account name in a static map. getInstance creates or reuses that provider, and token wraps the
 * blocking getToken in an RxJava Single that reports IOExceptions as errors. A null token becomes
 * AccountDisconnectedException, and cancelled or failed authenticator calls are wrapped in an
 * IOException.
 */
package com.ralneno.immofacile_tablet.util.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.exception.AccountDisconnectedException;

import io.reactivex.Single;

import java.io.IOException;
import java.util.HashMap;

public class TokenProvider implements AuthTokenProvider {

    /**
     * Keyed by account name, so two Account objects with the same name share one provider; only
     * the synchronized getInstance reads or writes it.
     */
    private static HashMap<String,TokenProvider> providers = new HashMap<>();

    private AccountManager accountManager;

    private Account account;

    public synchronized static TokenProvider getInstance(@NonNull Account account) {
        TokenProvider provider = providers.get(account.name);
        if(provider == null) {
            provider = new TokenProvider(account);
            providers.put(account.name, provider);
        }
        return provider;
    }

    public static Single<String> token(Account account) {
        // No scheduler is set here, so the blocking token call runs on whichever thread
        // subscribes.
        return Single.<String>create(event -> {
            try {
                event.onSuccess(getInstance(account).getToken());
            } catch (IOException e) {
                event.onError(e);
            }
        });
    }

    private TokenProvider(Account account) {
        this.accountManager = AccountManager.get(MyApplication.getContext());
        this.account        = account;
    }

    @Override
    public synchronized String getToken() throws IOException {
        try {
            // blockingGetAuthToken waits for the authenticator, so the calling thread is held
            // until a token, null or an exception comes back; false means no notification is
            // raised when credentials are needed.
            String token = accountManager.blockingGetAuthToken(account, "auth_type", false);
            if(token == null)
                throw new AccountDisconnectedException();
            return token;
        } catch (OperationCanceledException | AuthenticatorException e) {
            throw new IOException("Token operation aborted", e);
        }
    }

    @Override
    public void invalidateToken(String token) {
        // Invalidation uses the account type from resources rather than the stored Account, so
        // that string must match the type the account was created with.
        accountManager.invalidateAuthToken(getAccountType(), token);
    }

    public Account getAccount() {
        return account;
    }

    private String getAccountType() {
        return MyApplication.getContext().getResources().getString(R.string.account_type);
    }
}
