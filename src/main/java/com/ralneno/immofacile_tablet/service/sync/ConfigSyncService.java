/*
 * Keeps one ConfigSyncAdapter for the whole process, built under a lock the first time any
 * instance is created. Binding hands the system that adapter's binder.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.ConfigSyncAdapter;

public class ConfigSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static ConfigSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null)
      {
        adapter = new ConfigSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Android calls onCreate before onBind, so the adapter is set here.
    return adapter.getSyncAdapterBinder();
  }
}
