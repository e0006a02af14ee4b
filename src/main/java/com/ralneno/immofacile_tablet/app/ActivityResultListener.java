/*
 * Callback contract for forwarding an activity result to a listener.
 */
package com.ralneno.immofacile_tablet.app;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
