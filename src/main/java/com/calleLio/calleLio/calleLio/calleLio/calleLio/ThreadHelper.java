/*
 * Runs tasks on a lazily built single-thread pool, posts tasks to the Android main looper, and
 * randomly saves a string in private preferences. Both background entry points build the pool on
 * first use, and a synchronized recheck of the volatile field means racing first callers share one
 * executor.
 */
package com.calleLio.calleLio.calleLio.calleLio.calleLio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {

    private static final Random random = new Random();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile ThreadPoolExecutor executor;

    // Stores the value for roughly 5% of calls.
    public static void writeSample(String sample, Context context) {

        if (context == null) {
            return;
        }
        try {
            int rand = random.nextInt(100);
            int userSample = 5;
            // nextInt(100) yields 0 to 99, so only 0 through 4 pass, which is five chances in a
            // hundred.
            if (rand < userSample) {
                // apply saves asynchronously and replaces any earlier value under the same key.
                context.getSharedPreferences("cb_test", Context.MODE_PRIVATE).edit().putString("ks", sample).apply();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static <T> Future<T> submitTask(Callable<T> callable) {
        if (executor == null) {
            initExecutor();
        }
        // An exception thrown by the callable surfaces from the returned Future's get, not on the
        // worker.
        return executor.submit(callable);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        if (executor == null) {
            initExecutor();
        }
        executor.execute(runnable);
    }

    private static synchronized void initExecutor() {
        if (executor == null) {
            // With core and maximum size both one, tasks run one at a time in submission order and
            // queue without limit.
            executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
    }
}
