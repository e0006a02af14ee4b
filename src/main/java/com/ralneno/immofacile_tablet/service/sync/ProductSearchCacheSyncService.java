/*
 * Keeps one ProductSearchCacheSyncAdapter for the process, lazily constructed under a static lock
 * when the service is first created. Binds return its sync binder.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.ProductSearchCacheSyncAdapter;

public class ProductSearchCacheSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static ProductSearchCacheSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new ProductSearchCacheSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Depends on onCreate having set the adapter, which Android does before binding.
    return adapter.getSyncAdapterBinder();
  }
}
