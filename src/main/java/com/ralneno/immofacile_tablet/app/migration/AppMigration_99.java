/*
 * Resets the DBFlow databases named "ProductDatabase" and "CustomerDatabase". Then, for each owner
 * from AccountHelper.owners(), it removes "product_synced" and "customer_synced" from the
 * "sync_<owner>" preferences file, and "last_criteria" and "criteria_date" from the
 * "customer_se_<owner>" file. Each editor uses commit(), which writes synchronously, so every
 * removal is on disk before perform returns.
 */
package com.ralneno.immofacile_tablet.app.migration;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.raizlabs.android.dbflow.config.FlowManager;

public class AppMigration_99 {
    public static void perform() {
        FlowManager.getDatabase("ProductDatabase").reset(MyApplication.getContext());
        FlowManager.getDatabase("CustomerDatabase").reset(MyApplication.getContext());
        for (String owner : AccountHelper.owners()) {
            SharedPreferences.Editor editor = MyApplication.getContext()
                    .getSharedPreferences("sync_" + owner, Context.MODE_PRIVATE)
                    .edit();
            editor.remove("product_synced");
            editor.remove("customer_synced");
            editor.commit();
        }
        for (String owner : AccountHelper.owners()) {
            SharedPreferences.Editor editor = MyApplication.getContext()
                    .getSharedPreferences("customer_se_" + owner, Context.MODE_PRIVATE)
                    .edit();
            editor.remove("last_criteria");
            editor.remove("criteria_date");
            editor.commit();
        }

    }
}
