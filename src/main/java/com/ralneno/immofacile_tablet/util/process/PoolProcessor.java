/*
 * Aggregates several processors into one. Registered processors report start and finish events to
 * the pool, which forwards them to its own listeners, and the pool's current count is the sum of
 * its members' counts. Registering or unregistering a processor that is already busy sends one
 * extra added or processed event, so listeners keeping a running tally stay balanced. A lazily
 * created shared instance is available alongside ordinary construction.
 */
package com.ralneno.immofacile_tablet.util.process;

import java.util.ArrayList;

/**
 *
 * @brief A pool of Processor. Notify all its registered ProcessListener
 * whenever any of its registered Processor start or stop processing
 * Ironically, it is also itself a Processor
 */
public class PoolProcessor implements Processor, ProcessListener {

    private ArrayList<ProcessListener> listeners;
    private ArrayList<Processor> processors;

    private static PoolProcessor poolProcessor;

    /**
     * Creates the shared pool on the first call and returns that same instance afterwards.
     */
    public static PoolProcessor getDefaultInstance() {
        if (poolProcessor == null) {
            poolProcessor = new PoolProcessor();
        }

        return poolProcessor;
    }

    public PoolProcessor() {
        listeners = new ArrayList<>();
        processors = new ArrayList<>();
    }

    @Override
    public int currentProcess() {
        // For example, members reporting 2 and 1 give 3, and an empty pool gives 0.
        int count = 0;
        for(Processor p : processors) {
            count += p.currentProcess();
        }

        return count;
    }

    @Override
    public void registerListener(ProcessListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(ProcessListener listener) {
        listeners.remove(listener);
    }

    public void register(Processor processor) {
        processors.add(processor);
        // The pool subscribes to the member before checking its count, so later events are
        // forwarded, and a member that is already busy triggers one added event.
        processor.registerListener(this);
        if (processor.currentProcess() > 0) {
            notifyAdded();
        }
    }

    public void unregister(Processor processor) {
        processors.remove(processor);
        processor.unregisterListener(this);
        // The count is read after removal, so a member that is still busy produces one processed
        // event to offset its earlier contribution.
        if (processor.currentProcess() > 0) {
            notifyProcessed();
        }
    }

    private void notifyAdded() {
        for(ProcessListener listener : listeners) {
            listener.onAdded();
        }
    }

    private void notifyProcessed() {
        for(ProcessListener listener : listeners) {
            listener.onProcessed();
        }
    }

    @Override
    public void onAdded() {
        notifyAdded();
    }

    @Override
    public void onProcessed() {
        notifyProcessed();
    }
}
