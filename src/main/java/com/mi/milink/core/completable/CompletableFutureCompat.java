/*
 * Exposes a plain Future whose result is set by hand. Every call is forwarded to an ICompletable,
 * which the constructor always creates as a CompletableFutureV24, so completion, cancellation and
 * blocking gets follow CompletableFuture rules.
 */
package com.mi.milink.core.completable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.KeepAnnotation;

public class CompletableFutureCompat<T> implements Future<T> {

    /**
     * The backing completion object; all result state lives here, and this class keeps none of its
     * own.
     */
    private final ICompletable<T> mCompletable;

    public CompletableFutureCompat() {
        mCompletable = new CompletableFutureV24<>();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return mCompletable.cancelCompat(mayInterruptIfRunning);
    }

    /**
     * Only the first of complete, completeExceptionally or cancel takes effect; later calls are
     * ignored by the backing future.
     */
    public void complete(T value) {
        mCompletable.completed(value);
    }

    public void completeExceptionally(@KeepAnnotation Exception nonNullEx) {
        mCompletable.exception(nonNullEx);
    }

    @Override
    public T get() throws ExecutionException, InterruptedException {
        return mCompletable.getCompat();
    }

    @Override
    public boolean isCancelled() {
        return mCompletable.isCancelledCompat();
    }

    @Override
    public boolean isDone() {
        return mCompletable.isDoneCompat();
    }

    @Override
    public T get(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        return mCompletable.getCompat(timeout, timeUnit);
    }
}
