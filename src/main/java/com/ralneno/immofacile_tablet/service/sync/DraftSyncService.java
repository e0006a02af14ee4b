/*
 * Creates one DraftSyncAdapter per process under a static lock on first onCreate. Each bind
 * returns that adapter's binder to the system sync framework.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.DraftSyncAdapter;

public class DraftSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static DraftSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new DraftSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // onCreate has already run by the time Android calls this.
    return adapter.getSyncAdapterBinder();
  }
}
