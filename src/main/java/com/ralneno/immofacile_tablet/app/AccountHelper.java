/*
 * Stores app logins as Android system accounts, keyed by email, using the account type read from
 * resources. Site code, admin id and nego are kept as account user data. Adding a new account also
 * sets up sync, creates default product info, fetches the user profile to store a display name,
 * and sets a notifier alarm. Disconnecting either keeps the account's data or, when erasing,
 * cancels sync, removes the account and wipes its databases, preferences and folders. User info is
 * stored in user data as JSON through the Retrofit object mapper.
 */
package com.ralneno.immofacile_tablet.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.notification.NotificationDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.exception.AccountNotFoundException;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.ProductSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class AccountHelper {
    /**
     * Account user-data key for the JSON form of User, read by getInfo and written by setInfo.
     */
    private static final String USER_INFO = "user_id";
    /**
     * Account user-data key for the "first last" display name that InitProfile writes once the
     * profile loads.
     */
    public static final String USER_NAME = "user_name";
    private AccountManager accountManager;
    private Context context;

    public AccountHelper() {
        this(MyApplication.getContext());
    }

    public AccountHelper(Context context) {
        this(context, AccountManager.get(context));
    }

    public AccountHelper(AccountManager accountManager) {
        this(MyApplication.getContext(), accountManager);
    }

    /**
     * Every public constructor ends here; the context is used only to resolve the account type
     * string.
     */
    private AccountHelper(Context context, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    /**
     * The four save variants differ only in which of nego, site code and admin id they pass; the
     * rest are stored as null.
     */
    public boolean saveClassicLog(String email, String password) {
        return internalSaveClassicLog(email, password, null, null, null);
    }

    public boolean saveClientSiteLog(String email, String password, String nego, String siteCode) {
        return internalSaveClassicLog(email, password, nego, siteCode, null);
    }

    public boolean saveClientAdminLog(String email, String password, String adminId) {
        return internalSaveClassicLog(email, password, null, null, adminId);
    }

    public boolean saveAdminLog(String email, String password, String site, String adminId) {
        return internalSaveClassicLog(email, password, null, site, adminId);
    }

    /**
     * If an account with this email already exists, only its password is replaced and its user
     * data stays as it was. The result is false only when the system refuses to add a new account.
     */
    private boolean internalSaveClassicLog(String email, String password, @Nullable String nego, @Nullable String siteCode, @Nullable String adminId) {
        boolean added;
        Account account = getAccount(email);
        if (account == null) {
            Account newAccount = new Account(email, accountType());
            Bundle userData = new Bundle();
            userData.putString("site_code", siteCode);
            userData.putString("admin_id", adminId);
            userData.putString("nego", nego);
            // The assignment inside the condition records whether the system accepted the account,
            // and the setup below runs only on success.
            if (added = accountManager.addAccountExplicitly(newAccount, password, userData)) {
                SyncHelper.initSyncIfNeeded(newAccount);
                ProductDBHelper.getInstance().createDefaultLocalInfo();
                // The profile is fetched asynchronously without user notification; InitProfile
                // stores the name on success and does nothing on error.
                RetrofitAPI.get().withOwner(newAccount.name)
                        .shouldBeNotified(false)
                        .getUserApi()
                        .profile()
                        .map(Response::body)
                        .subscribe(new InitProfile(newAccount));
                Notifier.getInstance(newAccount.name).setAlarm();
            }
        } else {
            // For an existing account, replacing the password counts as a successful save.
            accountManager.setPassword(account, password);
            added = true;
        }
        return added;
    }

    public void updateClassicLog(String email, String password) throws AccountNotFoundException {
        Account account = getAccount(email);
        if (account == null) {
            throw new AccountNotFoundException();
        }
        accountManager.setPassword(account, password);
    }

    public String getPassword(String email) throws AccountNotFoundException {
        Account account = getAccount(email);
        if (account == null) {
            throw new AccountNotFoundException();
        }

        return accountManager.getPassword(account);
    }

    public String getPassword(Account account) {
        return accountManager.getPassword(account);
    }

    /**
     * Scans this app's accounts with an exact, case-sensitive name match and returns null when
     * none matches.
     */
    public Account getAccount(String email) {
        Account accounts[] = accountManager.getAccountsByType(accountType());
        for (Account account : accounts) {
            if (account.name.equals(email)) {
                return account;
            }
        }
        return null;
    }

    public List<Account> getAccounts() {
        Account accounts[] = accountManager.getAccountsByType(accountType());
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing
        // elements throws.
        return Arrays.asList(accounts);
    }

    /**
     * Matches the name saved in AppPreference, giving null when nothing is saved or that account
     * no longer exists.
     */
    @Nullable
    public Account getLastAccount() {
        Account accounts[] = accountManager.getAccountsByType(accountType());
        String lastAccount = AppPreference.get().getLastAccount();
        for (Account account : accounts) {
            if (account.name.equals(lastAccount)) {
                return account;
            }
        }

        return null;
    }

    public void clearAccounts() {
        Account accounts[] = accountManager.getAccountsByType(accountType());
        for (Account account : accounts) {
            removeAccount(account);
        }
    }

    public void removeAccount(Account account) {
        // removeAccountExplicitly exists only from API 22; older devices use the callback-based
        // removeAccount with no callback or handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            accountManager.removeAccountExplicitly(account);
        } else {
            accountManager.removeAccount(account, null, null);
        }
    }

    /**
     * Renames by removing the account and re-adding it under the new email with the same password.
     * User data such as site code, admin id and stored info is not carried over, and full
     * new-account setup runs again. An unknown old email is reported and nothing changes.
     */
    public void renameAccount(Account account, String newEmail) {
        try {
            // The password is read before removal because it is gone once the account is removed.
            String password = getPassword(account.name);
            removeAccount(account);
            saveClassicLog(newEmail, password);
        } catch (AccountNotFoundException e) {
            Error.report(e);
        }
    }

    /**
     * Clears the last-account preference first, so getLastAccount returns null afterwards. It then
     * either wipes that account or only re-runs sync setup, keeping its data.
     */
    public static void disconnectAccount(boolean eraseData) {
        Account account = new AccountHelper().getLastAccount();
        AppPreference.get().setLastAccount(null);
        if (account != null) {
            if (eraseData) {
                disconnectAccount(account);
            } else {
                SyncHelper.initSyncIfNeeded(account);
            }
        }
    }

    public static ArrayList<String> owners() {
        // Returns the names of all accounts as a new mutable list.
        return Lists.newArrayList(Iterables.transform(new AccountHelper().getAccounts(), account -> account.name));
    }

    /**
     * Sync adapters are cancelled before the account and its stored data are removed.
     */
    public static void disconnectAccount(Account account) {
        SyncHelper.cancelSyncAdapters(account);

        new AccountHelper().removeAccount(account);

        DraftDBHelper.getInstance(account.name).clear();
        ProspectDBHelper.getInstance(account.name).clear();
        PdfDBHelper.getInstance(account.name).clear();
        NotificationDBHelper.getInstance(account.name).clear();
        // The product database is a single shared instance, so it is cleared by owner instead of
        // through a per-account instance.
        ProductDBHelper.getInstance().clear(account.name);
        CriteriaValDBHelper.getInstance(account.name).clear();
        UserPreference.get(account).clear();
        ConfigPreference.get(account).clear();
        SyncPreference.get(account).clear();
        CustomerSEPreference.get(account).clear();
        ProductSEPreference.get(account).clear();

        // The Global folder getters create a missing folder before returning it, so these deletes
        // work even for folders that were never used.
        Divers.deleteDirectory(Global.getPdfFolder(account.name));
        Divers.deleteDirectory(Global.getAccountFolder(account.name));
        Divers.deleteDirectory(Global.getAccountCacheFolder(account.name));
        Divers.deleteDirectory(Global.getDownloadFolder(account.name));
    }

    /**
     * Returns null when there is no account or no stored info; unreadable JSON is reported and
     * also gives null.
     */
    public User getInfo(String email) {
        Account account = getAccount(email);
        String data = account != null ? accountManager.getUserData(account, USER_INFO) : null;

        try {
            return data != null ? RetrofitAPI.objectMapper().readValue(data, User.class) : null;
        } catch (IOException e) {
            Error.report(e);
            return null;
        }
    }

    /**
     * Does nothing for an unknown email; a serialization failure is reported and leaves the
     * previous value in place.
     */
    public void setInfo(String email, User userInfo) {
        Account account = getAccount(email);
        if (account != null) {
            try {
                accountManager.setUserData(account, USER_INFO, RetrofitAPI.objectMapper().writeValueAsString(userInfo));
            } catch (JsonProcessingException e) {
                Error.report(e);
            }
        }
    }

    /**
     * The account type is read from resources on each call.
     */
    private String accountType() {
        return context.getString(R.string.account_type);
    }

    /**
     * Observer for the new-account profile request; onSubscribe and onError have empty bodies.
     */
    public static class InitProfile implements SingleObserver<User> {
        private Account account;

        public InitProfile(Account account) {
            this.account = account;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onSuccess(User user) {
            // A null first or last name is concatenated as the text null, for example "null
            // Dupont".
            AccountManager.get(MyApplication.getContext())
                    .setUserData(account, USER_NAME, user.getFirstName() + " " + user.getLastName());
        }

        @Override
        public void onError(Throwable e) {

        }
    }
}
