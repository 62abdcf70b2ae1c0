/*
 * Schedules link calls onto thread pools and tracks them in five deques, all guarded by this
 * object's monitor. enqueue places an async call in a ready deque chosen by its realCall.internal
 * flag. promoteAndExecute then moves ready calls to the matching running deque and submits
 * ordinary calls to one pool and internal calls to another. Synchronous calls are only registered
 * by executed and removed by finished. Each finished call triggers another promotion and, if
 * nothing at all is running afterwards, the idle callback.
 */
package com.mi.milink.core.connection;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.connection.RealLinkCall.AsyncCall;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.KeepAnnotation;

public final class Dispatcher {

    /**
     * This limit caps only ordinary async calls; internal calls are promoted regardless of it.
     */
    private int mMaxRequests = 64;

    /**
     * Set by the constructor or created lazily. shutdownAllExecutors clears it, so the next
     * getExecutorService call builds a new pool.
     */
    private ExecutorService mExecutorService;

    private ExecutorService mInternalExecutorService;

    private Runnable mIdleCallback;

    /**
     * Ready async calls in the order they'll be run.
     */
    private final ArrayDeque<AsyncCall> mReadyAsyncCalls = new ArrayDeque<>();
    private final ArrayDeque<AsyncCall> mReadyInternalAsyncCalls = new ArrayDeque<>();

    /**
     * Running asynchronous calls. Includes canceled calls that haven't finished yet.
     */
    private final ArrayDeque<AsyncCall> mRunningAsyncCalls = new ArrayDeque<>();
    private final ArrayDeque<AsyncCall> mRunningInternalAsyncCalls = new ArrayDeque<>();

    /**
     * Running synchronous calls. Includes canceled calls that haven't finished yet.
     */
    private final ArrayDeque<RealLinkCall> mRunningSyncCalls = new ArrayDeque<>();


    /**
     * The given service is used only for ordinary calls; the internal pool is still created
     * lazily.
     */
    public Dispatcher(ExecutorService executorService) {
        this.mExecutorService = executorService;
    }

    public Dispatcher() {
    }

    @KeepAnnotation
    public synchronized ExecutorService getExecutorService() {
        if (mExecutorService == null) {
            mExecutorService = createExecutorService("call-thread-");
        }
        return mExecutorService;
    }

    @KeepAnnotation
    public synchronized ExecutorService getInternalExecutorService() {
        if (mInternalExecutorService == null) {
            mInternalExecutorService = createExecutorService("in-call-thread-");
        }
        return mInternalExecutorService;
    }

