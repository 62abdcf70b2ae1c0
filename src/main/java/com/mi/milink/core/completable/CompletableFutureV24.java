/*
 * Implements ICompletable on top of CompletableFuture, marked for API level 24, by forwarding each
 * compat method to the matching CompletableFuture call; CompletableFutureCompat creates this type.
 */
package com.mi.milink.core.completable;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.KeepAnnotation;
import unnamed.TargetApi;

@TargetApi(api = 24)
public class CompletableFutureV24<V> extends CompletableFuture<V> implements ICompletable<V> {

    /**
     * The interrupt flag has no effect on a CompletableFuture; cancel completes it with a
     * CancellationException, which later get calls throw.
     */
    @Override
    public boolean cancelCompat(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }

    @Override
    public void completed(V value) {
        complete(value);
    }

    @Override
    public void exception(@KeepAnnotation Exception e) {
        completeExceptionally(e);
    }

    @Override
    public V getCompat() throws ExecutionException, InterruptedException {
        return get();
    }

    @Override
    public boolean isCancelledCompat() {
        return isCancelled();
    }

    @Override
    public boolean isDoneCompat() {
        return isDone();
    }

    @Override
    public V getCompat(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        return get(timeout, timeUnit);
    }
}
