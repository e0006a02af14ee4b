/*
 * Maintains one process-wide ProductSyncAdapter, created under a static lock on the first
 * onCreate. Each bind gives the sync framework that adapter's binder.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.ProductSyncAdapter;

public class ProductSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static ProductSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new ProductSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // The adapter is set because Android runs onCreate before onBind.
    return adapter.getSyncAdapterBinder();
  }
}
