/*
 * Converts stored account passwords. Below Android N, each password is AES-decrypted with a key
 * derived from a fixed secret and stored back. From N on, every account of the app type has its
 * sync cancelled and is removed, and the last-account preference is nulled. Afterward, every
 * account still present has its criteria flag cleared and a criteria sync launched.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.util.Base64;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AppMigration_58 {
    /**
     * Before Android N, the stored passwords are decrypted.
     * From Android N on, the sync is cancelled and the accounts are deleted.
     * Then criteria sync is relaunched for the remaining accounts.
     */
    public static void perform() {
        AccountManager accountManager = AccountManager.get(MyApplication.getContext());
        String accountType = MyApplication.getContext().getResources().getString(R.string.account_type);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (Account account : accountManager.getAccountsByType(accountType)) {
                String decrypted = decrypt("immofacile_key_feed",accountManager.getPassword(account));
                // An account whose decryption fails keeps its stored password unchanged.
                if (!"error".equals(decrypted)) {
                    accountManager.setPassword(account, decrypted);
                }
            }
        } else {
            for (Account account : accountManager.getAccountsByType(accountType)) {
                SyncHelper.cancelSyncAdapters(account);

                accountManager.removeAccountExplicitly(account);
            }

            // Register last account to null to force to pass through log in/register screen
            AppPreference.get().setLastAccount(null);
        }

        // From N on, this loop only sees accounts that the removal above did not take away.
        for (Account account : accountManager.getAccountsByType(accountType)) {
            // Disable criteria sync
            SyncPreference preference = SyncPreference.get(account);
            preference.setCriteriaSynced(false);

            // All done, relaunch sync of criteria
            SyncHelper.launchCriteriaSyncIfNeeded(account);
        }
    }

    public static String decrypt(String secret, String encrypted) {
        byte[] key;
        try {
            // The key comes from getRawKey, which seeds a SecureRandom with the secret's bytes.
            key = getRawKey(secret.getBytes());
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] clear = decrypt(key, encryptedBytes);
            return new String(clear);
        } catch (Exception e) {
            com.ralneno.immofacile_tablet.util.Error.report(e);
            // Any exception, such as bad Base64 or a failed cipher step, is reported and turned
            // into the "error" string, which perform treats as a failure.
            return "error";
        }
    }

    private static byte[] decrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Asking for "AES" alone leaves the mode and padding to the provider's defaults.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        // Below Android P, SHA1PRNG is requested from the provider named "Crypto"; from P on, the
        // default provider's SHA1PRNG is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);
        // A 128-bit key, so getEncoded below returns 16 bytes.
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }
}
