/*
 * Uses Activity lifecycle callbacks to keep a foreground flag and report changes. An activity
 * start sets the flag to true; an activity stop recomputes it from the process importance or from
 * hasFocusedView, which subclasses override. startTracking seeds the flag and calls
 * onStateChanged; afterwards, only while tracking, each real change calls onStateChanged and then
 * the listener. register hooks callbacks only when given an Application, and unregister clears
 * tracking and the listener.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForegroundChanged(boolean isForeground);
    }

    private ForegroundListener listener;
    private boolean tracking;
    /**
     * Protected so subclasses can read the flag; it keeps updating even while not tracking.
     */
    protected boolean foreground;

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    protected boolean hasFocusedView() {
        return false;
    }

    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info for the calling process, so importance reflects this
        // app.
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    private boolean computeForeground() {
        ActivityManager.RunningAppProcessInfo processInfo = getProcessInfo();
        // Foreground if the process is at foreground importance or a subclass reports a focused
        // view, e.g. IMPORTANCE_FOREGROUND alone gives true.
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || hasFocusedView();
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setForeground(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping one activity does not imply the app left the foreground, so the state is
        // recomputed instead of set to false.
        setForeground(computeForeground());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void register(@NonNull Context context) {
        // Other contexts are ignored, so no lifecycle callbacks arrive and the flag changes only
        // through startTracking.
        if (context instanceof Application) {
            ((Application)context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregister() {
        tracking = false;
        listener = null;
    }

    public void startTracking() {
        tracking = true;
        foreground = computeForeground();
        // onStateChanged runs here whether or not the value changed, but the listener is not
        // called.
        onStateChanged(foreground);
    }

    protected void onStateChanged(boolean isForeground) {

    }

    private void setForeground(boolean isForeground) {
        // Repeated equal values are dropped, so the listener only sees transitions.
        if (foreground == isForeground) {
            return;
        }
        foreground = isForeground;

        if (tracking) {
            onStateChanged(isForeground);
            if (listener != null) {
                listener.onForegroundChanged(foreground);
            }
        }
    }
}
