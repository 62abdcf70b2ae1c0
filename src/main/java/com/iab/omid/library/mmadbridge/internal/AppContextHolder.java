/*
 * Process-wide singleton holding one context. setAppContext stores the application context of
 * whatever context it is given, or null for null, so a passed Activity is not kept.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();
    private Context appContext;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext != null ? appContext.getApplicationContext() : null;
    }
}
