/*
 * Holds a single process-wide CriteriaValSyncAdapter, created lazily under a lock in onCreate so
 * concurrent creations build only one. Bind requests receive its sync binder.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.CriteriaValSyncAdapter;

public class CriteriaValSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static CriteriaValSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new CriteriaValSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Non-null at this point because onCreate always precedes onBind.
    return adapter.getSyncAdapterBinder();
  }
}
