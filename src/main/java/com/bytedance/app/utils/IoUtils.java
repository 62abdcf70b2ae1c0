/*
 * Closes a possibly null Closeable and swallows any Throwable from close, so cleanup code needs no
 * try block.
 */
package com.bytedance.app.utils;

import java.io.Closeable;

public final class IoUtils {

    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final Throwable e) {
            // ignored
        }
    }
}
