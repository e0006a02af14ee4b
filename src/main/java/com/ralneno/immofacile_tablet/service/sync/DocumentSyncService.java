/*
 * Exposes one shared DocumentSyncAdapter to the sync framework. It is created once, guarded by a
 * static lock, the first time the service is created.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.DocumentSyncAdapter;

public class DocumentSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static DocumentSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new DocumentSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Safe to dereference only because Android calls onCreate first.
    return adapter.getSyncAdapterBinder();
  }
}
