/*
 * Wraps Toast.makeText with a null and empty guard and a hop to the main thread. showToast and
 * makeText only delegate to show.
 */
package com.galtatec.baseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts that may be called from any thread; an empty message or a missing context shows
 * nothing.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context, so a toast posted from a background thread does not hold
        // the caller. It falls back to the given context when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread the toast is posted to the main looper, so it appears later
            // rather than before show returns.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void makeText(Context context, String msg) {
        show(context, msg);
    }
}
