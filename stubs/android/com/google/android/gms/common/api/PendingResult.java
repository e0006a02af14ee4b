// Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult): a call's result,
// worked out on a background thread; await waits for it up to a time limit.
package com.google.android.gms.common.api;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public final class PendingResult<R extends Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "PendingResult");
        thread.setDaemon(true);
        return thread;
    });

    private final Future<R> future;
    private final Function<Status, R> failure;

    /** The call runs at once; failure makes the result of a failed, timed out or canceled call. */
    public PendingResult(Callable<R> call, Function<Status, R> failure) {
        this.future = EXECUTOR.submit(call);
        this.failure = failure;
    }

    public R await(long time, TimeUnit unit) {
        try {
            return future.get(time, unit);
        } catch (TimeoutException e) {
            return failure.apply(new Status(Status.TIMEOUT));
        } catch (CancellationException e) {
            return failure.apply(new Status(Status.CANCELED));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return failure.apply(new Status(Status.INTERNAL_ERROR));
        } catch (ExecutionException e) {
            return failure.apply(new Status(Status.INTERNAL_ERROR));
        }
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCanceled() {
        return future.isCancelled();
    }
}
