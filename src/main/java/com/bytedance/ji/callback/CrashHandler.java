/*
 * Exposes an enabled flag and a boolean-returning handler for a throwable and its thread.
 */
package com.bytedance.ji.callback;

public interface CrashHandler {
    boolean isEnabled();

    boolean handleException(Throwable paramThrowable, Thread paramThread);
}
