/*
 * Lets implementors post, delay and cancel Runnables on the main thread. Every post is tagged with
 * the implementor as its token, so removeAllCallbacks clears only that object's pending work.
 */
package com.galtatec.fantasycam.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程 Handler 操作
 */
public interface LoadingAction {

    /** Handler 对象 */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * {@link Handler#postAtTime(Runnable, Object, long)}
     */
    default boolean postAtTime(Runnable r, long uptimeMillis) {
        return handler.postAtTime(r, this, uptimeMillis);
    }

    /**
     * {@link Handler#removeCallbacks(Runnable)}
     */
    default void removeCallback(Runnable r) {
        // No token is given, so r is removed even if another implementor posted it.
        handler.removeCallbacks(r);
    }

    /**
     * 获取主线程 Handler
     *
     * @return          主线程 Handler 对象
     */
    default Handler getHandler() {
        return handler;
    }

    /**
     * {@link Handler#removeCallbacksAndMessages(Object)}
     */
    default void removeAllCallbacks() {
        // Removes only callbacks and messages tagged with this object by postAtTime.
        handler.removeCallbacksAndMessages(this);
    }

    /**
     * {@link Handler#post(Runnable)}
     */
    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    /**
     * {@link Handler#postDelayed(Runnable, long)}
     */
    default boolean postDelayed(Runnable r, long delayMillis) {
        // A negative delay is clamped, so postDelayed(r, -5) behaves like post(r).
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }
}
