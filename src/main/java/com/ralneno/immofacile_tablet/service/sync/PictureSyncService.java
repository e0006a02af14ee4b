/*
 * Builds a single PictureSyncAdapter once per process, inside a static lock in onCreate. Binding
 * clients then get that adapter's sync binder.
 */
package com.ralneno.immofacile_tablet.service.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.sync.adapter.PictureSyncAdapter;

public class PictureSyncService extends Service {
  private static final Object lockAdapter = new Object();
  private static PictureSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    synchronized (lockAdapter) {
      if (adapter == null) {
        adapter = new PictureSyncAdapter(this, true);
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // The adapter is never null here because onCreate precedes onBind.
    return adapter.getSyncAdapterBinder();
  }
}
