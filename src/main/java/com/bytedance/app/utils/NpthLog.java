/*
 * Debug-only logging wrappers: each method first checks SdkHolder's config isDebug flag and does
 * nothing when it is off. Errors go out at error level, and warnings under the fixed "npth" tag or
 * a caller-supplied tag. Both use the message "NPTH Catch Error".
 */
package com.bytedance.app.utils;

import com.bytedance.ji.callback.SdkHolder;
import com.bytedance.sdk.component.utils.Logger;

public final class NpthLog {

    /**
     * debug时在logcat中记录异常日志
     *
     * @param t - 异常数据
     */
    public static void logCatchError(final Throwable t) {
        // SdkHolder.getConfig() is dereferenced without a null check, so these methods must run
        // only after the config is set.
        if (SdkHolder.getConfig().isDebug()) {
            Logger.logError("npth", "NPTH Catch Error", t);
        }
    }

    /**
     * debug时输出日志
     *
     * @param msg msg
     */
    public static void logMessage(final String msg) {
        if (SdkHolder.getConfig().isDebug()) {
            Logger.logMessage("npth", msg);
        }
    }

    /**
     * debug时在logcat中记录异常日志
     *
     * @param t 记录异常数据
     */
    public static void logCatchErrorWarning(final Throwable t) {
        if (SdkHolder.getConfig().isDebug()) {
            Logger.logWarning("npth", "NPTH Catch Error", t);
        }
    }

    /**
     * debug时在logcat中记录异常日志
     *
     * @param tag    - log 类型
     * @param t - 记录异常数据
     */
    public static void logCatchErrorWithTag(final String tag, final Throwable t) {
        if (SdkHolder.getConfig().isDebug()) {
            Logger.logWarning(tag, "NPTH Catch Error", t);
        }
    }

}
