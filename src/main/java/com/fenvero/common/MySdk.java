package com.fenvero.common;

import android.content.Context;

import com.fenvero.common.bean.BaseConfig;

/**
 * Holds the application context and the app's request config for the common module. Until init
 * runs (again after the process is recreated) the config is null.
 */
public final class MySdk {

    private static final MySdk INSTANCE = new MySdk();

    private Context context;
    private BaseConfig config;

    private MySdk() {
    }

    public static MySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from the application's start; the config is kept by reference, so later changes
     * to it are seen by every report.
     */
    public void init(Context context, BaseConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BaseConfig getConfig() {
        return config;
    }

    /**
     * The app data, the user config and the user are all the one config: userid, sid and deviceid
     * set through any of them go into the next report's base fields.
     */
    public BaseConfig getAppData() {
        return config;
    }

    public BaseConfig getUserConfig() {
        return config;
    }

    public BaseConfig getUser() {
        return config;
    }
}
