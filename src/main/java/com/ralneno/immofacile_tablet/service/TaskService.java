/*
 * Runs background jobs that the Google Play Services task scheduler dispatches by tag: picture
 * sync, sending pending drafts for every owner, and a one-off data repair for each account. Each
 * job works on the scheduler's thread and blocks on the Rx streams it uses. It then turns the
 * outcome into the integer result code the scheduler reads.
 */
package com.ralneno.immofacile_tablet.service;

import android.accounts.Account;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_72;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.PictureManager;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.model.BTI_inf;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Services invoked by task scheduler
 */
public class TaskService extends GcmTaskService {
  public static final String TASK_PICTURE = "sync_picture";
  public static final String TASK_DRAFT = "sync_draft";
  public static final String TASK_APP_MIGRATION_72 = "app_migration_72";

  @Override
  public int onRunTask(TaskParams taskParams) {
    // Unknown tags do nothing and are reported as success.
    switch (taskParams.getTag()) {
      case TASK_PICTURE:
        return taskPicture();
      case TASK_DRAFT:
        return taskDraft();
      case TASK_APP_MIGRATION_72:
        return taskAppMigration72();
      default:
        return GcmNetworkManager.RESULT_SUCCESS;
    }
  }

  private int taskPicture() {
    Crashlytics.log(Log.INFO, TASK_PICTURE, "Start pictures syncing");

    // Throwable is caught rather than just Exception, so even an Error during sync is reported and
    // turned into a failure. The finally log runs on both paths.
    try {
      PictureManager.productInstance().sync();
    } catch (Throwable t) {
      Error.report(t);
      return GcmNetworkManager.RESULT_FAILURE;
    } finally {
      Crashlytics.log(Log.INFO, TASK_PICTURE, "Pictures synced, " + PictureRepositoryFactory.getGlobalRepository());
    }

    return GcmNetworkManager.RESULT_SUCCESS;
  }

  private int taskDraft() {
    Crashlytics.log(Log.INFO, TASK_DRAFT, "Start drafts syncing");
    List<DraftManager.SendResult> results = new ArrayList<>();
    // Owners are handled one after another and each send is awaited, so every pending draft is
    // attempted before any result is judged. With no owners the list stays empty and the task
    // succeeds.
    for (String username : DraftDBHelper.ownersWithPendingDrafts()) {
      DraftManager draftManager = DraftManager.getInstance(username);
      results.addAll(draftManager.sendPending().toList().blockingGet());
    }

    boolean failure = false;
    // A single no-network error wins over any other error and asks for a reschedule, which skips
    // the completion log. For example, results [other error, no network] give reschedule, not
    // failure.
    for (DraftManager.SendResult result : results) {
      if (result.error != null && Error.isNoNetworkError(result.error)) {
        return GcmNetworkManager.RESULT_RESCHEDULE;
      } else {
        failure |= result.error != null;
      }
    }
    Crashlytics.log(Log.INFO, TASK_DRAFT, "Draft synced");

    return failure ? GcmNetworkManager.RESULT_FAILURE : GcmNetworkManager.RESULT_SUCCESS;
  }

  private int taskAppMigration72() {
    // Ends as 0 when every account was fixed and 1 when any failed. A failing account is reported
    // and the loop moves on. Each cache read is retried once before it counts as failed.
    int errCode = 0;

    AccountHelper accountHelper = new AccountHelper();
    for (Account account : accountHelper.getAccounts()) {
      try {
        BTI_inf btiInf = CacheManager.getInstance(account.name).data().retry(1).map(CacheServices::getQuestBti).blockingGet();
        AppMigration_72.fixBtiInf(btiInf);
      } catch (Exception e) {
        Error.report(e);
        errCode = 1;
      }
    }

    return errCode;
  }
}
