/*
 * For each account this marks criteria as unsynced and then refreshes that account's cache through
 * CacheManager. When the refresh emits a BTI_inf, criteria are marked synced again and, if
 * Global.useBti(), that info is written into every stored product draft. If the refresh fails, a
 * criteria sync request is sent instead, and with BTI enabled a one-off TaskService job is also
 * scheduled. After the loop has set up every subscription, the "caches" entry of the default
 * shared preferences is removed.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.accounts.Account;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.BTI_inf;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.service.TaskService;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class AppMigration_72 {

    public static void perform() {
        for (Account owner : (new AccountHelper()).getAccounts()) {
            // The flag is only set back to true in the success callback, so a failed refresh
            // leaves this account's criteria flagged as unsynced.
            SyncPreference.get(owner).setCriteriaSynced(false);
            CacheManager.getInstance(owner.name)
                    .update()
                    .retry(1)
                    .map(CacheServices::getQuestBti)
                    .subscribe(btiInf -> {
                        // Success path: the refreshed cache has been mapped to its BTI_inf by
                        // CacheServices.getQuestBti before it reaches here.
                        SyncPreference.get(owner).setCriteriaSynced(true);
                        if (Global.useBti()) fixBtiInf(btiInf);
                    }, throwable -> {
                        // Fallback for a failed refresh. It is forced to run at once only for the
                        // last used account, and it never shows a notification.
                        new SyncRequest.Builder()
                                .forceInstant(owner.name.equals(AppPreference.get().getLastAccount()))
                                .shouldNotify(false)
                                .account(owner)
                                .authority(MyApplication.getContext().getString(R.string.authority_sync_criteria))
                                .type(SyncRequest.Type.CRITERIA)
                                .build()
                                .sync();

                        if (Global.useBti()) {
                            // This is a persisted one-off GCM task, so it survives reboots. It
                            // needs a connected network and may run any time within 0 to 86400
                            // seconds (24 hours). TaskService receives it under the tag
                            // "app_migration_72".
                            GcmNetworkManager.getInstance(MyApplication.getContext())
                                    .schedule(new OneoffTask.Builder()
                                            .setTag("app_migration_72")
                                            .setService(TaskService.class)
                                            .setPersisted(true)
                                            .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                                            .setRequiresCharging(false)
                                            .setExecutionWindow(0, 60 * 60 * 24)
                                            .build());
                        }
                    });
        }

        final SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getContext())
                .edit();
        // In Android SharedPreferences, putString with null removes the key. apply() writes to
        // disk asynchronously.
        editor.putString("caches", null);
        editor.apply();
    }

    /**
     * Loads every ProductDraft row with DBFlow, whatever its owner. It sets the given info on each
     * draft's Bien tree and saves each draft back with update().
     */
    public static void fixBtiInf(BTI_inf bti_inf) {
        List<ProductDraft> drafts = new Select()
                .from(ProductDraft.class)
                .queryList();

        for (ProductDraft draft : drafts) {
            fixBtiInf(draft.getBien(), bti_inf);
            draft.update();
        }
    }

    /**
     * Sets the info on this Bien and then recurses into its lots, so nested lots at any depth all
     * receive the same BTI_inf instance.
     */
    public static void fixBtiInf(Bien bien, BTI_inf bti_inf) {
        bien.setBtiInfo(bti_inf);
        for (Bien childBien : bien.getLots())
            fixBtiInf(childBien, bti_inf);
    }
}
