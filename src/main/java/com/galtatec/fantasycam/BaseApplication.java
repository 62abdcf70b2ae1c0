package com.galtatec.fantasycam;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvero.common.MySdk;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.db.AppDatabase;
import com.galtatec.fantasycam.manager.ReportHelper;
import com.galtatec.fantasycam.utils.Utils;
import com.galtatec.fantasycam.network.rxhttp.ApiConfig;
import com.galtatec.fantasycam.network.rxhttp.RxHttpConfig;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;

import rxhttp.RxHttpPlugins;

/**
 * The app's Application. SDKs start only through initSdk, which SplashActivity calls once the user
 * has agreed to the privacy terms.
 */
public class BaseApplication extends Application {
    public static Context context;
    private static BaseApplication instance;
    public static String deviceId = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // -Dfantasycam.server=http://127.0.0.1:PORT points every API host at that server (stubs/server).
        String server = System.getProperty("fantasycam.server");
        if (server != null) {
            ApiConfig.bizUrl = ApiConfig.commonUrl = ApiConfig.writingUrl = ApiConfig.tweetUrl = server;
            ApiConfig.removeWatermarkUrl = ApiConfig.ttsUrl = server;
            ApiConfig.aiToolUrl = server + "/";
        }
        RxHttpPlugins.init(ApiConfig.createClient());
        AppDatabase.initialize(this);
    }

    public void initSdk() {
        Utils.UMInit(this);
        GravityEngineHelper.init(this, "", AppConstants.debugEnabled);
    }

    /**
     * Fills the request fields (UA, device id, version, channel) that AppInfo keeps; from here on
     * requests carry them (RxHttpConfig). Then reports the start: activation once, retention on a
     * new day.
     */
    public void initTracker() {
        AppInfo.getInstance().initConfig();
        MySdk.getInstance().init(this, AppInfo.getInstance());
        RxHttpConfig.init();
        ReportHelper.getInstance().reportStart(this);
        ReportHelper.getInstance().reportEvent(this);
    }

    public void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public static void setDeviceId(String id) {
        deviceId = id == null ? "" : id;
    }

    public static String getDeviceInfoString() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
