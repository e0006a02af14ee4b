/*
 * Sends an account's pending drafts, repeating the send while each round returns drafts not seen
 * in earlier rounds. Draft ids collect in a set, and a copy of it goes to sendPending on every
 * round. A round that adds no new id ends the loop, and so does an exception. Afterwards, a
 * no-network error seen in any round, or any exception, requests another draft sync. Any other
 * per-draft error shows a failure notification.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DraftSyncAdapter extends AbstractThreadedSyncAdapter {

    public DraftSyncAdapter(Context context, boolean autoInitialize) {
        // The third argument lets the framework run syncs for different accounts in parallel.
        super(context, autoInitialize, true);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        Crashlytics.setUserIdentifier(account.name);
        Crashlytics.log(Log.INFO, "sync_draft", "Start drafts syncing, " + new AccountHelper().getInfo(account.name));

        DraftManager draftManager = DraftManager.getInstance(account.name);

        Set idSet = new HashSet<>();

        // Runs once before any send, and again in the catch block after a failed round.
        draftManager.fixTransientState();

        // Starts true and is changed only after a round that completes, so an exception leaves a
        // new sync requested.
        boolean reschedule = true;
        boolean noNetwork = false;
        boolean shouldNofify = false;

        // Send again as long as new drafts show up in the results
        while (true) {
            try {
                boolean modifiedSet = false;

                List<DraftManager.SendResult> resultList = (List<DraftManager.SendResult>) draftManager.sendPending(new ArrayList(idSet))
                        .toList().blockingGet();

                for (DraftManager.SendResult result : resultList) {
                    // Example: round one sends with [] and gets drafts 7 and 9, so the set grows
                    // and the loop repeats with [7, 9]; if that round returns only 7 and 9 again,
                    // both adds return false and the loop ends.
                    modifiedSet |= idSet.add(result.draft.getId());

                    if (result.error != null) {
                        noNetwork |= Error.isNoNetworkError(result.error);
                        shouldNofify |= !Error.isNoNetworkError(result.error);
                    }
                }

                if (modifiedSet) {
                    continue;
                }

                // noNetwork accumulates across every round, so a no-network error in an early
                // round still reschedules.
                reschedule = noNetwork;
            } catch (Throwable error) {
                if (error.getCause() != null && error.getCause() instanceof InterruptedException) {
                    Crashlytics.log(Log.ERROR, "sync", "Interrupted");
                } else {
                    Error.reportRequest(error);
                }

                draftManager.fixTransientState();
            }

            // The break is reached after a round with no new ids or after an exception; only the
            // continue above skips it.
            break;
        }

        if (reschedule) {
            SyncHelper.syncDraft(getContext());
        }

        if (shouldNofify) {
            Notifier.getInstance(account.name).notifyFailSendDraft();
        }

        Crashlytics.log(Log.INFO, "sync_draft", "Draft synced");
    }
}
