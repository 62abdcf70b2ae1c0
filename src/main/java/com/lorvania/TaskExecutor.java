/*
 * Runs background work on a lazily created single-thread pool, posts work to the Android main
 * thread, and occasionally saves a string sample to private preferences. Both submit and execute
 * create the shared pool on first use, so their tasks queue behind one another in arrival order.
 */
package com.lorvania;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    /**
     * Volatile so that the double-checked creation in createExecutor publishes a fully built pool
     * to threads reading it without the lock.
     */
    private static volatile ThreadPoolExecutor executor;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Random random = new Random();

    // Stores the value for roughly 5% of calls.
    public static void saveGdtSample(String gdtData, Context context) {
        if (context == null) {
            return;
        }
        if (random.nextInt(100) < 5) {
            try {
                // Each kept sample overwrites the previous "gdt" value, and
                // apply writes asynchronously.
                SharedPreferences.Editor editor = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE).edit();
                editor.putString("gdt", gdtData).apply();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        // This unlocked check skips locking once the pool exists; a race between first callers is
        // settled by the second check inside createExecutor.
        if (executor == null) {
            createExecutor();
        }
        return executor.submit(callable);
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            createExecutor();
        }
        executor.execute(runnable);
    }

    private static synchronized void createExecutor() {
        if (executor == null) {
            // One thread with an unbounded queue means tasks are not rejected for capacity and run
            // strictly one after another.
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
    }
}
