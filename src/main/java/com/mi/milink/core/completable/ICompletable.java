/*
 * Defines a small settable-future contract (complete, fail, cancel, query, and blocking get with
 * or without a timeout) so callers can use either the CompletableFuture or the FutureTask
 * implementation.
 */
package com.mi.milink.core.completable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.KeepAnnotation;

public interface ICompletable<T> {

    boolean cancelCompat(boolean mayInterruptIfRunning);

    void completed(T value);

    void exception(@KeepAnnotation Exception nonNullEx);

    T getCompat() throws ExecutionException, InterruptedException;

    boolean isCancelledCompat();

    boolean isDoneCompat();

    T getCompat(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException;

}
