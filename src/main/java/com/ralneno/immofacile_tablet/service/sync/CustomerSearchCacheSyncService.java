/*
 * Shares one CustomerSearchCacheSyncAdapter across every instance of this service, creating it on
 * first onCreate inside a static lock. The sync framework binds to get that adapter's binder.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.CustomerSearchCacheSyncAdapter;

public class CustomerSearchCacheSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static CustomerSearchCacheSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new CustomerSearchCacheSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Relies on onCreate having run, which Android guarantees before binding.
    return adapter.getSyncAdapterBinder();
  }
}
