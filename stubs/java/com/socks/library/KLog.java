// Stand-in for KLog (library not served): only the members this app calls, written to android.util.Log.
package com.socks.library;

import android.util.Log;

import java.util.Arrays;

public class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    /**
     * Unlike KLog, which adds the caller's file, line and method to each entry, these overloads
     * write only the message text to android.util.Log.
     */
    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... objects) {
        Log.d(tag, text(objects));
    }

    public static void i(String tag, Object... objects) {
        Log.i(tag, text(objects));
    }

    public static void w(String tag, Object... objects) {
        Log.w(tag, text(objects));
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        Log.e(tag, text(objects));
    }

    private static String text(Object... objects) {
        if (objects == null) {
            return "null";
        }
        return objects.length == 1 ? String.valueOf(objects[0]) : Arrays.toString(objects);
    }
}
