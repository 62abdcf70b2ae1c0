/*
 * Keeps the client app info and device info provider that the last init call stored, and
 * initializes MiLink in the same step; the getters return null until init has run. getContext
 * reads the application from MiLinkApp, not from a field here.
 */
package com.mi.milink.sdk.base;

import android.app.Application;
import android.content.Context;

import com.mi.milink.sdk.MiLink;
import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.utils.MiLinkApp;

import unnamed.KeepAnnotation;

/**
 * Global 兼容逻辑
 *
 */
public final class GlobalCompat {

    private static ClientAppInfo sClientAppInfo;
    private static DeviceInfoProvider sProvider;

    private GlobalCompat() {
        // Throwing here stops even reflective instantiation, because the class only holds static
        // state.
        throw new UnsupportedOperationException("u can not instantiate me!");
    }

    public static ClientAppInfo getClientAppInfo() {
        return sClientAppInfo;
    }

    public static Context getContext() {
        return MiLinkApp.getApp();
    }

    public static DeviceInfoProvider getProvider() {
        return sProvider;
    }

    public static void init(@KeepAnnotation Application application, @KeepAnnotation ClientAppInfo clientAppInfo, @KeepAnnotation DeviceInfoProvider provider) {
        init(application, false, clientAppInfo, provider);
    }

    public static void init(@KeepAnnotation Application application, boolean supportMultiProcess, @KeepAnnotation ClientAppInfo clientAppInfo, @KeepAnnotation DeviceInfoProvider provider) {
        // MiLink is initialized before the fields are assigned, so if that call throws, the
        // previous values stay in place.
        MiLink.init(application, supportMultiProcess);
        sClientAppInfo = clientAppInfo;
        sProvider = provider;
    }
}
