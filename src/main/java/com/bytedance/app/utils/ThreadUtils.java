/*
 * Creates and starts an ExecutorThread for a runnable and returns it already started. When the
 * runnable is null, it starts nothing and returns null.
 */
package com.bytedance.app.utils;

import com.bytedance.sdk.component.executor.thread.ExecutorThread;

public final class ThreadUtils {

    /**
     * 开启新线程
     */
    public static Thread startThread(final Runnable runnable) {
        return startNamedThread(runnable, null);
    }

    /**
     * 开启新线程
     */
    public static Thread startNamedThread(final Runnable runnable, final String threadName) {
        if (runnable == null) {
            return null;
        }
        final Thread thread;
        if (threadName == null) {
            // A null name falls back to the fixed name "hreadExecutor".
            thread = new ExecutorThread(runnable, "hreadExecutor");
        } else {
            thread = new ExecutorThread(runnable, threadName);
        }

        thread.start();
        return thread;
    }

}
