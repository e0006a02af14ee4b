/*
 * Contract for anything that reports how much work is in progress and notifies listeners of
 * changes.
 */
package com.ralneno.immofacile_tablet.util.process;

public interface Processor {

    int currentProcess();
    void registerListener(ProcessListener listener);
    void unregisterListener(ProcessListener listener);
}
