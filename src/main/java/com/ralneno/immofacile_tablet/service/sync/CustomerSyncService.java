/*
 * Lazily creates, under a static lock, one CustomerSyncAdapter that lives as long as the process.
 * Every bind returns that same adapter's sync binder to the framework.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.CustomerSyncAdapter;

public class CustomerSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static CustomerSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new CustomerSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // The adapter exists here because onCreate runs before onBind.
    return adapter.getSyncAdapterBinder();
  }
}
