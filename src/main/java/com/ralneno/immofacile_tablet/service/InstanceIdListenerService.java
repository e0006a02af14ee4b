/*
 * Re-registers the Firebase instance token with the server for each account on the device whenever
 * Firebase refreshes it. Each account's stored GCM id is cleared first, so the preference holds no
 * id until the server accepts the new token.
 */
package com.ralneno.immofacile_tablet.service;

import android.accounts.Account;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIdListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        for (Account account : new AccountHelper().getAccounts()) {
            // Clearing before sending means a failed registration leaves the id empty instead of
            // keeping the outdated token.
            UserPreference.get(account).setGCMID(null);
            sendTokenFor(account, refreshedToken);
        }
    }

    /**
     * Public and static, so it can also register a given token for a single account outside a
     * refresh; the request goes through that account's own client via withOwner.
     */
    public static void sendTokenFor(Account account, String token) {
        // Errors are swallowed; the id is only stored once the server accepted it
        RetrofitAPI.get()
                .withOwner(account.name)
                .getUserApi()
                .registerGCM("android", token)
                .toMaybe()
                .onErrorComplete()
                .subscribe(user -> UserPreference.get(account).setGCMID(token));
    }
}
