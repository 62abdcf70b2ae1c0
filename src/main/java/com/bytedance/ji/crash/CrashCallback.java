/*
 * Contract for handling a thread's throwable and deciding whether to report it.
 */
package com.bytedance.ji.crash;

public interface CrashCallback {
    void handleCrash(long time, Thread t, Throwable thr);

    boolean shouldReport(Throwable e);
}
