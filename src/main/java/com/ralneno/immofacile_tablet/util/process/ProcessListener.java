/*
 * Callback pair fired when work starts and when work finishes.
 */
package com.ralneno.immofacile_tablet.util.process;

public interface ProcessListener {
    void onAdded();
    void onProcessed();
}