    private ExecutorService createExecutorService(@KeepAnnotation final String name) {
        // Zero core threads, no thread cap, and a SynchronousQueue that holds no tasks. Each
        // submission goes to an idle thread or starts a new one, and threads that stay idle for 60
        // seconds exit.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new ThreadFactory() {

            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                // Each name is the prefix plus a counter kept per pool, so the ordinary and
                // internal pools number their threads separately.
                return new Thread(runnable, name + threadNumber.incrementAndGet());
            }
        });
    }

    /**
     * Set the maximum number of requests to execute concurrently. Above this requests queue in
     * memory, waiting for the running calls to complete.
     *
     * <p>If more than {@code maxRequests} requests are in flight when this is invoked, those requests
     * will remain in flight.
     */
    public void setMaxRequests(int maxRequests) {
        if (maxRequests < 1) {
            throw new IllegalArgumentException("maxRequests must be >=1.");
        }
        synchronized (this) {
            this.mMaxRequests = maxRequests;
        }
        // Raising the limit can admit waiting calls at once, so promotion runs after the lock is
        // released.
        promoteAndExecute();
    }

    public void enqueue(AsyncCall call) {
        synchronized (this) {
            if (call.realCall.internal) {
                mReadyInternalAsyncCalls.add(call);
            } else {
                mReadyAsyncCalls.add(call);
            }
        }
        // A call added here may start at once, or wait if the ordinary limit has been reached.
        promoteAndExecute();
    }

    /**
     * Only registers the call as running; the caller runs it, and it leaves the deque only through
     * finished(RealLinkCall).
     */
    public void executed(RealLinkCall call) {
        synchronized (this) {
            mRunningSyncCalls.add(call);
        }
    }

    /**
     * Cancel the ready non-internal async calls and all running calls, both synchronous and
     * asynchronous.
     */
    public synchronized void cancelAll() {
        for (AsyncCall call : mReadyAsyncCalls) {
            call.realCall.cancel();
        }

        for (AsyncCall call : mRunningAsyncCalls) {
            call.realCall.cancel();
        }

        for (AsyncCall call : mRunningInternalAsyncCalls) {
            call.realCall.cancel();
        }

        for (RealLinkCall call : mRunningSyncCalls) {
            call.cancel();
        }
    }

    /**
     * Picks calls under the lock but submits them after releasing it, so executor work, including
     * thread creation, never runs while the monitor is held. Returns whether any call is running,
     * counted after promotion.
     */
    private boolean promoteAndExecute() {
        List<AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            for (Iterator<AsyncCall> i = mReadyAsyncCalls.iterator(); i.hasNext(); ) {
                AsyncCall asyncCall = i.next();
                // Stops at the first call that would exceed the cap, which keeps FIFO order. With
                // mMaxRequests at 64 and 64 calls running, a 65th call stays ready until finished
                // removes one and triggers this loop again.
                if (mRunningAsyncCalls.size() >= mMaxRequests) {
                    break; // Max capacity.
                }
                i.remove();
                executableCalls.add(asyncCall);
                mRunningAsyncCalls.add(asyncCall);
            }
            // Internal ready calls are drained completely on every pass.
            for (Iterator<AsyncCall> i = mReadyInternalAsyncCalls.iterator(); i.hasNext(); ) {
                AsyncCall call = i.next();
                i.remove();
                executableCalls.add(call);
                mRunningInternalAsyncCalls.add(call);
            }
            isRunning = runningCallsCount() > 0;
        }

        for (AsyncCall asyncCall : executableCalls) {
            if (asyncCall.realCall.internal) {
                asyncCall.executeOn(getInternalExecutorService());
            } else {
                asyncCall.executeOn(getExecutorService());
            }
        }

        return isRunning;
    }

    /**
     * Returns a snapshot of the calls currently awaiting execution.
     */
    public synchronized List<LinkCall> queuedCalls() {
        // Only ordinary ready calls are listed; internal ready calls are not included.
        List<LinkCall> result = new ArrayList<>(mReadyAsyncCalls.size());
        for (AsyncCall asyncCall : mReadyAsyncCalls) {
            result.add(asyncCall.realCall);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns a snapshot of the calls currently being executed.
     */
    public synchronized List<LinkCall> runningCalls() {
        List<LinkCall> result = new ArrayList<>(mRunningSyncCalls.size() + mRunningAsyncCalls.size() + mRunningInternalAsyncCalls.size());
        for (AsyncCall asyncCall : mRunningAsyncCalls) {
            result.add(asyncCall.realCall);
        }
        for (AsyncCall asyncCall : mRunningInternalAsyncCalls) {
            result.add(asyncCall.realCall);
        }
        result.addAll(mRunningSyncCalls);
        return Collections.unmodifiableList(result);
    }

    public synchronized int runningCallsCount() {
        return mRunningAsyncCalls.size() + mRunningInternalAsyncCalls.size() + mRunningSyncCalls.size();
    }

    public synchronized void setIdleCallback(Runnable idleCallback) {
        this.mIdleCallback = idleCallback;
    }

    /**
     * Signals completion of an asynchronous call.
     */
    public void finished(AsyncCall call) {
        if (call.realCall.internal) {
            finished(mRunningInternalAsyncCalls, call);
        } else {
            finished(mRunningAsyncCalls, call);
        }
    }

    /**
     * Signals completion of a synchronous call.
     */
    public void finished(RealLinkCall call) {
        finished(mRunningSyncCalls, call);
    }

    /**
     * Shuts down and drops both pools. nowShutDown chooses shutdownNow, which interrupts running
     * tasks and discards queued ones, over shutdown. Calls stay in the deques either way.
     */
    public synchronized void shutdownAllExecutors(boolean nowShutDown) {
        if (mInternalExecutorService != null) {
            if (nowShutDown) {
                mInternalExecutorService.shutdownNow();
            } else {
                mInternalExecutorService.shutdown();
            }
            mInternalExecutorService = null;
        }

        if (mExecutorService != null) {
            if (nowShutDown) {
                mExecutorService.shutdownNow();
            } else {
                mExecutorService.shutdown();
            }
            mExecutorService = null;
        }
    }

    /**
     * Removal and the callback read happen under the lock, while promotion and the callback run
     * outside it. For example, when the last running call finishes and nothing is ready,
     * promoteAndExecute returns false and the callback runs.
     */
    private <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized (this) {
            // A call that is not present leaves the deque unchanged, but promotion and the idle
            // check still run.
            calls.remove(call);
            idleCallback = this.mIdleCallback;
        }

        boolean isRunning = promoteAndExecute();
        if (!isRunning && idleCallback != null) {
            idleCallback.run();
        }
    }
}
