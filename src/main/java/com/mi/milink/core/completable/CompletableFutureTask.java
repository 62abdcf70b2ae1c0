/*
 * Adapts FutureTask to ICompletable by mapping each compat method onto the FutureTask method of
 * the same meaning, so a result can be pushed in through completed or exception instead of by
 * running a task.
 */
package com.mi.milink.core.completable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.KeepAnnotation;

public class CompletableFutureTask<V> extends FutureTask<V> implements ICompletable<V> {

    /**
     * The callable returns null, so if run is ever invoked the task completes with null; otherwise
     * it stays pending until completed, exception or cancel.
     */
    public CompletableFutureTask() {
        super(
                new Callable<V>() {
                    @Override
                    public V call() throws Exception {
                        return null;
                    }
                }
        );
    }

    public CompletableFutureTask(Runnable runnable, V result) {
        super(runnable, result);
    }

    @Override
    public boolean cancelCompat(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }

    /**
     * FutureTask.set is ignored once the task is done or cancelled, so only the first outcome
     * sticks.
     */
    @Override
    public void completed(V value) {
        set(value);
    }

    @Override
    public void exception(@KeepAnnotation Exception e) {
        setException(e);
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
