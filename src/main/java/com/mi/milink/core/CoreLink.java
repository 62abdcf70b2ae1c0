/*
 * Holds a process-wide Application and, when none has been supplied, finds one through reflection
 * on the framework's android.app.ActivityThread. getApp returns the stored instance if one is set.
 * Otherwise getApplicationByReflect obtains the current ActivityThread, first from its static
 * field and then from its static method, and calls getApplication on it. The result is passed to
 * init, which is the only writer of the shared static field. Reflection failures become null
 * rather than exceptions.
 */
package com.mi.milink.core;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Field;

import unnamed.InternalApi;

public class CoreLink {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private static final String TAG = "CoreLink";

    /**
     * Tries the static field first and asks the static method only when the field read yields null
     * or fails.
     */
    private static Object getActivityThread() {
        Object activityThread = getActivityThreadInActivityThreadStaticField();
        if (activityThread != null) return activityThread;
        return getActivityThreadInActivityThreadStaticMethod();
    }

    @InternalApi
    private static Object getActivityThreadInActivityThreadStaticField() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field sCurrentActivityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
            sCurrentActivityThreadField.setAccessible(true);
            return sCurrentActivityThreadField.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    @InternalApi
    private static Object getActivityThreadInActivityThreadStaticMethod() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            return activityThreadClass.getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Application getApp() {
        if (sApp != null) return sApp;
        init(getApplicationByReflect());
        // Reached when reflection produced null and init was never given an app, so callers get an
        // exception instead of a null Application.
        if (sApp == null) throw new NullPointerException("reflect failed.");
        return sApp;
    }

    @InternalApi
    private static Application getApplicationByReflect() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = getActivityThread();
            Object app = activityThreadClass.getMethod("getApplication").invoke(activityThread);
            if (app == null) {
                return null;
            }
            return (Application) app;
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Null is ignored, so a failed reflective lookup never clears an existing value. Any non-null
     * app replaces the stored one.
     */
    public static void init(final Application app) {
        if (app == null) {
            return;
        }

        if (sApp == null) {
            sApp = app;
            return;
        }

        if (sApp.equals(app)) return;
        sApp = app;
    }
}
